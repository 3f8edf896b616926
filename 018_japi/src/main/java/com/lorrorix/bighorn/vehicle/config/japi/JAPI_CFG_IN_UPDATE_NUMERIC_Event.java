package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbUpdateNumeric;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_UPDATE_NUMERIC_Event extends JapiCfgInEvent {
	private DbUpdateNumeric mRequest_ = new DbUpdateNumeric();

	@Override
	public void display() {
		System.out.println("TODO3");
	}

	@Override
	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbUpdateNumeric body. outEnd runs last, since its return
		// is the byte count sent.
		outHead(out, JAPI_CFG_IN_UPDATE_NUMERIC);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 in) {
		getPortId(in);
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbUpdateNumeric request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbUpdateNumeric request) {
		// A null here makes the next serialize or deserialize throw NullPointerException.
		this.mRequest_ = request;
	}
}
