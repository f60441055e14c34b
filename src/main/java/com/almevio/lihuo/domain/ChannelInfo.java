/*
 * Mutable holder for a channel name and ID; they start as "cps001" and "1" until
 * UConstants.getConfig overwrites them.
 */
package com.almevio.lihuo.domain;

public class ChannelInfo {
	 private String ChannelName="cps001";
	 private String  ChannelID="1";
	public String getChannelName() {
		return ChannelName;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public String getChannelID() {
		return ChannelID;
	}
	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}

}
