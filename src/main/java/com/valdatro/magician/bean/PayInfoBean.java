/*
 * Describes one payment entry: card and member numbers, a title and pay id, money amounts, rate,
 * score, level, currency symbol, scan-pay link and order number. Each field is read and written
 * through a plain accessor with no validation or arithmetic, so amounts such as balance and
 * RealMoney hold only what callers set. It is Serializable with the same fixed serialVersionUID as
 * the other payment beans here.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
	private static final long serialVersionUID = 19840902L;
	private String CardNum;
	private String member_no;// 会员编号

	private String title;

	private int payId;

	/**
	 * isPeer is read with isPeer() and written with setPeer(boolean), not with getIsPeer or
	 * setIsPeer, and it starts false.
	 */
	private boolean isPeer;

	/**
	 * isNeedPwd starts at 1, while every other field starts at zero, false or null, so
	 * getIsNeedPwd returns 1 on a fresh instance until a setter stores another value.
	 */
	private int isNeedPwd = 1;// 是否需要密码

	/**
	 * The money fields are floats and carry about seven significant digits; for example, 12345.67f
	 * is stored as 12345.669921875.
	 */
	private float PreMoney;// 预付款
	private float CastMoney;// 现金
	private float FreeMoney;// 赠送
	private float balance;// 剩余支付金额

	private float RealMoney;// 实际支付金额

	private String typeName;

	/**
	 * rate is stored alongside the amounts but is never applied to them here; any conversion
	 * happens wherever the caller uses it.
	 */
	private float rate;// 汇率
	private int score;// 会员积分
	private int member_level;// 会员级别

	private String symbol;// 货币符号
	private String pay_url;// 扫码支付的链接
	private String OrderNum;

	public float getBalance() {
		return balance;
	}

	public String getCardNum() {
		return CardNum;
	}

	public float getCastMoney() {
		return CastMoney;
	}

	public float getFreeMoney() {
		return FreeMoney;
	}

	public int getIsNeedPwd() {
		return isNeedPwd;
	}

	public int getMember_level() {
		return member_level;
	}

	public String getMember_no() {
		return member_no;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public int getPayId() {
		return payId;
	}

	public String getPay_url() {
		return pay_url;
	}

	public float getPreMoney() {
		return PreMoney;
	}

	public float getRate() {
		return rate;
	}

	public float getRealMoney() {
		return RealMoney;
	}

	public int getScore() {
		return score;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTitle() {
		return title;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isPeer() {
		return isPeer;
	}


	public void setBalance(float balance) {
		this.balance = balance;
	}


	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}

	public void setCastMoney(float castMoney) {
		CastMoney = castMoney;
	}

	public void setFreeMoney(float freeMoney) {
		FreeMoney = freeMoney;
	}

	public void setIsNeedPwd(int isNeedPwd) {
		this.isNeedPwd = isNeedPwd;
	}

	public void setMember_level(int member_level) {
		this.member_level = member_level;
	}

	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public void setPeer(boolean isPeer) {
		this.isPeer = isPeer;
	}

	public void setPreMoney(float preMoney) {
		PreMoney = preMoney;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setRealMoney(float realMoney) {
		RealMoney = realMoney;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
