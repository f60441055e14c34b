/*
 * Carries one purchase's order, goods, server and role details as a mutable bean kept in private
 * fields. Every value is text except count, an int, and price, a double. The setters store what
 * they are given without checks or defaults. A text field that is never set stays null, and count
 * and price stay 0.
 */
package com.almevio.lihuo.domain;

public class PayInfor {
	private String amount; // 充值金额
	/**
	 * Number of items, kept as an int unlike the text amount, so it reads 0 until set.
	 */
	private int count;
	private double price; // 价格
	private String cpOrderID; // CP订单号
	/**
	 * Free-form extra parameters passed along as one string. The bean puts no format on them.
	 */
	private String extrasParams;
	private String gameRoleBalance; // 游戏币余额
	private String goodsdesc; // 商品描述
	private String goodsID; // 商品ID
	private String goodsName; // 商品名称
	private String partyName; // 工会名称
	private String roleId; // 角色ID
	private String roleName; // 角色名字
	private String serverId; // 服务器区号
	private String serverName; // 服务器名字
	private String userLevel; // 角色等级
	private String vipLevel; // VIP等级
	/**
	 * Signature text for the order. The bean stores whatever the caller computed and does not
	 * check it.
	 */
	private String sign;

	/**
	 * Because amount is text, the caller's number format, such as "6" or "6.0", is returned
	 * exactly as it was given.
	 */
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getCpOrderID() {
		return cpOrderID;
	}
	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}
	public String getExtrasParams() {
		return extrasParams;
	}
	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
	public String getGameRoleBalance() {
		return gameRoleBalance;
	}
	public void setGameRoleBalance(String gameRoleBalance) {
		this.gameRoleBalance = gameRoleBalance;
	}
	public String getGoodsdesc() {
		return goodsdesc;
	}
	public void setGoodsdesc(String goodsdesc) {
		this.goodsdesc = goodsdesc;
	}
	public String getGoodsID() {
		return goodsID;
	}
	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}

}
