package com.lorrorix.bighorn.common.dbifc;

/**
 * Numeric parameter data structure.
 *
 */
public class DbNumericParameter extends DbResponse {
	
	/** Index of the entity to which this parameter belongs.  */
	int mnEntityIndex_ = 0;
	
	
	/** Index of the parameter.  */
	int mnParameterIndex_ = 0;
	
	
	/** Type of the parameter.  */
	int mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;

	
	/** Value of the parameter.  */
	double mdParameterValue_ = 0;
	

	/**
	 * Starts as a real-typed parameter with index 0 and value 0.
	 */
	public DbNumericParameter() {
	
		super( DbResponsePacketType.DB_NUMERIC_RESPONSE);

	}

}
