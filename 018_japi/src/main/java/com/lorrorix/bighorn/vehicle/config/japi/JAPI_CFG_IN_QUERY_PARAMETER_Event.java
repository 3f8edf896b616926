package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryParameter;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_PARAMETER_Event extends JapiCfgInEvent {
	private DbQueryParameter mRequest_ = new DbQueryParameter();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_PARAMETER_Event: \n" +
				"\tEntity Index = " + mRequest_.entityIndex() + "\n" +
				"\tParameter Index = " + mRequest_.parameterIndex());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryParameter body. Changing either one alone leaves
		// the frame mismatched with its type.
		outHead(out, JAPI_CFG_IN_QUERY_PARAMETER);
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
	public DbQueryParameter request() {
		// Returns the live request, not a copy. Edits made through it go out on the next
		// serialize.
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryParameter request) {
		this.mRequest_ = request;
	}

}
