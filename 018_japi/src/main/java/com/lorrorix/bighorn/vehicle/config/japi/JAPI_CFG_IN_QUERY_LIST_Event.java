package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryList;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_LIST_Event extends JapiCfgInEvent {
	private DbQueryList mRequest_ = new DbQueryList();
	
	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_LIST_Event: \n" +
				"\tEntity Type = " + mRequest_.entityType());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryList body. The length from outEnd covers both
		// header and body.
		outHead(out, JAPI_CFG_IN_QUERY_LIST);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbQueryList request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryList request) {
		// A null here makes the next serialize, deserialize or display throw NullPointerException.
		this.mRequest_ = request;
	}
}
