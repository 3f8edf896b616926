/*
 * Holds a configuration's name, entity index and entity type. It also holds three parallel Vectors
 * of strings: an instance name, an entity type name and a short suffix for each of ten entity
 * kinds. The int constants VEHICLE through CONTROLDATA are the shared positions in all three
 * Vectors, and each named getter and setter reads or replaces the element at its constant. The
 * constructor fills every slot first, so the setters, which replace rather than insert, stay in
 * range.
 */
package com.lorrorix.bighorn.vehicle.config.common;

import java.util.Vector;

public class VcConfig
{
	public static final int VEHICLE =      0;
	public static final int CONTROLLER =   1;
	public static final int CALIBRATION =  2;
	public static final int MEAS =         3;
	public static final int STEERMEAS =    4;
	public static final int STEEROUT =     5;
	public static final int JOB =          6;
	public static final int IMPLEMENT =    7;
	public static final int SIMVEHICLE =   8;
	public static final int CONTROLDATA = 9;
	/**
	 * VCCONFIG is 10, one past the last slot of the three Vectors, so using it as an index into
	 * them makes elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public static final int VCCONFIG =    10;

	private int entityIndex_ = 0;
	/**
	 * Starts as an empty string rather than null, so name() returns a String even before setName
	 * is called.
	 */
	private String name_ = new String("");
	private String entityTypeName_ = new String("");
	private int entityType_ = 0;
	private Vector instancesName_ = new Vector();
	private Vector instancesETN_ = new Vector();
	private Vector suffixes_ = new Vector();

	/**
	 * The order of the adds must match the constants. For example, index 9 in each list is the
	 * CONTROLDATA slot, and reordering the adds would shift what every named getter returns.
	 */
	public VcConfig()
	{
		instancesName_.add("VEHICLE");
		instancesName_.add("CONTROLLER");
		instancesName_.add("CALIBRATION");
		instancesName_.add("MEAS");
		instancesName_.add("STEERMEAS");
		instancesName_.add("STEEROUT");
		instancesName_.add("JOB");
		instancesName_.add("IMPLEMENT");
		instancesName_.add("SIMVEHICLE");
		instancesName_.add("CONTROLDATA");

		instancesETN_.add("Vehicle");
		instancesETN_.add("Controller");
		instancesETN_.add("Calibration");
		instancesETN_.add("Meas");
		instancesETN_.add("SteerMeas");
		instancesETN_.add("SteerOut");
		instancesETN_.add("Job");
		instancesETN_.add("Implement");
		instancesETN_.add("SimVehicle");
		instancesETN_.add("ControlData");

		// Suffixes have no named getter or setter and can only be reached as a whole through
		// suffixes().
		suffixes_.add("Veh");
		suffixes_.add("Ctrl");
		suffixes_.add("Cal");
		suffixes_.add("Meas");
		suffixes_.add("SMeas");
		suffixes_.add("SOut");
		suffixes_.add("Job");
		suffixes_.add("Impl");
		suffixes_.add("SVeh");
		suffixes_.add("CD");
	}

	/**
	 * Drops the last three characters of the name, so "North_A1" gives "North". A name shorter
	 * than three characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public String customerName()
	{
		return( name_.substring(0, name_.length() - 3) );
	}

	public int entityIndex() { return(entityIndex_); }
	public String name() { return(name_); }
	public String entityTypeName() { return(entityTypeName_); }
	public int entityType() { return(entityType_); }

	/**
	 * These return the live Vectors, so a caller's changes show up in the named getters.
	 */
	public Vector instancesName() { return(instancesName_); }
	public Vector instancesETN() { return(instancesETN_); }

	public Vector suffixes() { return(suffixes_); }
	
