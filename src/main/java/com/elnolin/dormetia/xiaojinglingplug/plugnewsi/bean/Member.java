/*
 * Mutable serializable bean for one store member. It carries identity and contact fields,
 * stored-value money amounts, the recharge rule applied to a top-up, and paging and date-range
 * fields, so the same object can also serve as query criteria. No setter checks its input or
 * derives another field, so the caller must fill related values together. Getters return the
 * stored references directly, and only getGiveAmount replaces null with a default.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members.
 * Adding, removing or retyping a field changes that value, and Member instances serialized before
 * the change then fail to deserialize.
 */
public class Member implements Serializable {
	
    /**
	 * 总储值的钱
	 */
	private Double totalAmount;
	
	/**
	 * May be null. Read it through getGiveAmount, which turns null into 0.0; the totalAmount,
	 * amount and foregift getters pass null through unchanged.
	 */
	private Double giveAmount;
	
	private Double amount;
	
	private Double foregift;
	
	/**
	 * 充值规则
	 */
    private Integer firstRecharge;
    /**
     * firstRecharge, discount, chargeMoney and returnMoney are whole-number Integers, while
     * rechargeAmount and returnAmount below are Doubles. Nothing here converts between them or
     * keeps them consistent, so whoever fills the recharge rule must also set the amounts.
     */
    private Integer discount;
    private Integer chargeMoney;
    private Integer returnMoney;
    private Double rechargeAmount; // 应收
    private Double returnAmount; // 返还
	
	
	
	/**
	 * Identifiers are boxed Integers and stay null until set. Unboxing an unset one into an int
	 * throws, and == compares object identity rather than value. PayStr carries memberId as a
	 * String, so copying between the two needs a conversion.
	 */
	private Integer memberId;
	private Integer memberCardId;
	private Integer memberSourceId;
	private Integer memberLevelId;
	private String memberLevelName;
    
