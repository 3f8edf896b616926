package com.lorrorix.bighorn.common.dbifc;

/**
 * Request to get initial configuration data from the database.
 */
public class DbConfiguration extends DbRequest {
	
	/**
	 * Holds no fields beyond those inherited from DbRequest.
	 */
	public DbConfiguration() {
		
		super( DbRequestPacketType.DB_INIT_REQ);
		
	}

}
