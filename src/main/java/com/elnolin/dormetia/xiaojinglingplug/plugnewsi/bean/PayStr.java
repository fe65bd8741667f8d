/*
 * Mutable bean that collects one checkout's payment data: amounts, member and cashier details,
 * receipt options, the ordered item lines in row and the set-meal lines in setMealRow. Every
 * scalar field, money amounts and counts included, is a String, so callers format and parse
 * numbers themselves, and nothing here checks that the amounts agree. A few fields start with
 * non-null defaults; the rest, including both lists, start null.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.util.List;

/**
 * Unlike Member and PrintDetailVo, this class does not implement Serializable.
 */
public class PayStr {
    private String discountRmk;
    private String zeroAmt;
    private String itemType;
    /**
     * itemTotalAmt, receiveAmt, realAmt, zeroAmt, lastMoney and total are separate Strings, and
     * none is computed from another here. After the items change, each affected total must be set
     * again.
     */
    private String itemTotalAmt;
    private String rmks;
    private String memberId;
    private String memberTel;
    private String memberName;
    private String lastMoney;
    private String receiveAmt;
    private String realAmt;
    private String personCount;
    private String sendType;
    /**
     * Held as a String, whereas Member keeps superMerchantId and memberId as Integers. A value
     * copied from a Member with String.valueOf comes out as the text "null" if the Integer is
     * unset.
     */
    private String superiorMerchantId;
    private String total;
    private String codeName;
    private String fullNameCn;
    /**
     * isShowReceipt, posOrcash, rates and discountType, along with printCount below, start as the
     * string "0" or "1", so a new PayStr never returns null for them. Passing null to their
     * setters removes that guarantee.
     */
    private String isShowReceipt = "0";
    private String receiptTitle;
    private String receiptType;
    private String orderSource;
    private String posOrcash="0";
    private String rates="1";
    private String discountType="1";

    public String getRmks() {
        return rmks;
    }

    public void setRmks(String rmks) {
        this.rmks = rmks;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberTel() {
        return memberTel;
    }

    public void setMemberTel(String memberTel) {
        this.memberTel = memberTel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getItemTotalAmt() {
        return itemTotalAmt;
    }

    public void setItemTotalAmt(String itemTotalAmt) {
        this.itemTotalAmt = itemTotalAmt;
    }

    /**
     * A count held as text, so changing it means parsing and writing back. For example,
     * Integer.parseInt("0") + 1 gives 1, which is stored as "1".
     */
    private String printCount = "0";

    public String getPrintCount() {
        return printCount;
    }

    public void setPrintCount(String printCount) {
        this.printCount = printCount;
    }

    private String cashierName;
    private String cashierNo;

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    private String backCol1;

    public String getBackCol1() {
        return backCol1;
    }

    public void setBackCol1(String backCol1) {
        this.backCol1 = backCol1;
    }

    public String getIsShowReceipt() {
        return isShowReceipt;
    }

    public void setIsShowReceipt(String isShowReceipt) {
        this.isShowReceipt = isShowReceipt;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getFullNameCn() {
        return fullNameCn;
    }

    public void setFullNameCn(String fullNameCn) {
        this.fullNameCn = fullNameCn;
    }

    public String getSuperiorMerchantId() {
        return superiorMerchantId;
    }

    public void setSuperiorMerchantId(String superiorMerchantId) {
        this.superiorMerchantId = superiorMerchantId;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getRealAmt() {
        return realAmt;
    }

    public void setRealAmt(String realAmt) {
        this.realAmt = realAmt;
    }

    public String getReceiveAmt() {
        return receiveAmt;
    }

    public void setReceiveAmt(String receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public String getZeroAmt() {
        return zeroAmt;
    }

    public void setZeroAmt(String zeroAmt) {
        this.zeroAmt = zeroAmt;
    }

    public String getPosOrcash() {
        return posOrcash;
    }

    public void setPosOrcash(String posOrcash) {
        this.posOrcash = posOrcash;
    }

    public String getRates() {
        return rates;
    }

    public void setRates(String rates) {
        this.rates = rates;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Stays null until setRow is called, so callers that iterate it must check for null. The
     * getter returns the stored list itself, so adding lines through it changes this PayStr.
     */
    private List<Row> row;
    public List<Row> getRow() {
        return row;
    }

    public void setRow(List<Row> row) {
        this.row = row;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getDiscountRmk() {
        return discountRmk;
    }

    public void setDiscountRmk(String discountRmk) {
        this.discountRmk = discountRmk;
    }

    /**
     * A second list of Row objects, separate from row; neither list refers to the other. It is
     * likewise null until set.
     */
    private List<Row> setMealRow;

    public List<Row> getSetMealRow() {
        return setMealRow;
    }

    public void setSetMealRow(List<Row> setMealRow) {
        this.setMealRow = setMealRow;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }
}
