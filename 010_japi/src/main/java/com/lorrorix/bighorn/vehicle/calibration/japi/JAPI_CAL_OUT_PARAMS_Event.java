package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * The Class JAPI_CAL_OUT_PARAMS_Event.
 */
public class JAPI_CAL_OUT_PARAMS_Event extends JapiCalOutEvent {
  /**
   * The item count_.
   */
  private int itemCount_;
  
  /** The uraw d bpos_. */
  private double urawDBpos_;
  
  /** The uraw d bneg_. */
  private double urawDBneg_;
  
  /** The yraw max_. */
  private double yrawMax_;
  
  /** The yraw min_. */
  private double yrawMin_;
  
  /** The act polarity_. */
  private double actPolarity_;
  
  /** The was polarity_. */
  private double wasPolarity_;
  
  /** The pp c2_. */
  private double pp_c2_;
  
  /** The pp c1_. */
  private double pp_c1_;
  
  /** The pp c0_. */
  private double pp_c0_;
  
  /** The umax pos_. */
  private double umaxPos_;
  
  /** The umax neg_. */
  private double umaxNeg_;
  
  /** The prp c1_. */
  private double prp_c1_;
  
  /** The prp c0_. */
  private double prp_c0_;
  
  /** The nrp c1_. */
  private double nrp_c1_;
  
  /** The nrp c0_. */
  private double nrp_c0_;
  
  /** The cur dbpos_. */
  private double curDBPOS_;
  
  /** The cur dbneg_. */
  private double curDBNEG_;
  
  /** The cur min raw ang_. */
  private double curMIN_RAW_ANG_;
  
  /** The cur max raw ang_. */
  private double curMAX_RAW_ANG_;
  
  /** The cur actuator polarity_. */
  private double curACTUATOR_POLARITY_;
  
  /** The cur sensor polarity_. */
  private double curSENSOR_POLARITY_;
  
  /** The cur pp c2_. */
  private double curPP_C2_;
  
  /** The cur pp c1_. */
  private double curPP_C1_;
  
  /** The cur pp c0_. */
  private double curPP_C0_;
  
  /** The cur umax_. */
  private double curUMAX_;
  
  /** The cur umin_. */
  private double curUMIN_;
  
  /** The cur prp c1_. */
  private double curPRP_C1_;
  
  /** The cur prp c0_. */
  private double curPRP_C0_;
  
  /** The cur nrp c1_. */
  private double curNRP_C1_;
  
  /** The cur nrp c0_. */
  private double curNRP_C0_;
  
  /** The strb_. */
  private StringBuffer strb_ = new StringBuffer(128);

  /**
   * Prints the text buffer only. None of the numeric fields read by deserialize appear in the
   * output.
   */
  @Override
  public void display() {
    System.out.println("JAPI_CAL_OUT_PARAMS: " + strb_.toString());
  }

  @Override
  public void serialize(InxSocket socket, InxOutV11 v) {
    outHead(v, JAPI_CAL_OUT_PARAMS);
    // The outgoing payload is just the text in strb_, as one string. A null buffer set through
    // setStrb would throw NullPointerException here and in display.
    v.outStr(strb_.toString());

    length_ = outEnd(v);
    socket.send(v.txbuf, 0, length_);
  }

