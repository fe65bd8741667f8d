/*
 * Bean for one refund record in a refund order list. It extends BaseNewSi and adds the original
 * trade number, refund number, amounts, time, reason and status.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

public class NewSi_RefundOrderList extends BaseNewSi {
	private static final long serialVersionUID = -8547081199967990389L;
	private String outTradeNo;
	private String refundNo;
	/**
	 * refundAmount is a double and refundFee an int, and nothing here ties them together. Both
	 * default to 0 rather than null, so an unset refund reads as a zero amount.
	 */
	private double refundAmount;
	private int refundFee;
	/**
	 * time and refundsStatus are kept as raw Strings, and nothing here parses or checks them.
	 */
	private String time;
	private String refundReason;
	private String refundsStatus;

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getOutTradeNo() {
		return outTradeNo;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	public String getRefundNo() {
		return refundNo;
	}
	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
	public double getRefundAmount() {
		return refundAmount;
	}
	public void setRefundAmount(double refundAmount) {
		this.refundAmount = refundAmount;
	}
	public int getRefundFee() {
		return refundFee;
	}
	public void setRefundFee(int refundFee) {
		this.refundFee = refundFee;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
    public String getRefundsStatus() {
        return refundsStatus;
    }
    public void setRefundsStatus(String refundsStatus) {
        this.refundsStatus = refundsStatus;
    }
    
}
