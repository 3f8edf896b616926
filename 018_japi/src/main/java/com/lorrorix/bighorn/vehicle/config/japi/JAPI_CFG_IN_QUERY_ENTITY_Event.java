package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryEntity;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_ENTITY_Event extends JapiCfgInEvent  {
	private DbQueryEntity mRequest_ = new DbQueryEntity();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_ENTITY_Event: \n" +
				"\tEntity Type = " + mRequest_.entityType() + "\n" +
				"\tEntity Index = " + mRequest_.entityIndex());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryEntity body. Changing either one alone leaves the
		// frame mismatched with its type.
		outHead(out, JAPI_CFG_IN_QUERY_ENTITY);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
		// The existing request object is filled in place rather than replaced.
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbQueryEntity request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryEntity request) {
		this.mRequest_ = request;
	}
}