  @Override
  public void deserialize(InxInV11 v) {
    // Layout after the port id is one signed 32-bit count, then 30 doubles, 4 + 30 * 8 = 244
    // bytes.
    getPortId(v);
    // itemCount_ is only stored. Exactly 30 doubles are read whatever its value.
    itemCount_ = v.inpS32();
    // First block of 15 doubles, urawDBpos through nrp_c0. The order must match the sender field
    // for field.
    urawDBpos_ = v.inpF64();
    urawDBneg_ = v.inpF64();
    // yrawMax arrives before yrawMin, while the second block has curMIN_RAW_ANG before
    // curMAX_RAW_ANG at the same positions.
    yrawMax_ = v.inpF64();
    yrawMin_ = v.inpF64();
    actPolarity_ = v.inpF64();
    wasPolarity_ = v.inpF64();
    // The pp terms arrive highest index first: c2, c1, c0.
    pp_c2_ = v.inpF64();
    pp_c1_ = v.inpF64();
    pp_c0_ = v.inpF64();
    umaxPos_ = v.inpF64();
    umaxNeg_ = v.inpF64();
    // The prp pair comes before the nrp pair, each with c1 before c0.
    prp_c1_ = v.inpF64();
    prp_c0_ = v.inpF64();
    nrp_c1_ = v.inpF64();
    nrp_c0_ = v.inpF64();
    // The second block of 15 sits position for position against the first. curDBPOS takes the
    // place of urawDBpos, and curNRP_C0 the place of nrp_c0.
    curDBPOS_ = v.inpF64();
    curDBNEG_ = v.inpF64();
    curMIN_RAW_ANG_ = v.inpF64();
    curMAX_RAW_ANG_ = v.inpF64();
    curACTUATOR_POLARITY_ = v.inpF64();
    curSENSOR_POLARITY_ = v.inpF64();
    // The cur pp terms also arrive C2, C1, C0.
    curPP_C2_ = v.inpF64();
    curPP_C1_ = v.inpF64();
    curPP_C0_ = v.inpF64();
    // curUMAX and curUMIN hold the places of umaxPos and umaxNeg in the first block.
    curUMAX_ = v.inpF64();
    curUMIN_ = v.inpF64();
    curPRP_C1_ = v.inpF64();
    curPRP_C0_ = v.inpF64();
    curNRP_C1_ = v.inpF64();
    curNRP_C0_ = v.inpF64();
  }

  /**
   * Item count.
   *
   * @return the int
   */
  public int itemCount() {
    // Returns the count as received. Nothing here checks it against the 30 values actually read.
    return itemCount_;
  }

  /**
   * Uraw d bpos.
   *
   * @return the double
   */
  public double urawDBpos() {
    return urawDBpos_;
  }

  /**
   * Uraw d bneg.
   *
   * @return the double
   */
  public double urawDBneg() {
    return urawDBneg_;
  }

  /**
   * Yraw max.
   *
   * @return the double
   */
  public double yrawMax() {
    return yrawMax_;
  }

  /**
   * Yraw min.
   *
   * @return the double
   */
  public double yrawMin() {
    return yrawMin_;
  }

  /**
   * Act polarity.
   *
   * @return the double
   */
  public double actPolarity() {
    return actPolarity_;
  }

  /**
   * Was polarity.
   *
   * @return the double
   */
  public double wasPolarity() {
    return wasPolarity_;
  }

  /**
   * Pp c2.
   *
   * @return the double
   */
  public double pp_c2() {
    return pp_c2_;
  }

  /**
   * Pp c1.
   *
   * @return the double
   */
  public double pp_c1() {
    return pp_c1_;
  }

  /**
   * Pp c0.
   *
   * @return the double
   */
  public double pp_c0() {
    return pp_c0_;
  }

  /**
   * Umax pos.
   *
   * @return the double
   */
  public double umaxPos() {
    return umaxPos_;
  }

  /**
   * Umax neg.
   *
   * @return the double
   */
  public double umaxNeg() {
    return umaxNeg_;
  }

  /**
   * Prp c1.
   *
   * @return the double
   */
  public double prp_c1() {
    return prp_c1_;
  }

  /**
   * Prp c0.
   *
   * @return the double
   */
  public double prp_c0() {
    return prp_c0_;
  }

  /**
   * Nrp c1.
   *
   * @return the double
   */
  public double nrp_c1() {
    return nrp_c1_;
  }

  /**
   * Nrp c0.
   *
   * @return the double
   */
  public double nrp_c0() {
    return nrp_c0_;
  }

  /**
   * Cur dbpos.
   *
   * @return the double
   */
  public double curDBPOS() {
    return curDBPOS_;
  }

  /**
   * Cur dbneg.
   *
   * @return the double
   */
  public double curDBNEG() {
    return curDBNEG_;
  }

  /**
   * Cur min raw ang.
   *
   * @return the double
   */
  public double curMIN_RAW_ANG() {
    return curMIN_RAW_ANG_;
  }

  /**
   * Cur max raw ang.
   *
   * @return the double
   */
  public double curMAX_RAW_ANG() {
    return curMAX_RAW_ANG_;
  }

  /**
   * Cur actuator polarity.
   *
   * @return the double
   */
  public double curACTUATOR_POLARITY() {
    return curACTUATOR_POLARITY_;
  }

  /**
   * Cur sensor polarity.
   *
   * @return the double
   */
  public double curSENSOR_POLARITY() {
    return curSENSOR_POLARITY_;
  }