	/**
	 * Each getter casts its element to String. The setters only accept String, but anything added
	 * through the live Vectors must also be a String or the cast fails.
	 */
	public String vehicleName() { return( (String) instancesName_.elementAt(VEHICLE) ); }
	public String controllerName() { return( (String) instancesName_.elementAt(CONTROLLER) ); }
	public String calibrationName() { return( (String) instancesName_.elementAt(CALIBRATION) ); }
	public String measName() { return( (String) instancesName_.elementAt(MEAS) ); }
	public String steerMeasName() { return( (String) instancesName_.elementAt(STEERMEAS) ); }
	public String steerOutName() { return( (String) instancesName_.elementAt(STEEROUT) ); }
	public String jobName() { return( (String) instancesName_.elementAt(JOB) ); }
	public String implementName() { return( (String) instancesName_.elementAt(IMPLEMENT) ); }
	public String simVehicleName() { return( (String) instancesName_.elementAt(SIMVEHICLE) ); }
	public String controlDataName() { return( (String) instancesName_.elementAt(CONTROLDATA) ); }

	public String vehicleETN() { return( (String) instancesETN_.elementAt(VEHICLE) ); }
	public String controllerETN() { return( (String) instancesETN_.elementAt(CONTROLLER) ); }
	public String calibrationETN() { return( (String) instancesETN_.elementAt(CALIBRATION) ); }
	public String measETN() { return( (String) instancesETN_.elementAt(MEAS) ); }
	public String steerMeasETN() { return( (String) instancesETN_.elementAt(STEERMEAS) ); }
	public String steerOutETN() { return( (String) instancesETN_.elementAt(STEEROUT) ); }
	public String jobETN() { return( (String) instancesETN_.elementAt(JOB) ); }
	public String implementETN() { return( (String) instancesETN_.elementAt(IMPLEMENT) ); }
	public String simVehicleETN() { return( (String) instancesETN_.elementAt(SIMVEHICLE) ); }
	public String controlDataETN() { return( (String) instancesETN_.elementAt(CONTROLDATA) ); }

	public void setEntityIndex(int ei) { entityIndex_ = ei; }
	public void setName(String n) { name_ = n; }
	public void setEntityTypeName(String etn) { entityTypeName_ = etn; }
	public void setEntityType(int et) { entityType_ = et; }
	
	/**
	 * setElementAt replaces the value at the kind's fixed position and leaves the Vector's size at
	 * ten.
	 */
	public void setVehicleName(String n) { instancesName_.setElementAt(n, VEHICLE); }
	public void setControllerName(String n) { instancesName_.setElementAt(n, CONTROLLER); }
	public void setCalibrationName(String n) { instancesName_.setElementAt(n, CALIBRATION); }
	public void setMeasName(String n) { instancesName_.setElementAt(n, MEAS); }
	public void setSteerMeasName(String n) { instancesName_.setElementAt(n, STEERMEAS); }
	public void setSteerOutName(String n) { instancesName_.setElementAt(n, STEEROUT); }
	public void setJobName(String n) { instancesName_.setElementAt(n, JOB); }
	public void setImplementName(String n) { instancesName_.setElementAt(n, IMPLEMENT); }
	public void setSimVehicleName(String n) { instancesName_.setElementAt(n, SIMVEHICLE); }
	public void setControlDataName(String n) { instancesName_.setElementAt(n, CONTROLDATA); }

	public void setVehicleETN(String e) { instancesETN_.setElementAt(e, VEHICLE); }
	public void setControllerETN(String e) { instancesETN_.setElementAt(e, CONTROLLER); }
	public void setCalibrationETN(String e) { instancesETN_.setElementAt(e, CALIBRATION); }
	public void setMeasETN(String e) { instancesETN_.setElementAt(e, MEAS); }
	public void setSteerMeasETN(String e) { instancesETN_.setElementAt(e, STEERMEAS); }
	public void setSteerOutETN(String e) { instancesETN_.setElementAt(e, STEEROUT); }
	public void setJobETN(String e) { instancesETN_.setElementAt(e, JOB); }
	public void setImplementETN(String e) { instancesETN_.setElementAt(e, IMPLEMENT); }
	public void setSimVehicleETN(String e) { instancesETN_.setElementAt(e, SIMVEHICLE); }
	public void setControlDataETN(String e) { instancesETN_.setElementAt(e, CONTROLDATA); }
}
