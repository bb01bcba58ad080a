/*
 * Holds a device number plus update and expire date strings and four type strings, all as public
 * fields that also have getters and setters. It implements Serializable so it can go through Java
 * serialization, and toString lists every field.
 */
package com.evmero.protocol.model.data;

import java.io.Serializable;

/**
 * Every field is public, so direct writes skip the setters; both routes reach the same storage.
 */
public class UserDateInfo implements Serializable {
	public int deviceNumber;
	public String updateDate;
	public String expireDate;
	public String basicType;
	public String oxygenType;
	public String hrvType;
	public String femaleType;

	public int getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(int deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setBasicType(String basicType) {
		this.basicType = basicType;
	}

	public String getBasicType() {
		return basicType;
	}

	public void setOxygenType(String oxygenType) {
		this.oxygenType = oxygenType;
	}

	public String getOxygenType() {
		return oxygenType;
	}

	public void setHrvType(String hrvType) {
		this.hrvType = hrvType;
	}

	public String getHrvType() {
		return hrvType;
	}

	public void setFemaleType(String femaleType) {
		this.femaleType = femaleType;
	}

	public String getFemaleType() {
		return femaleType;
	}

	@Override
	public String toString() {
		// String fields that were never set print as null.
		return "UserDateInfo" + "{" + "deviceNubmer=" + deviceNumber
				+ ", updateDate='" + updateDate + "'" + ", expireDate='"
				+ expireDate + "'" + ",basicType=" + basicType + "',"
				+ "oxygenType=" + oxygenType + "'," + "hrvType=" + hrvType
				+ "'," + "femaleType=" + femaleType + "'" + "}";
	}
}
