/*
 * Holds one logged-in user's login time, account name, token and age, all as text, with plain
 * accessors. Each value is null until it is set.
 */
package com.almevio.lihuo.domain;

public class UserInfo {
	private String login_time; // 登录时间
	private String username; // 账号
	private String token;
	/**
	 * Age is kept as text, not as a number.
	 */
	private String age;

	public String getLogin_time() {
		return login_time;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

}
