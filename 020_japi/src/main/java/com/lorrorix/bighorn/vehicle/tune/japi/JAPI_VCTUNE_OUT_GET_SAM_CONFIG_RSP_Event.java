/*
 * Carries four strings: serial number, firmware revision, vehicle type and application id.
 * serialize writes the header and the four strings with outStr in that order, then sends.
 * deserialize reads the port id and then the four strings in the same order, each capped by
 * MAX_STRING_LENGTH. The string fields are null until deserialize runs or a caller assigns them.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Carries the SAM serial number, fw revision, vehicle type and application id.
 *
 */
public class JAPI_VCTUNE_OUT_GET_SAM_CONFIG_RSP_Event extends JapiVcTuneOutEvent
{
	/**
	 * This is the length bound, 80, passed to inpStr for each of the four strings.
	 */
	public final static short MAX_STRING_LENGTH = 80;
	
	public String samSerialNumber_;
	public String samFwRevNum_;
	public String samVehicleType_;
	public String appId_;
	
    public JAPI_VCTUNE_OUT_GET_SAM_CONFIG_RSP_Event()
    {
    }

    public void display()
    {
        System.out.println("JAPI_VCTUNE_OUT_GET_SAM_CONFIG_RSP_Event: " + samSerialNumber_ + " " + samFwRevNum_ + " " + samVehicleType_ + " " + appId_);

    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_OUT_GET_SAM_CONFIG_RSP);
		oin.outStr(samSerialNumber_);
		oin.outStr(samFwRevNum_);
		oin.outStr(samVehicleType_);
		oin.outStr(appId_);
		// The length comes from the inherited outEnd helper and sets the size of the send.
		length_ = outEnd(oin);
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
        samSerialNumber_ = iin.inpStr(MAX_STRING_LENGTH);
        samFwRevNum_ = iin.inpStr(MAX_STRING_LENGTH);
        samVehicleType_ = iin.inpStr(MAX_STRING_LENGTH);
        appId_ = iin.inpStr(MAX_STRING_LENGTH);
	}
}
