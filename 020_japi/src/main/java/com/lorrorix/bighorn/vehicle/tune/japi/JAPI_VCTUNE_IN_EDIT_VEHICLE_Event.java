/*
 * Carries four vehicle geometry values as 64-bit floats: wheelbase, then the three paa values.
 * serialize writes the header, the four doubles in that order, closes the frame and sends it.
 * deserialize reads the port id and then the four doubles in the same order. Reordering either
 * side would put each value into the wrong field. Callers fill the fields with the setters before
 * sending and read them with the getters after receiving.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Sent to the Valve Tuner with the vehicle configuration parameters.
*/
public class JAPI_VCTUNE_IN_EDIT_VEHICLE_Event extends JapiVcTuneInEvent
{

	/**
	 * All four fields start at 0.0, so an event sent before any setter is called carries zeros.
	 */
	private double wheelbase_ = 0.0;
	private double xpaa_ = 0.0;
	private double ypaa_ = 0.0;
	private double zpaa_ = 0.0;

    public JAPI_VCTUNE_IN_EDIT_VEHICLE_Event()
    {
    }

    public void display()
    {
		System.out.println("JAPI_VCTUNE_IN_EDIT_VEHICLE_Event: " + "\n\tWHEELBASE = " + wheelbase_
		+ "\n" + "\tX_P_A__A = " + xpaa_
		+ "\n" + "\tY_P_A__A = " + ypaa_
		+ "\n" + "\tZ_P_A__A = " + zpaa_);
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_EDIT_VEHICLE);
		oin.outF64(wheelbase_);
		oin.outF64(xpaa_);
		oin.outF64(ypaa_);
		oin.outF64(zpaa_);
		// The length comes from the inherited outEnd helper applied to oin, and send uses it as
		// the frame size.
		length_ = outEnd(oin);
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		wheelbase_ = iin.inpF64();
		xpaa_ = iin.inpF64();
		ypaa_ = iin.inpF64();
		zpaa_ = iin.inpF64();
	}

	public double wheelbase() { return wheelbase_; }
	public double xpaa() { return xpaa_; }
	public double ypaa() { return ypaa_; }
	public double zpaa() { return zpaa_; }

	public void setWheelbase(double wheelbase) { wheelbase_ = wheelbase; }
	public void setXPAA(double xpaa) { xpaa_ = xpaa; }
	public void setYPAA(double ypaa) { ypaa_ = ypaa; }
	public void setZPAA(double zpaa) { zpaa_ = zpaa; }
}
