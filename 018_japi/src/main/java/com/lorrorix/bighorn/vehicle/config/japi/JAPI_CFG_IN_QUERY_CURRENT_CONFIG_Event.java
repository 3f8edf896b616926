package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbQueryCurrentConfig;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event extends JapiCfgInEvent {
	private DbQueryCurrentConfig mRequest_ = new DbQueryCurrentConfig();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event: \n" +
				"\tEntityType = " + mRequest_.entityType() + "\n" +
				"\tName = " + mRequest_.name() + "\n" +
				"\tParamSig = " + mRequest_.paramSig() + "\n" +
				"\tConfigSig = " + mRequest_.configSig());
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbQueryCurrentConfig body. Changing either one alone
		// leaves the frame mismatched with its type.
		outHead(out, JAPI_CFG_IN_QUERY_CURRENT_CONFIG);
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
	public DbQueryCurrentConfig request() {
		// Returns the live request, not a copy. Edits made through it go out on the next
		// serialize.
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbQueryCurrentConfig request) {
		// A null here makes serialize, deserialize and display throw NullPointerException.
		this.mRequest_ = request;
	}
}
