package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryLog;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_LOG_Event extends JapiCfgInEvent {
	/**
	 * Package-private, so classes in this package can reach the request without the accessors.
	 */
	DbQueryLog mRequest_ = new DbQueryLog();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_LOG_Event: \n" +
				"\tentityType = " + mRequest_.entityType() + 
				"\tentityIndex = " + mRequest_.entityIndex() + 
				"\tparameterIndex = " + mRequest_.parameterIndex());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryLog body. Changing either one alone leaves the
		// frame mismatched with its type.
		outHead(out, JAPI_CFG_IN_QUERY_LOG);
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
	public DbQueryLog request() {
		return mRequest_;
	}

	/**
	 * @param mRequest the mRequest_ to set
	 */
	public void setRequest(DbQueryLog mRequest) {
		this.mRequest_ = mRequest;
	}
}