    /**
     * gmtModified, birthday and addWeiXinTime are mutable Date objects kept by reference. The
     * setters store the caller's Date and the getters return that same object, so changing the
     * Date after passing it in or reading it out changes this member.
     */
    private Date gmtModified;
    private String loginName;
    private String memberName;
    private String accountNo;
    private String mobile;
    private String weixin;
    private String telephone;
    private String email;
    private String qq;
    private String city;
    private String province;
    private String country;
    private String address;
    private String credentialNo;
    private Date birthday;
    private String memo;
    private Integer sexId;
    private Integer status;
    private Integer merchantId;
    private String memberAvatarUrl;
    private String nickName;
    private String password;
    private Integer superMerchantId;
    private String  merchantName;
    private String memberNo;
    private String createCn;
    private String modifiedCn;
    private String memberCardNo;
    private String openId;
    private String headImgUrl;
    private long gmtCreated;
    public Double getForegift() {
		return foregift;
	}
	public void setForegift(Double foregift) {
		this.foregift = foregift;
	}
	public Double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public Double getGiveAmount() {
		// The conditional mixes int 0 with a Double, so the Double is unboxed and the result is
		// reboxed. An unset value returns 0.0 and a stored 12.5 returns 12.5, so this getter never
		// returns null.
		return giveAmount == null ? 0 : giveAmount;
	}
	public void setGiveAmount(Double giveAmount) {
		this.giveAmount = giveAmount;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Integer getSuperMerchantId() {
		return superMerchantId;
	}
	public void setSuperMerchantId(Integer superMerchantId) {
		this.superMerchantId = superMerchantId;
	}
    public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getMemberNo() {
		return memberNo;
	}
	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}
	public String getCreateCn() {
		return createCn;
	}
	/**
	 * Reads a field declared further down with the paging fields. Java allows this forward
	 * reference, so moving the declarations does not affect these accessors.
	 */
	public Integer getCurrentPage() {
		return currentPage;
	}
	public String getEmail() {
		return email;
	}
	public String getWeixin() {
		return weixin;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	public String getCredentialNo() {
		return credentialNo;
	}
	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * employeeId and endDate, like startDate below, sit among the query fields rather than the
	 * profile. endDate and startDate are plain Strings, so their format is whatever the caller
	 * puts in, and nothing here parses or compares them.
	 */
	private Integer employeeId;
    private String endDate;
    
    public Integer getEmployeeId() {
		return employeeId;
	}
	public String getEndDate() {
		return endDate;
	}
	public Date getGmtModified() {
		return gmtModified;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getMemberAvatarUrl() {
		return memberAvatarUrl;
	}
	public Integer getMemberId() {
		return memberId;
	}
	public Integer getMemberLevelId() {
		return memberLevelId;
	}
	public String getMemberName() {
		return memberName;
	}
	public Integer getMemberSourceId() {
		return memberSourceId;
	}
	public String getMemo() {
		return memo;
	}
	
	public Integer getMerchantId() {
		return merchantId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getModifiedCn() {
		return modifiedCn;
	}
	public String getNickName() {
		return nickName;
	}
	public Integer getOffset() {
		return offset;
	}
	
	public Integer getPageSize() {
		return pageSize;
	}
	public String getQq() {
		return qq;
	}
	public Integer getSexId() {
		return sexId;
	}
	public String getStartDate() {
		return startDate;
	}
	public Integer getStatus() {
		return status;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setCreateCn(String createCn) {
		this.createCn = createCn;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setMemberAvatarUrl(String memberAvatarUrl) {
		this.memberAvatarUrl = memberAvatarUrl;
	}
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	public void setMemberLevelId(Integer memberLevelId) {
		this.memberLevelId = memberLevelId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setMemberSourceId(Integer memberSourceId) {
		this.memberSourceId = memberSourceId;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMerchantId(Integer merchantId) {
		this.merchantId = merchantId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModifiedCn(String modifiedCn) {
		this.modifiedCn = modifiedCn;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setSexId(Integer sexId) {
		this.sexId = sexId;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * offset, currentPage and pageSize are independent Integers, and nothing here derives offset
	 * from the other two. A caller that sets one must set the others to match.
	 */
	private Integer offset;
	private Integer currentPage;
    private Integer pageSize;
    private String startDate;
	public String getMemberLevelName() {
		return memberLevelName;
	}
	public void setMemberLevelName(String memberLevelName) {
		this.memberLevelName = memberLevelName;
	}
	public String getMemberCardNo() {
		return memberCardNo;
	}
	public void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}
	/**
	 * Unlike getGiveAmount, returns null when unset. For example, getAmount() + getGiveAmount()
	 * throws NullPointerException while amount is null, even though the second term would be 0.0.
	 */
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Integer getMemberCardId() {
		return memberCardId;
	}
	public void setMemberCardId(Integer memberCardId) {
		this.memberCardId = memberCardId;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public Integer getFirstRecharge() {
		return firstRecharge;
	}
	public void setFirstRecharge(Integer firstRecharge) {
		this.firstRecharge = firstRecharge;
	}
	public Integer getDiscount() {
		return discount;
	}
	public void setDiscount(Integer discount) {
		this.discount = discount;
	}
	public Integer getChargeMoney() {
		return chargeMoney;
	}
	public void setChargeMoney(Integer chargeMoney) {
		this.chargeMoney = chargeMoney;
	}
	public Integer getReturnMoney() {
		return returnMoney;
	}
	public void setReturnMoney(Integer returnMoney) {
		this.returnMoney = returnMoney;
	}
	public Double getRechargeAmount() {
		return rechargeAmount;
	}
	public void setRechargeAmount(Double rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}
	public Double getReturnAmount() {
		return returnAmount;
	}
	public void setReturnAmount(Double returnAmount) {
		this.returnAmount = returnAmount;
	}
	private Date addWeiXinTime;
	public Date getAddWeiXinTime() {
		return addWeiXinTime;
	}
	public void setAddWeiXinTime(Date addWeiXinTime) {
		this.addWeiXinTime = addWeiXinTime;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	/**
	 * Returns a primitive long, so a member never given a creation time reads 0 rather than null,
	 * and that cannot be told apart from a real value of 0.
	 */
	public long getGmtCreated() {
		return gmtCreated;
	}
	public void setGmtCreated(long gmtCreated) {
		this.gmtCreated = gmtCreated;
	}
}
