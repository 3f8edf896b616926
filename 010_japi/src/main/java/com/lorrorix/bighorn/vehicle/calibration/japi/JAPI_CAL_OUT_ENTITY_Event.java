package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_OUT_ENTITY_Event.
 *
 */
public class JAPI_CAL_OUT_ENTITY_Event extends JapiCalOutEvent {
	/** The entity name_. */
	private String entityName_;
	
	/** The entity type name_. */
	private String entityTypeName_;
	
	@Override
	public void display() {
		System.out.println("JAPI_CAL_OUT_ENTITY_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		// The header with type code 1, then the two names in the order deserialize reads them.
		outHead(v, JAPI_CAL_OUT_ENTITY);
		v.outStr(entityName_);
		v.outStr(entityTypeName_);
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}
	
	@Override
	public void deserialize(InxInV11 v) {
		// Here the two names come before the port id, and this read order must match the sender
		// exactly. Each name is read with a limit argument of 128.
		entityName_ = v.inpStr(128);
		entityTypeName_ = v.inpStr(128);
		getPortId(v);
	}
	
	/**
	 * Entity name.
	 *
	 * @return the string
	 */
	public String entityName() { return entityName_; }
	
	/**
	 * Entity type name.
	 *
	 * @return the string
	 */
	public String entityTypeName() { return entityTypeName_; }
	
	/**
	 * Sets the entity name.
	 *
	 * @param name the new entity name
	 */
	void setEntityName(String name) { entityName_ = name; }
	
	/**
	 * Sets the entity type name.
	 *
	 * @param name the new entity type name
	 */
	void setEntityTypeName(String name) { entityTypeName_ = name; }

}
