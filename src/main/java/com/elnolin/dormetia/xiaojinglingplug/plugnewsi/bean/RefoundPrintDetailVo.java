/*
 * Carries the data printed on a refund receipt: terminal, cashier, table and pickup numbers,
 * payment flow number, amounts and remarks, plus a flag that tells a reprint from a first print.
 * Every value, amounts included, is held as a String. Each accessor reads or writes its field
 * directly, except getShopName. That method asks the logged-in session on MyApplication for the
 * merchant name and falls back to the stored shopName only when that lookup throws.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;

public class RefoundPrintDetailVo {

	private String terminalNo; // 设备编号
	private String terminalName; // 设备名称
	private String operateCn; // 收银员
	private String peopleNum;// 用餐人数
	private String type; // 类型
	private String change; // 找零
	private String getNo; // 取餐号
	private String oldDeskNo; // 原桌号
	private String deskNo; // 桌号
	private String pFlowNo; // 支付流水
	private String saleDate;// 交易日期

	private String shopName;// 商户名称

	/**
	 * Amount fields are Strings, so this class neither parses nor rounds them; whatever text a
	 * caller sets is what the getter returns.
	 */
	private String totalAmt;// 应收金额
	private String discount;// 折扣金额
	private String orderWay; // 点餐方式
	private String discountRmk; // 折扣说明
	private String receiveAmt;// 实收金额
	private String refundType;// 退款方式（1--全额退款；2--部分退款）
	private String refundAmt; // 退款金额
	private String refundRealAmt;
	private String refundRmk;
	private boolean isPrintAgin; // 提示是重印还是正常打印

	private String rmks;// 备注

	private String receiptType; // 小票类型
	
	/**
	 * The boolean accessors drop the is prefix from the setter, so the pair is isPrintAgin and
	 * setPrintAgin; a new object starts with false.
	 */
	public boolean isPrintAgin() {
		return isPrintAgin;
	}

	public void setPrintAgin(boolean isPrintAgin) {
		this.isPrintAgin = isPrintAgin;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public String getTerminalName() {
		return terminalName;
	}

	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}

	public String getOperateCn() {
		return operateCn;
	}

	public void setOperateCn(String operateCn) {
		this.operateCn = operateCn;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public String getRefundAmt() {
		return refundAmt;
	}

	public void setRefundAmt(String refundAmt) {
		this.refundAmt = refundAmt;
	}

	public String getRefundRealAmt() {
		return refundRealAmt;
	}

	public void setRefundRealAmt(String refundRealAmt) {
		this.refundRealAmt = refundRealAmt;
	}

	public String getRefundRmk() {
		return refundRmk;
	}

	public void setRefundRmk(String refundRmk) {
		this.refundRmk = refundRmk;
	}

	public String getShopName() {
		try {
			// A null MyApplication.application or newSi_Login raises NullPointerException, which
			// the catch turns into the stored value; a null merchant name returned by the session
			// is passed through, not replaced.
			return MyApplication.application.newSi_Login.getMerchantName();
		} catch (Exception e) {
			return shopName;
		}
	}

	/**
	 * The value set here is returned only when the session lookup in getShopName throws, so while
	 * that lookup succeeds it has no effect on the result.
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getOldDeskNo() {
		return oldDeskNo;
	}

	public void setOldDeskNo(String oldDeskNo) {
		this.oldDeskNo = oldDeskNo;
	}

	public String getGetNo() {
		return getNo;
	}

	public void setGetNo(String getNo) {
		this.getNo = getNo;
	}

	public String getpFlowNo() {
		return pFlowNo;
	}

	public void setpFlowNo(String pFlowNo) {
		this.pFlowNo = pFlowNo;
	}

	public String getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountRmk() {
		return discountRmk;
	}

	public void setDiscountRmk(String discountRmk) {
		this.discountRmk = discountRmk;
	}

	public String getOrderWay() {
		return orderWay;
	}

	public void setOrderWay(String orderWay) {
		this.orderWay = orderWay;
	}

	public String getReceiveAmt() {
		return receiveAmt;
	}

	public void setReceiveAmt(String receiveAmt) {
		this.receiveAmt = receiveAmt;
	}

	public String getRmks() {
		return rmks;
	}

	public void setRmks(String rmks) {
		this.rmks = rmks;
	}

	public String getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(String receiptType) {
		this.receiptType = receiptType;
	}

}