  /**
   * Cur pp c2.
   *
   * @return the double
   */
  public double curPP_C2() {
    return curPP_C2_;
  }

  /**
   * Cur pp c1.
   *
   * @return the double
   */
  public double curPP_C1() {
    return curPP_C1_;
  }

  /**
   * Cur pp c0.
   *
   * @return the double
   */
  public double curPP_C0() {
    return curPP_C0_;
  }

  /**
   * Cur umax.
   *
   * @return the double
   */
  public double curUMAX() {
    return curUMAX_;
  }

  /**
   * Cur umin.
   *
   * @return the double
   */
  public double curUMIN() {
    return curUMIN_;
  }

  /**
   * Cur prp c1.
   *
   * @return the double
   */
  public double curPRP_C1() {
    return curPRP_C1_;
  }

  /**
   * Cur prp c0.
   *
   * @return the double
   */
  public double curPRP_C0() {
    return curPRP_C0_;
  }

  /**
   * Cur nrp c1.
   *
   * @return the double
   */
  public double curNRP_C1() {
    return curNRP_C1_;
  }

  /**
   * Cur nrp c0.
   *
   * @return the double
   */
  public double curNRP_C0() {
    return curNRP_C0_;
  }

  /**
   * Strb.
   *
   * @return the string buffer
   */
  public StringBuffer strb() {
    // Returns the live buffer, not a copy, so text a caller appends is what display and serialize
    // use.
    return strb_;
  }

  /**
   * Sets the item count.
   *
   * @param itemCount the new item count
   */
  public void setItemCount(int itemCount) {
    // Changing the count does not change how many values deserialize reads or what serialize
    // sends.
    itemCount_ = itemCount;
  }

  /**
   * Sets the uraw d bpos.
   *
   * @param urawDBpos the new uraw d bpos
   */
  public void setUrawDBpos(double urawDBpos) {
    urawDBpos_ = urawDBpos;
  }

  /**
   * Sets the uraw d bneg.
   *
   * @param urawDBneg the new uraw d bneg
   */
  public void setUrawDBneg(double urawDBneg) {
    urawDBneg_ = urawDBneg;
  }

  /**
   * Sets the yraw max.
   *
   * @param yrawMax the new yraw max
   */
  public void setYrawMax(double yrawMax) {
    yrawMax_ = yrawMax;
  }

  /**
   * Sets the yraw min.
   *
   * @param yrawMin the new yraw min
   */
  public void setYrawMin(double yrawMin) {
    yrawMin_ = yrawMin;
  }

  /**
   * Sets the act polarity.
   *
   * @param actPolarity the new act polarity
   */
  public void setActPolarity(double actPolarity) {
    actPolarity_ = actPolarity;
  }

  /**
   * Sets the was polarity.
   *
   * @param wasPolarity the new was polarity
   */
  public void setWasPolarity(double wasPolarity) {
    wasPolarity_ = wasPolarity;
  }

  /**
   * Sets the pp c2.
   *
   * @param pp_c2 the new pp c2
   */
  public void setPp_c2(double pp_c2) {
    pp_c2_ = pp_c2;
  }

  /**
   * Sets the pp c1.
   *
   * @param pp_c1 the new pp c1
   */
  public void setPp_c1(double pp_c1) {
    pp_c1_ = pp_c1;
  }

  /**
   * Sets the pp c0.
   *
   * @param pp_c0 the new pp c0
   */
  public void setPp_c0(double pp_c0) {
    pp_c0_ = pp_c0;
  }

  /**
   * Sets the umax pos.
   *
   * @param umaxPos the new umax pos
   */
  public void setUmaxPos(double umaxPos) {
    umaxPos_ = umaxPos;
  }

  /**
   * Sets the umax neg.
   *
   * @param umaxNeg the new umax neg
   */
  public void setUmaxNeg(double umaxNeg) {
    umaxNeg_ = umaxNeg;
  }

  /**
   * Sets the prp c1.
   *
   * @param prp_c1 the new prp c1
   */
  public void setPrp_c1(double prp_c1) {
    prp_c1_ = prp_c1;
  }

  /**
   * Sets the prp c0.
   *
   * @param prp_c0 the new prp c0
   */
  public void setPrp_c0(double prp_c0) {
    prp_c0_ = prp_c0;
  }

