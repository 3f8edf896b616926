package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbUpdateChar;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_UPDATE_CHAR_Event extends JapiCfgInEvent  {
	private DbUpdateChar mRequest_ = new DbUpdateChar();

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_UPDATE_CHAR_Event: \n" +
				"\tAction = " + mRequest_.action() + "\n" +
				"\tEntity Type = " + mRequest_.entityType() + "\n" +
				"\tEntity Index = " + mRequest_.entityIndex() + "\n" +
				"\tParameter Index = " + mRequest_.paramId() + "\n" +
				"\tName = " + mRequest_.name() + "\n" +
				"\tValue = " + mRequest_.value()
				);
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		// The code must stay paired with a DbUpdateChar body. outEnd runs only after the body,
		// since its return bounds the bytes sent.
		outHead(out, JAPI_CFG_IN_UPDATE_CHAR);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
		// The existing request object is filled in place. getPortId must stay first, because reads
		// run in call order on in.
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbUpdateChar request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbUpdateChar request) {
		// A null here makes serialize, deserialize and display throw NullPointerException.
		this.mRequest_ = request;
	}

}
