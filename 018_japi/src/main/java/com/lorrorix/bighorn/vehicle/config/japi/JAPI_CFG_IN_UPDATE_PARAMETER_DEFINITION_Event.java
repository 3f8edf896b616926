/*
 * Carries an update-parameter-definition request. serialize writes the shared in-event header with
 * this type code, then the request body, then sends the buffer; deserialize reads the header
 * fields and session id, then the request body in the same order.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbUpdateParamDefinition;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION_Event
public class JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION_Event extends JapiCfgInEvent {

    private DbUpdateParamDefinition mRequest_ = new DbUpdateParamDefinition();

    // ---------------------------------------------------------
    public void display() {
    	System.out.println("TODO4");
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
    	outHead(out, JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION);
    	
    	mRequest_.serialize(out);

    	// outEnd's result is kept in length_ and used as the send byte count, so it must be taken
    	// after the body is written.
    	length_ = outEnd(out);
    	socket.send(out.txbuf, 0, length_);
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in) {
    	getPortId (in);

    	mRequest_.deserialize(in);
    }

	public DbUpdateParamDefinition request() {
		return mRequest_;
	}

	public void setRequest(DbUpdateParamDefinition request) {
		mRequest_ = request;
	}

}
