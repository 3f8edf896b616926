package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * <p>
 * The class that defines the vc tune input ID's and their
 * associated data classes.
 * For each event (incoming) there should be an associated class
 * which is used to display / process the event.</p>
 * 
 */
public class JapiVcTuneInEvent {
/**
 * Flag to start process (integer)
 */	
   public static final short JAPI_VCTUNE_IN_START 							= 0;
/** Event to start receiving messages*/
   public static final short JAPI_VCTUNE_IN_STARTUP         	      = 1;
/** Event to initiate shutdown*/
	public static final short JAPI_VCTUNE_IN_QUIT        					= 2;
/** Event to request heartbeat, blank*/
	public static final short JAPI_VCTUNE_IN_KEEPALIVE	  					= 3;
/** Event to send front panel keypad, char data*/
	public static final short JAPI_VCTUNE_IN_KEYPRESS	  					= 4;
/** Change operating Mode*/
	public static final short JAPI_VCTUNE_IN_CHG_MODE							= 5;
/**Export a Channel to a file */
	public static final short JAPI_VCTUNE_IN_EXPORT_CHAN						= 6;
/** Set the steering kickout limit*/
	public static final short JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT 				= 7;

	public static final short JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE    	      = 8;
	public static final short JAPI_VCTUNE_IN_EDIT_VEHICLE         	      = 9;

	public static final short JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ          = 10;
	/** ping the SAM trace device */
	public static final short JAPI_VCTUNE_IN_PING_SAM_REQ					= 11;
	
	/** Tell VCTune if SAM remote switches on. */
	public static final short JAPI_VCTUNE_IN_REMOTE_SWITCH             = 12;
	/** retrieve SAM diagnostic from active bus. */
	public static final short JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ         = 13;
	/** set last steering channel changes to active bus. */
	public static final short JAPI_VCTUNE_IN_SET_SA_CONFIG             = 14;
	
	   // current end of application specific input
   public static final short 	JAPI_VCTUNE_IN_END 							= -1;

	/**
	 * Append the event data to the output buffer provided
	 * 
	 * @param buff InxOutV11 	  output buffer reference
	 */
	public void serialize(InxOutV11 buff) {
		
	}
	
	/**
	 * Display this event on stdout
	 */
	public void display() {
		
	}
	//--------------------------------------------------------------------
	/**
	 * Place a proper header at the front of the message that's being
	 * serialized.
	 * 
	 * @param buff InxOutV11	     output buffer reference
	 * @param idField  short   event id to be sent
	 */
	public void outHead(InxOutV11 buff, short idField) {
		// ackToken_ stays 0 unless getPortId copied a token from a received message. So only
		// events filled from input call replyToAck, and they call it before the header is written.
		if ( ackToken_ != 0 ) {
		   buff.replyToAck( ackToken_ );
		}
		// As a signed short, -9728 is 0xDA00, the marker at offset 2 of every layout: 0xDA00 =
		// 55808, and 55808 - 65536 = -9728.
		buff.outHead( (short)-9728, 0);
		// The event id follows the header, at offset 10 in the layouts.
		buff.outS16(idField);
	}
	
	//-----------------------------------------------------------------
	/**
	 * Finishes the serialization outputMessage head and swaps any partial words at the end
	 * @param buff InxOutV11 	   output buffer reference
	 * @return int					     number of bytes in serializedMessage
	 */
	public int outEnd(InxOutV11 buff) {
	   // Subclasses call either this or buff.outEnd() directly. Both return the same count, which
	   // each serialize stores in length_ and uses as the send length.
	   return (buff.outEnd());
	}
	
	//-----------------------------------------------------------------
	public byte portId_, 
					  ackToken_     = 0;
	/**
	 * Two entries, filled from idField 0 and 1 by getPortId.
	 */
	public int idField_[] = new int[2];
	// this will be set after serialize is called
	public int length_       = 0;

	/**
	 * Extract the portid, acktoken and idfield from all messages.
	 * 
	 * @param in InxInV11 reference for input socket
	 */
	public void getPortId(InxInV11 in) {
	   // Every deserialize calls this before reading its own fields, so the ack token is in place
	   // for any reply.
	   portId_ = in.portId();
	   ackToken_ = in.ackToken();
	   idField_[0] = in.idField( (byte)0 );
	   idField_[1] = in.idField( (byte)1 );
	}

}
