/*
 * Collects details of a crashed app run, such as app and system version, device, memory, screen,
 * network, message text and time, plus two integer codes, into one object with public fields and
 * matching getters and setters. It is not Parcelable, so it moves only as a plain Java object;
 * whatever sends or stores it reads the fields directly or through the accessors.
 */
package com.valdatro.magician.bean;

public class FatalExceptionInfo {
	public String versionname;
	public String systemversion;
	public String deviceno;
	public String phonemodel;
	/**
	 * Memory and screen figures are kept as Strings, so any unit or formatting is decided by
	 * whoever fills them in.
	 */
	public String heapsize;
	public String totalmemory;
	public String resolution;
	public String networktype;
	public String message;
	public String messagedetail;
	public String exceptiontime;
	/**
	 * Starts at 1, and apptypecode at 0, so both codes have a value even if no setter is called;
	 * every String field stays null until it is set.
	 */
	public int oscode = 1;

	public int apptypecode = 0;
	public String channelname;



	/**
	 * The fields are public, so these accessors and direct field access both reach the same value.
	 */
	public int getApptypecode() {
		return apptypecode;
	}
	public String getChannelname() {
		return channelname;
	}
	public String getDeviceno() {
		return deviceno;
	}
	public String getExceptiontime() {
		return exceptiontime;
	}
	public String getHeapsize() {
		return heapsize;
	}
	public String getMessage() {
		return message;
	}
	public String getMessagedetail() {
		return messagedetail;
	}
	public String getNetworktype() {
		return networktype;
	}
	public int getOscode() {
		return oscode;
	}
	public String getPhonemodel() {
		return phonemodel;
	}
	public String getResolution() {
		return resolution;
	}
	public String getSystemversion() {
		return systemversion;
	}
	public String getTotalmemory() {
		return totalmemory;
	}
	public String getVersionname() {
		return versionname;
	}
	public void setApptypecode(int apptypecode) {
		this.apptypecode = apptypecode;
	}
	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}
	public void setDeviceno(String deviceno) {
		this.deviceno = deviceno;
	}
	public void setExceptiontime(String exceptiontime) {
		this.exceptiontime = exceptiontime;
	}
	public void setHeapsize(String heapsize) {
		this.heapsize = heapsize;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessagedetail(String messagedetail) {
		this.messagedetail = messagedetail;
	}
	public void setNetworktype(String networktype) {
		this.networktype = networktype;
	}
	public void setOscode(int oscode) {
		this.oscode = oscode;
	}
	public void setPhonemodel(String phonemodel) {
		this.phonemodel = phonemodel;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public void setSystemversion(String systemversion) {
		this.systemversion = systemversion;
	}
	public void setTotalmemory(String totalmemory) {
		this.totalmemory = totalmemory;
	}
	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

}
