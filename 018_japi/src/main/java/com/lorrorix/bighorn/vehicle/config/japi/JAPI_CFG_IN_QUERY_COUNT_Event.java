/*
 * Carries a DbQueryCount request in a query-count frame: serialize writes the header and request
 * body, then sends the bytes outEnd reports, and deserialize reads the port id before filling the
 * held request.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryCount;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_COUNT_Event extends JapiCfgInEvent {
	/**
	 * Package-private, so code in this package can read it directly as well as through request().
	 */
	DbQueryCount mRequest_ = new DbQueryCount();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_COUNT_Event: \n" +
				"\tCount Type = " + mRequest_.countType() + "\n" +
				"\tEntity Type = " + mRequest_.entityType() + "\n" +
				"\tEntity Index = " + mRequest_.entityIndex());
		// Base fields print after the request fields.
		displayBase();
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_QUERY_COUNT);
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
	public DbQueryCount request() {
		return mRequest_;
	}

	/**
	 * @param mRequest the mRequest_ to set
	 */
	public void setRequest(DbQueryCount mRequest) {
		this.mRequest_ = mRequest;
	}
}
