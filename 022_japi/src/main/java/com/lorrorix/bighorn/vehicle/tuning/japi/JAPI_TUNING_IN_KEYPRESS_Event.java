/*
 * Carries one key press to the tuning library as a single signed byte. A sender sets the key with
 * setKey and calls serialize, which writes the shared header with event id
 * JAPI_TUNING_IN_KEYPRESS, appends the key and sends the finished buffer on the socket. A receiver
 * calls deserialize, which copies the routing fields through getPortId and then reads the key
 * byte, in the same order that serialize writes them.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_IN_KEYPRESS_Event extends JapiTuningInEvent{ 
	/**
	 * Key codes run from 0 to 37 without gaps and each travels as one byte. A new code must not
	 * reuse a listed value, or the two keys could not be told apart.
	 */
	public static final byte KEY_BIG_LEFT           = (byte)( 0);
	public static final byte KEY_LEFT               = (byte)( 1);
	public static final byte KEY_CENTER             = (byte)( 2);
	public static final byte KEY_RIGHT              = (byte)( 3);
	public static final byte KEY_BIG_RIGHT          = (byte)( 4);
	public static final byte KEY_GO                 = (byte)( 5);
	public static final byte KEY_STOP               = (byte)( 6);
	public static final byte KEY_FREEZE             = (byte)( 7);
	public static final byte KEY_CLEAR              = (byte)( 8);
	public static final byte KEY_EXPORT             = (byte)( 9);
	public static final byte KEY_ADVANCED           = (byte)(10);
	public static final byte KEY_PARAM_PREV         = (byte)(11);
	public static final byte KEY_PARAM_NEXT         = (byte)(12);
	public static final byte KEY_PARAM_DEC          = (byte)(13);
	public static final byte KEY_PARAM_INC          = (byte)(14);
	public static final byte KEY_PREVIOUS           = (byte)(15);
	public static final byte KEY_NEXT               = (byte)(16);
	public static final byte KEY_MENU_HEADING       = (byte)(17);
	public static final byte KEY_MENU_STEERING      = (byte)(18);
	public static final byte KEY_MENU_LATERAL_ERROR = (byte)(19);
	public static final byte KEY_MENU_LINE_ACQUISITION = (byte)(20);
	public static final byte KEY_CONFIG_A           = (byte)(21);
	public static final byte KEY_CONFIG_B           = (byte)(22);
	public static final byte KEY_CONFIG_C           = (byte)(23);
	public static final byte KEY_BASIC              = (byte)(24);
	public static final byte KEY_SETA               = (byte)(25);
	public static final byte KEY_SETA_OFFSET_LEFT   = (byte)(26);
	public static final byte KEY_SETA_OFFSET_RIGHT  = (byte)(27);
	public static final byte KEY_SETB               = (byte)(28);
	public static final byte KEY_SETH               = (byte)(29);
	public static final byte KEY_SETH_LEFT_45       = (byte)(30);
	public static final byte KEY_SETH_RIGHT_45      = (byte)(31);
	public static final byte KEY_N_RIGHT            = (byte)(32);
	public static final byte KEY_N_LEFT             = (byte)(33);
	public static final byte KEY_MENU_HEADING_USE_AB   = (byte)(34);
	public static final byte KEY_MENU_STEERING_USE_AB  = (byte)(35);
	public static final byte KEY_MENU_LATERAL_ERROR_USE_AB = (byte)(36);
	public static final byte KEY_MENU_LINE_ACQUISITION_USE_AB = (byte)(37);

	/**
	 * Defaults to 0, so an event serialized before setKey is called sends KEY_BIG_LEFT.
	 */
	private byte key_=0;

	@Override
	public void display(){
		System.out.println("JAPI_TUNING_IN_KEYPRESS: ");
	}
	/**
	 * Writes the header, the event id and the key in that order, then sends exactly the length
	 * returned by outEnd. For KEY_GO the body after the id is the single byte 5. length_ keeps
	 * that size for length().
	 */
	public void serialize(InxSocket socket, InxOutV11 v){
		outHead(v, JapiTuningInEvent.JAPI_TUNING_IN_KEYPRESS);
		v.outS8(key_);
		length_=v.outEnd();
		socket.send( v.txbuf, 0, length_ );
	}
	/**
	 * Reads no event id: only the routing fields and then the key byte are taken from the reader.
	 */
	public void deserialize(InxInV11 v){
		getPortId( v );
		key_ = v.inpS8();
	}
	public byte key(){ return key_; }
	public void setKey(byte val){ key_ = val;}
}
