package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_KEYPRESS_Event.
 *
 */
public class JAPI_CAL_IN_KEYPRESS_Event extends JapiCalInEvent {
	/** The start_. */
	private byte start_;
	
	/** The previous_. */
	private byte previous_;
	
	/** The next_. */
	private byte next_;
	
	/** The pause_. */
	private byte pause_;
	
	/** The resume_. */
	private byte resume_;
	
	/** The save_. */
	private byte save_;
	
	/** The exit_. */
	private byte exit_;

	/**
	 * Resets all key flags to zero.
	 */
	public
	void clear() {
		// All seven flags go back to zero, so a reused event sends no key press left over from an
		// earlier use.
		start_ = 0;
		previous_ = 0;
		next_ = 0;
		pause_ = 0;
		resume_ = 0;
		save_ = 0;
		exit_ = 0;
	}

	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_NEXT_STEP_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_IN_KEYPRESS);
		// Seven signed bytes follow the header in this fixed order. Deserialize reads them in the
		// same order, so any reordering must change both methods together.
		v.outS8(start_);
		v.outS8(previous_);
		v.outS8(next_);
		v.outS8(pause_);
		v.outS8(resume_);
		v.outS8(save_);
		v.outS8(exit_);
		
		length_ = v.outEnd();
		socket.send(v.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 v) {
		 // The port id is read before the key bytes. Skipping it would misalign every flag that
		 // follows.
		 getPortId(v);
		 // Read order mirrors serialize: start, previous, next, pause, resume, save, exit, one
		 // byte each.
		 start_ = v.inpS8();
		 previous_ = v.inpS8();
		 next_ = v.inpS8();
		 pause_ = v.inpS8();
		 resume_ = v.inpS8();
		 save_ = v.inpS8();
		 exit_ = v.inpS8();
	}

	/**
	 * Start.
	 *
	 * @return the byte
	 */
	public byte start() { return start_;}
	
	/**
	 * Previous.
	 *
	 * @return the byte
	 */
	public byte previous() { return previous_;}
	
	/**
	 * Next.
	 *
	 * @return the byte
	 */
	public byte next() { return next_;}
	
	/**
	 * Pause.
	 *
	 * @return the byte
	 */
	public byte pause() { return pause_;}
	
	/**
	 * Resume.
	 *
	 * @return the byte
	 */
	public byte resume() { return resume_;}
	
	/**
	 * Save.
	 *
	 * @return the byte
	 */
	public byte save() { return save_;}
	
	/**
	 * Exit.
	 *
	 * @return the byte
	 */
	public byte exit() { return exit_;}
	
	/**
	 * Sets the start.
	 *
	 * @param start the new start
	 */
	public void setStart(byte start) { this.start_ = start;}
	
	/**
	 * Sets the previous.
	 *
	 * @param previous the new previous
	 */
	public void setPrevious(byte previous) { this.previous_ = previous;}
	
	/**
	 * Sets the next.
	 *
	 * @param next the new next
	 */
	public void setNext(byte next) { this.next_ = next;}
	
	/**
	 * Sets the pause.
	 *
	 * @param pause the new pause
	 */
	public void setPause(byte pause) { this.pause_ = pause;}
	
	/**
	 * Sets the resume.
	 *
	 * @param resume the new resume
	 */
	public void setResume(byte resume) { this.resume_ = resume;}
	
	/**
	 * Sets the save.
	 *
	 * @param save the new save
	 */
	public void setSave(byte save) { this.save_ = save;}
	
	/**
	 * Sets the exit.
	 *
	 * @param exit the new exit
	 */
	public void setExit(byte exit) { this.exit_ = exit;}
}
