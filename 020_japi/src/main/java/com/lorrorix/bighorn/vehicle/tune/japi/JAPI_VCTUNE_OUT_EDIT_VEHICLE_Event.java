/*
 * Carries the current vehicle configuration as an ETN string plus four named Parameter objects.
 * serialize writes the header and the ETN, then lets each Parameter write itself into the same
 * buffer in the order wheelbase, x, y, z. deserialize reads the port id, then the ETN as
 * zero-terminated bytes, then has each Parameter read itself in that same order.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Holds the current vehicle configuration parameters.
*/
public class JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event extends JapiVcTuneOutEvent
{

	String vehicleETN_;
	Parameter wheelbase_;
	Parameter xpaa_;
	Parameter ypaa_;
	Parameter zpaa_;

    public JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event()
    {
		// The constructor builds the empty ETN and all four Parameters up front, so display,
		// serialize and the getters never meet null.
		vehicleETN_ = "";
		wheelbase_ = new Parameter("WHEEL_BASE");
		xpaa_ = new Parameter("X_P_A__A");
		ypaa_ = new Parameter("Y_P_A__A");
		zpaa_ = new Parameter("Z_P_A__A");
    }

	public void display(InxInV11 iin)
    {
        System.out.println("JAPI_VCTUNE_OUT_EDIT_VEHICLE:"
        + "\n\tVehicle ETN = " + vehicleETN_);
        
		wheelbase_.display();
		xpaa_.display();
		ypaa_.display();
		zpaa_.display();
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_OUT_EDIT_VEHICLE);
        oin.outStr(vehicleETN_);
		wheelbase_.serialize(oin);
		xpaa_.serialize(oin);
		ypaa_.serialize(oin);
		zpaa_.serialize(oin);
        length_ = oin.outEnd();
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
        // Reads the null-terminated vehicle ETN byte by byte
        StringBuffer sb = new StringBuffer();
        // The first byte is read before the loop. A leading zero therefore yields an empty ETN
        // after consuming exactly one byte.
        byte byteTmp = iin.inpS8();
        int idx = 0;
		// The loop stops at a zero byte or after 64 characters. For example, the bytes 'A','B',0
		// give "AB" and consume 3 bytes. With 64 characters and no zero, a 65th byte has already
		// been read and consumed by the time the loop exits.
		while((byteTmp != 0) && (idx < 64))
        {
            // Each byte is cast straight to a char; no charset decoding is applied.
            sb.append((char)byteTmp);
            idx++;
            byteTmp = iin.inpS8();
        }
        vehicleETN_ = sb.toString();
		// The Parameters are read right after the ETN bytes, in the order serialize wrote them.
		wheelbase_.deserialize(iin);
		xpaa_.deserialize(iin);
		ypaa_.deserialize(iin);
		zpaa_.deserialize(iin);
    }

	public String vehicleETN() { return vehicleETN_; }
	public Parameter wheelbase() { return wheelbase_; }
	public Parameter xpaa() { return xpaa_; }
	public Parameter ypaa() { return ypaa_; }
	public Parameter zpaa() { return zpaa_; }
}
