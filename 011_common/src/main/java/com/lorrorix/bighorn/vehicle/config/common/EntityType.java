/*
 * Builds a tree of named entity types that are keyed by integer ids. Each node keeps its own id,
 * its parent's id, a link to its parent node and a Vector of children. add walks down from the
 * root to the node whose id equals the newcomer's parent id, so parents must be added before their
 * children. find, print, promote and retainAll all work on the same children Vectors, and promote
 * and retainAll change them in place.
 */
package com.lorrorix.bighorn.vehicle.config.common;

import java.util.Vector;

public class EntityType
{
	private int entityType_;
	private int parent_;
	private String name_;
	private EntityType parentEntity_ = null;
	private Vector children_ = new Vector();

	public EntityType()
	{
		entityType_ = 0;
		parent_ = 0;
		name_ = "";
	}

	public EntityType(int et, int p, String n)
	{
		entityType_ = et;
		parent_ = p;
		name_ = n;
	}

	public int entityType() { return(entityType_); }

	public int parent() { return(parent_); }

	public String name() { return(name_); }

	public boolean nameContains(String str)
	{
		return(contains(name_, str));
	}
	
	public EntityType parentEntity() { return(parentEntity_); }

	public void setParentEntity(EntityType pe) { parentEntity_ = pe; }

	/**
	 * Returns the live Vector, so changes made by the caller alter the tree.
	 */
	public Vector children() { return(children_); }

	public Vector childrenStr()
	{
		Vector v = new Vector();

		int i;
		for (i = 0; i < children_.size(); ++i)
		{
			EntityType et = (EntityType) children_.elementAt(i);
			v.add(et.name());
		}

		return(v);
	}
	
	/**
	 * An entity whose parent id matches no node in this subtree is dropped without notice.
	 */
	public void add(EntityType et)
	{
		if (et.parent() != entityType_)
		{
			/*
			 * Not for this node. Hand off to children...
			 */
			int i;
			for (i = 0; i < children_.size(); ++i)
			{
				EntityType node = (EntityType) children_.elementAt(i);
				node.add(et);
			}
		}
		else
		{
			et.setParentEntity(this);
			children_.add(et);
		}
	}
	
	/**
	 * Searches depth first, checking this node before its children in insertion order, and returns
	 * the first match or null.
	 */
	public EntityType find(int et)
	{
		EntityType e = null;

		if (entityType_ == et)
			e = this;
		else
		{
			int i;
			for (i = 0; i < children_.size(); ++i)
			{
				EntityType node = (EntityType) children_.elementAt(i);
				if ( (e = node.find(et)) != null)
					break;
			}
		}

		return(e);
	}

	public void print(String ind)
	{
		System.out.println(ind + name_);

		int i;
		for (i = 0; i < children_.size(); ++i)
		{
			EntityType et = (EntityType) children_.elementAt(i);
			et.print(ind + "  ");
		}
	}

	/**
	 * Detaches and returns the first descendant whose name matches, searched depth first, or null
	 * if none does. A node named "VcConfig" then re-attaches the returned node at the end of its
	 * own children.
	 */
	public EntityType promote(String name)
	{
		EntityType et = null;

		int i;
		for (i = 0; i < children_.size(); ++i)
		{
			et = (EntityType) children_.elementAt(i);
			if (et.name().compareTo(name) == 0)
			{
				children_.removeElementAt(i);
				break;
			}
			else if ( (et = et.promote(name)) != null)
				break;
		}

		if (et != null && name_.compareTo("VcConfig") == 0)
		{
			et.setParentEntity(this);
			children_.add(et);
		}

		return(et);
	}

	/**
	 * Keeps only the direct children whose name appears in names, and does not examine
	 * grandchildren. An empty names Vector removes every child.
	 */
	public void retainAll(Vector names)
	{
		int i;
		for (i = 0; i < children_.size(); ++i)
		{
			boolean found = false;

			int j;
			for (j = 0; j < names.size(); ++j)
			{
				EntityType et = (EntityType) children_.elementAt(i);
				if (et.name().compareTo( (String) names.elementAt(j) ) == 0)
				{
					found = true;
					break;
				}
			}

			if (found == false)
			{
				children_.removeElementAt(i);
				// The next child has shifted into slot i; check it too.
				--i;
			}
		}
	}

	public static boolean contains(String str1, String str2)
	{
		return(str1.indexOf(str2) >= 0);
	}
}
