/*
 * Response of type DB_REGISTER_RESPONSE with a valid-recipient field that starts at zero.
 */
package com.lorrorix.bighorn.common.dbifc;

public class DbRegisterResponse extends DbResponse
{
	int mnValidRecipient_;
	
	DbRegisterResponse()
	{
		super(DbResponsePacketType.DB_REGISTER_RESPONSE);
		
		mnValidRecipient_ = 0;
	}
}
