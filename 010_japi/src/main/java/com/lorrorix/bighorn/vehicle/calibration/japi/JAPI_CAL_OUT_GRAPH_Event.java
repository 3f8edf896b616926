package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_OUT_GRAPH_Event.
 *
 */
public class JAPI_CAL_OUT_GRAPH_Event extends JapiCalOutEvent {
	/** The Constant CAL_GRAPH_CLEAR_ALL. */
	public static final short CAL_GRAPH_CLEAR_ALL = 0;
	
	/** The Constant CAL_GRAPH_ACT_CLEAR. */
	public static final short CAL_GRAPH_ACT_CLEAR = 1;
	
	/** The Constant CAL_GRAPH_ACT_START_LINE. */
	public static final short CAL_GRAPH_ACT_START_LINE = 2;
	
	/** The Constant CAL_GRAPH_ACT_ADD_WAYPOINT. */
	public static final short CAL_GRAPH_ACT_ADD_WAYPOINT = 3;
	
	/** The Constant CAL_GRAPH_ACT_END_LINE. */
	public static final short CAL_GRAPH_ACT_END_LINE = 4;
	
	/** The Constant CAL_GRAPH_ACT_ADD_MARKER. */
	public static final short CAL_GRAPH_ACT_ADD_MARKER = 5;
	
	/** The Constant CAL_GRAPH_WAS_CLEAR. */
	public static final short CAL_GRAPH_WAS_CLEAR = 6;
	
	/** The Constant CAL_GRAPH_WAS_START_LINE. */
	public static final short CAL_GRAPH_WAS_START_LINE = 7;
	
	/** The Constant CAL_GRAPH_WAS_ADD_WAYPOINT. */
	public static final short CAL_GRAPH_WAS_ADD_WAYPOINT = 8;
	
	/** The Constant CAL_GRAPH_WAS_END_LINE. */
	public static final short CAL_GRAPH_WAS_END_LINE = 9;
	
	/** The Constant CAL_GRAPH_WAS_ADD_MARKER. */
	public static final short CAL_GRAPH_WAS_ADD_MARKER = 10;
	
	/** The action_. */
	private int action_;
	
	/** The x_. */
	private double x_;
	
	/** The y_. */
	private double y_;
	
	/**
	 * Action codes 1 to 5 form the ACT group and 6 to 10 the WAS group, with matching names offset
	 * by 5. For example, ACT_START_LINE 2 pairs with WAS_START_LINE 7; 0 is CLEAR_ALL.
	 */
	@Override
	public void display() {
		System.out.println("JAPI_CAL_OUT_GRAPH");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_OUT_GRAPH);
		// The action is sent as a signed 32-bit int and is not checked against the CAL_GRAPH
		// constants, so any value passes through.
		v.outS32(action_);
		// The coordinates follow as two 64-bit floats, x then y. Deserialize reads them in the
		// same order after the port id.
		v.outF64(x_);
		v.outF64(y_);
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 v) {
		 getPortId(v);
		 action_ = v.inpS32();
		 x_ = v.inpF64();
		 y_ = v.inpF64();
	}
	
	/**
	 * Action.
	 *
	 * @return the int
	 */
	public int action() { return action_; }
	
	/**
	 * X.
	 *
	 * @return the double
	 */
	public double x() { return x_; }
	
	/**
	 * Y.
	 *
	 * @return the double
	 */
	public double y() { return y_; }
	
	/**
	 * Sets the action.
	 *
	 * @param action the new action
	 */
	public void setAction(int action) { this.action_ = action; }
	
	/**
	 * Sets the x.
	 *
	 * @param x the new x
	 */
	public void setX(double x) { this.x_ = x; }
	
	/**
	 * Sets the y.
	 *
	 * @param y the new y
	 */
	public void setY(double y) { this.y_ = y; }
}
