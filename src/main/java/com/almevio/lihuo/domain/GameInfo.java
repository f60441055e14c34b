/*
 * Holds the game id as text, with a plain getter and setter.
 */
package com.almevio.lihuo.domain;

public class GameInfo {
	private String gameid;

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

}
