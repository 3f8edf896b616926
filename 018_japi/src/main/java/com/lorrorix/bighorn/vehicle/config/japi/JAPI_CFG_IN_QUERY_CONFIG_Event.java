/*
 * Wraps a DbQueryConfig request in a query-config frame: serialize writes the header, then the
 * request body, then sends the bytes outEnd reports, while deserialize reads the port id and then
 * fills the held request.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryConfig;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_CONFIG_Event extends JapiCfgInEvent {
	/**
	 * Starts as a new request, so one exists before any setRequest call; setRequest replaces it
	 * outright rather than copying into it.
	 */
	private DbQueryConfig mRequest_ = new DbQueryConfig();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_CONFIG_Event: \n" +
				"\tParent = " + mRequest_.parent());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_QUERY_CONFIG);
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
	public DbQueryConfig request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryConfig request) {
		this.mRequest_ = request;
	}
}
