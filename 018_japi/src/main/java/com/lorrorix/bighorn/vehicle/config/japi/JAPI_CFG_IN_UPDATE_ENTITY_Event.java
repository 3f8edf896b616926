package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbUpdateEntity;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_UPDATE_ENTITY_Event extends JapiCfgInEvent {
	/**
	 * Begin transaction, commit and rollback write this same field as their body, so replacing it
	 * changes what they send.
	 */
	public DbUpdateEntity mRequest_ = new DbUpdateEntity();

	@Override
	public void display() {
		System.out.println("TODO2");
	}

	@Override
	public void serialize(InxSocket socket, InxOutV11 out) {
		// UPDATE_ENTITY belongs to this class only. Its subclasses reuse the body under their own codes.
		outHead(out, JAPI_CFG_IN_UPDATE_ENTITY);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 in) {
		getPortId(in);
		mRequest_.deserialize(in);
	}

	/**
	 * @return the mRequest_
	 */
	public DbUpdateEntity request() {
		return mRequest_;
	}

	/**
	 * @param request the mRequest_ to set
	 */
	public void setRequest(DbUpdateEntity request) {
		this.mRequest_ = request;
	}

}
