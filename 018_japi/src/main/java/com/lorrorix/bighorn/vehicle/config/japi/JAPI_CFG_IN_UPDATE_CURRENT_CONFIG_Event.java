package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbUpdateCurrentConfig;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event extends	JapiCfgInEvent {
	private DbUpdateCurrentConfig mRequest_ = new DbUpdateCurrentConfig();

	@Override
	public void display() {
		System.out.println("TODO8");
	}

	@Override
	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbUpdateCurrentConfig body. outEnd runs last, since its
		// return is the byte count sent.
		outHead(out, JAPI_CFG_IN_UPDATE_CURRENT_CONFIG);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 in) {
		getPortId(in);
		// getPortId must stay ahead of the request body, because reads run in call order on in.
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbUpdateCurrentConfig request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbUpdateCurrentConfig request) {
		this.mRequest_ = request;
	}

}
