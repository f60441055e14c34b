/*
 * Mutable bean holding the values a login request sends. Every field starts null, and callers set
 * them before GetDataImpl.WsdkLogin copies each one into the request JSON.
 */
package com.almevio.lihuo.domain;

public class LoginInfo {
	private String ChannelName; // 渠道名
	private String LoginUser; // 登录账号
	private String phoneType; // 设备类型区分
	/**
	 * Age is kept as text here; the server's reply age is stored separately in UserInfo.
	 */
	private String age;
	private String gameid;
	/**
	 * Sent unchanged under the key "extrasparams"; this class places no rule on its format.
	 */
	private String extrasparams;
	
	public String getExtrasparams() {
		return extrasparams;
	}

	public void setExtrasparams(String extrasparams) {
		this.extrasparams = extrasparams;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		this.ChannelName = channelName;
	}

	public String getLoginUser() {
		return LoginUser;
	}

	public void setLoginUser(String loginUser) {
		LoginUser = loginUser;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	
}
