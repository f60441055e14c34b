/*
 * Mutable bean describing a game character: its server, name, level, VIP level, guild membership,
 * profession, balance and friends. Every field is a string and null until set.
 * GetDataImpl.WsdkSetRole copies each one into the role report under a lowercase key, and
 * org.json's put drops a key whose value is null, so an unset field is left out of the request.
 */
package com.almevio.lihuo.domain;

public class RoleInfo {
	/**
	 * Sent as "serverid"; the upper-case field names here map to plain lowercase JSON keys.
	 */
	private String ServerId;//服务器区号
	private String ServerName;// 所在服务器名字
	private String RoleName;// 角色名字
	private String RoleId;// 角色ID
	private String RoleLevel;// 角色等级
	private String VipLevel; //VIP等级
	
	/**
	 * Sent as "rolebalance"; it is a string, so no number format is checked.
	 */
	private String gameRoleBalance;//游戏币余额
	/**
	 * Sent as "rolepower", and the gender below is sent as "rolegender".
	 */
	private String gameRolePower;  //战斗力
	private String gameRoleGender;  //性别
	private String partyId;// 角色的公会Id
	private String partyName;// 角色的公会名称
	/**
	 * Sent as "rolecdt"; the text is passed on exactly as the caller gives it.
	 */
	private String roleCreateTime;//角色创建日期
	/**
	 * This field and partyRoleId are sent as "partyrolename" and "partyroleid".
	 */
	private String partyRoleName;// 角色在公会中的职位名称
	private String partyRoleId;// 角色在公会中的职位Id
	private String professionId;//角色职业ID
	private String profession; //角色职业
	/**
	 * 游戏好友列表
	 */
	private String friendlist;
	
	public String getGameRoleBalance() {
		return gameRoleBalance;
	}
	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}
	
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public String getRoleCreateTime() {
		return roleCreateTime;
	}
	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
	public String getPartyId() {
		return partyId;
	}
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}
	
	public String getGameRoleGender() {
		return gameRoleGender;
	}
	public void setGameRoleGender(String gameRoleGender) {
		this.gameRoleGender = gameRoleGender;
	}
	public String getGameRolePower() {
		return gameRolePower;
	}
	public void setGameRolePower(String gameRolePower) {
		this.gameRolePower = gameRolePower;
	}
	public String getPartyRoleName() {
		return partyRoleName;
	}
	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}
	public String getPartyRoleId() {
		return partyRoleId;
	}
	public void setPartyRoleId(String partyRoleId) {
		this.partyRoleId = partyRoleId;
	}
	
	public String getProfessionId() {
		return professionId;
	}
	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getFriendlist() {
		return friendlist;
	}
	public void setFriendlist(String friendlist) {
		this.friendlist = friendlist;
	}
	/**
	 * The getters and setters below do plain reads and writes, with no checks or conversions.
	 */
	public String getServerId() {
		return ServerId;
	}
	public void setServerId(String serverId) {
		this.ServerId = serverId;
	}
	public String getServerName() {
		return ServerName;
	}
	public void setServerName(String serverName) {
		this.ServerName = serverName;
	}
	public String getRoleName() {
		return RoleName;
	}
	public void setRoleName(String roleName) {
		this.RoleName = roleName;
	}
	public String getRoleId() {
		return RoleId;
	}
	public void setRoleId(String roleId) {
		this.RoleId = roleId;
	}
	public String getVipLevel() {
		return VipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.VipLevel = vipLevel;
	}
	public String getRoleLevel() {
		return RoleLevel;
	}
	public void setRoleLevel(String roleLevel) {
		this.RoleLevel = roleLevel;
	}
	
}
