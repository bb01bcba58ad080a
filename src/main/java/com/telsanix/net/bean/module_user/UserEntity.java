package com.telsanix.net.bean.module_user;

import java.io.Serializable;
import java.util.List;

/**
 * All fields start at their defaults: 0 for ints, null for id, strings and tags.
 */
public class UserEntity implements Serializable {

	/**
	 * Keep this at 1L: changing it makes earlier serialized instances fail to deserialize. With
	 * the same value, added fields stay compatible and come back as defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * age
	 */
	private int age;
	/**
	 * height
	 */
	private String height;
	/**
	 * id
	 */
	private Long id;
	/**
	 * line
	 */
	private int line;
	/**
	 * name
	 */
	private String name;
	/**
	 * phone
	 */
	private String phone;
	/**
	 * portrait
	 */
	private String portrait;
	/**
	 * qrcode
	 */
	private String qrcode;
	/**
	 * sex
	 */
	private int sex;
	/**
	 * stepsPurpose
	 */
	private int stepsPurpose;
	/**
	 * tags
	 */
	private List<String> tags;
	/**
	 * userAchivesUrl
	 */
	private String userAchivesUrl;
	/**
	 * username
	 */
	private String username;
	/**
	 * weight
	 */
	private String weight;

	/**
	 * Set age
	 * 
	 * @param age
	 */
	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Get age
	 * 
	 * @return
	 */
	public int getAge() {
		return this.age;
	}

	/**
	 * Set height
	 * 
	 * @param height
	 */
	public void setHeight(String height) {
		// height and weight are Strings, not numbers; no unit or format is enforced here.
		this.height = height;
	}

	/**
	 * Get height
	 * 
	 * @return
	 */
	public String getHeight() {
		return this.height;
	}

	/**
	 * Set id
	 * 
	 * @param id
	 */
	public void setId(Long id) {
		// Boxed Long, so id can be null, unlike the int fields; unboxing a null id throws
		// NullPointerException.
		this.id = id;
	}

	/**
	 * Get id
	 * 
	 * @return
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * Set line
	 * 
	 * @param line
	 */
	public void setLine(int line) {
		this.line = line;
	}

	/**
	 * Get line
	 * 
	 * @return
	 */
	public int getLine() {
		return this.line;
	}

	/**
	 * Set name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get name
	 * 
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Set phone
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Get phone
	 * 
	 * @return
	 */
	public String getPhone() {
		return this.phone;
	}

	/**
	 * Set portrait
	 * 
	 * @param portrait
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * Get portrait
	 * 
	 * @return
	 */
	public String getPortrait() {
		return this.portrait;
	}

	/**
	 * Set qrcode
	 * 
	 * @param qrcode
	 */
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	/**
	 * Get qrcode
	 * 
	 * @return
	 */
	public String getQrcode() {
		return this.qrcode;
	}

	/**
	 * Set sex
	 * 
	 * @param sex
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Get sex
	 * 
	 * @return
	 */
	public int getSex() {
		return this.sex;
	}

	/**
	 * Set stepsPurpose
	 * 
	 * @param stepsPurpose
	 */
	public void setStepsPurpose(int stepsPurpose) {
		this.stepsPurpose = stepsPurpose;
	}

	/**
	 * Get stepsPurpose
	 * 
	 * @return
	 */
	public int getStepsPurpose() {
		return this.stepsPurpose;
	}

	/**
	 * Set tags
	 * 
	 * @param tags
	 */
	public void setTags(List<String> tags) {
		// Stored as passed, not copied, so later changes to the caller's list show here.
		// Serialization also needs the list instance itself to be serializable.
		this.tags = tags;
	}

	/**
	 * Get tags
	 * 
	 * @return
	 */
	public List<String> getTags() {
		return this.tags;
	}

	/**
	 * Set userAchivesUrl
	 * 
	 * @param userAchivesUrl
	 */
	public void setUserAchivesUrl(String userAchivesUrl) {
		this.userAchivesUrl = userAchivesUrl;
	}

	/**
	 * Get userAchivesUrl
	 * 
	 * @return
	 */
	public String getUserAchivesUrl() {
		return this.userAchivesUrl;
	}

	/**
	 * Set username
	 * 
	 * @param username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Get username
	 * 
	 * @return
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * Set weight
	 * 
	 * @param weight
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Get weight
	 * 
	 * @return
	 */
	public String getWeight() {
		return this.weight;
	}

}
