/*
 * Holds a named numeric value and an edited flag. setValue leaves the flag unchanged, so callers
 * that track edits must call setValueEdited themselves.
 */
package com.lorrorix.bighorn.vehicle.config.common;

public class Parameter
{
	private String name_;
	private double value_;
	private boolean valueEdited_ = false;

	public Parameter(String n, double v)
	{
		name_ = n;
		value_ = v;
	}

	public String name() { return(name_); }
	public double value() { return(value_); }
	public boolean valueEdited() { return(valueEdited_); }

	public void setName(String n) { name_ = n; }
	public void setValue(double v) { value_ = v; }
	public void setValueEdited(boolean ve) { valueEdited_ = ve; }
}