  /**
   * Sets the nrp c1.
   *
   * @param nrp_c1 the new nrp c1
   */
  public void setNrp_c1(double nrp_c1) {
    nrp_c1_ = nrp_c1;
  }

  /**
   * Sets the nrp c0.
   *
   * @param nrp_c0 the new nrp c0
   */
  public void setNrp_c0(double nrp_c0) {
    nrp_c0_ = nrp_c0;
  }

  /**
   * Sets the cur dbpos.
   *
   * @param curDBPOS the new cur dbpos
   */
  public void setCurDBPOS(double curDBPOS) {
    curDBPOS_ = curDBPOS;
  }

  /**
   * Sets the cur dbneg.
   *
   * @param curDBNEG the new cur dbneg
   */
  public void setCurDBNEG(double curDBNEG) {
    curDBNEG_ = curDBNEG;
  }

  /**
   * Sets the cur min raw ang.
   *
   * @param curMIN_RAW_ANG the new cur min raw ang
   */
  public void setCurMIN_RAW_ANG(double curMIN_RAW_ANG) {
    curMIN_RAW_ANG_ = curMIN_RAW_ANG;
  }

  /**
   * Sets the cur max raw ang.
   *
   * @param curMAX_RAW_ANG the new cur max raw ang
   */
  public void setCurMAX_RAW_ANG(double curMAX_RAW_ANG) {
    curMAX_RAW_ANG_ = curMAX_RAW_ANG;
  }

  /**
   * Sets the cur actuator polarity.
   *
   * @param curACTUATOR_POLARITY the new cur actuator polarity
   */
  public void setCurACTUATOR_POLARITY(double curACTUATOR_POLARITY) {
    curACTUATOR_POLARITY_ = curACTUATOR_POLARITY;
  }

  /**
   * Sets the cur sensor polarity.
   *
   * @param curSENSOR_POLARITY the new cur sensor polarity
   */
  public void setCurSENSOR_POLARITY(double curSENSOR_POLARITY) {
    curSENSOR_POLARITY_ = curSENSOR_POLARITY;
  }

  /**
   * Sets the cur pp c2.
   *
   * @param curPP_C2 the new cur pp c2
   */
  public void setCurPP_C2(double curPP_C2) {
    curPP_C2_ = curPP_C2;
  }

  /**
   * Sets the cur pp c1.
   *
   * @param curPP_C1 the new cur pp c1
   */
  public void setCurPP_C1(double curPP_C1) {
    curPP_C1_ = curPP_C1;
  }

  /**
   * Sets the cur pp c0.
   *
   * @param curPP_C0 the new cur pp c0
   */
  public void setCurPP_C0(double curPP_C0) {
    curPP_C0_ = curPP_C0;
  }

  /**
   * Sets the cur umax.
   *
   * @param curUMAX the new cur umax
   */
  public void setCurUMAX(double curUMAX) {
    curUMAX_ = curUMAX;
  }

  /**
   * Sets the cur umin.
   *
   * @param curUMIN the new cur umin
   */
  public void setCurUMIN(double curUMIN) {
    curUMIN_ = curUMIN;
  }

  /**
   * Sets the cur prp c1.
   *
   * @param curPRP_C1 the new cur prp c1
   */
  public void setCurPRP_C1(double curPRP_C1) {
    curPRP_C1_ = curPRP_C1;
  }

  /**
   * Sets the cur prp c0.
   *
   * @param curPRP_C0 the new cur prp c0
   */
  public void setCurPRP_C0(double curPRP_C0) {
    curPRP_C0_ = curPRP_C0;
  }

  /**
   * Sets the cur nrp c1.
   *
   * @param curNRP_C1 the new cur nrp c1
   */
  public void setCurNRP_C1(double curNRP_C1) {
    curNRP_C1_ = curNRP_C1;
  }

  /**
   * Sets the cur nrp c0.
   *
   * @param curNRP_C0 the new cur nrp c0
   */
  public void setCurNRP_C0(double curNRP_C0) {
    curNRP_C0_ = curNRP_C0;
  }

  /**
   * Sets the strb.
   *
   * @param strb the new strb
   */
  public void setStrb(StringBuffer strb) {
    // The buffer passed in is kept as is, so later edits by the caller also change what gets sent.
    strb_ = strb;
  }

}
