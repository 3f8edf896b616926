package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <p>
 * Holds data for the <b>JAPI_VCTUNE_OUT_DIAG</b> event.
 * 
 * Application specific data is contained as char data.
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 * 
 * @see InxInV11
 * @see InxOutV11
 */
//-----------------------------------------------------------------
public class JAPI_VCTUNE_OUT_DIAGNOSTIC_Event extends JapiVcTuneOutEvent {
   /**
    * Holds the text data (up to 128 characters)
    */
   public StringBuffer strb = new StringBuffer( 128 );
   
   /**
    * Display this event on stdout
    */
	public void display() {
		System.out.println("JAPI_VCTUNE_OUT_DIAG: " + strb.toString() );
	}
	
	/**
	 * Send the event data
	 * Uses the iobuf provided
	 * @param sock InxSocket
	 * @param buff InxOutV11		output buffer reference
	 */
	public void serialize(InxSocket sock, InxOutV11 buff) {
		// Event id 5. The payload is the buffer's text, written by outStr.
		outHead( buff, JAPI_VCTUNE_OUT_DIAGNOSTIC);
		buff.outStr( strb.toString() );
		length_ = outEnd(buff);  
		sock.send( buff.txbuf, 0, length_ );
	}
	
	/**
	 * Reads the AckToken, PortID and IDField, then inserts the text
	 * data at the front of the text buffer.
	 * @param in InxInV11		input buffer reference
	 */
	public void deserialize(InxInV11 in) {
		
		getPortId(in);
		// The 128 given to inpStr matches strb's initial capacity. The StringBuffer can still grow
		// past that capacity.
		strb.insert(0, in.inpStr(128) );
	}
}
