package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryParameterDefinition;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_PARAMETER_DEFINITION_Event extends JapiCfgInEvent {
	private DbQueryParameterDefinition mRequest_ = new DbQueryParameterDefinition();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_PARAMETER_DEFINITION_Event: \n" +
				"\tParameter Id = " + mRequest_.parameterId() + "\n" +
				"\tParameter Name = " + mRequest_.name());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryParameterDefinition body. outEnd runs only after
		// the body, since its return bounds the bytes sent.
		outHead(out, JAPI_CFG_IN_QUERY_PARAMETER_DEFINITION);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
		// getPortId must stay ahead of the request body, because reads run in call order on in.
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbQueryParameterDefinition request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryParameterDefinition request) {
		this.mRequest_ = request;
	}
}
