/*
 * Holds a member's full record as one flat set of private fields, each with a plain getter and
 * setter that store and return the value unchanged. The amounts mix types: balance is a double
 * while the other price fields are float, so values copied between them can gain or lose
 * precision. Counts, flags and codes are ints, and dates, contact details and card descriptors are
 * Strings with no parsing or validation here. Nothing in the class derives one field from another.
 */
package com.valdatro.magician.bean;

/**
 * 结算时，会员详细信息获取实体类
 */
public class MemberDetailBean {

    private String address;
    /**
     * The only double among the money fields. Narrowing it to a float elsewhere keeps only about
     * seven significant digits, so 12345678.9 would become 12345679.
     */
    private double balance;
    private String business_by;
    private String card_group_type;
    /**
     * An int code, and no constant or check in this class names or limits its values.
     */
    private int card_model;
    private String card_no;
    private String card_shop_name;
    private String card_type;
    private float conpay_numsume_price_all;
    private String credentials_no;
    private String credentials_type_name;
    /**
     * An int, unlike the float member_discount on MemberCardBean, so a fractional discount cannot
     * be held here.
     */
    private int discount;
    private String email;
    /**
     * Kept as a String like open_card_date, so comparing the two dates needs parsing outside this
     * class.
     */
    private String end_card_date;
    /**
     * Int counters such as fill_num and pay_num start at 0 and change only through their setters.
     */
    private int fill_num;
    /**
     * fill_price_all and the other float totals pick up rounding error if callers keep adding into
     * them.
     */
    private float fill_price_all;
    private float free_real_price;
    private int integral;
    /**
     * Stored as an int rather than a boolean, so any value, not just 0 or 1, can be set.
     */
    private int isupdatemobile;
    private float local_free_real_price;
    private int member_id;
    private String member_name;
    private String open_card_date;
    private int pay_num;
    private float real_price;
    /**
     * remaintimes, totaltimes and totalusetimes are independent ints, and the class never checks
     * that they agree, for example that 10 total minus 3 used leaves 7 remaining.
     */
    private int remaintimes;
    private String remark;
    /**
     * An int code with no mapping in this class, and the same holds for status below.
     */
    private int sex;
    private int status;
    /**
     * Kept as a String, so leading zeros or a plus sign survive exactly as entered.
     */
    private String telephone;
    private int totaltimes;
    private int totalusetimes;

    public String getAddress() {
        return address;
    }

    public double getBalance() {
        return balance;
    }

    public String getBusiness_by() {
        return business_by;
    }

    public String getCard_group_type() {
        return card_group_type;
    }

    public int getCard_model() {
        return card_model;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_shop_name() {
        return card_shop_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public float getConpay_numsume_price_all() {
        return conpay_numsume_price_all;
    }

    public String getCredentials_no() {
        return credentials_no;
    }

    public String getCredentials_type_name() {
        return credentials_type_name;
    }

    public int getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public String getEnd_card_date() {
        return end_card_date;
    }

    public int getFill_num() {
        return fill_num;
    }

    public float getFill_price_all() {
        return fill_price_all;
    }

    public float getFree_real_price() {
        return free_real_price;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsupdatemobile() {
        return isupdatemobile;
    }

    public float getLocal_free_real_price() {
        return local_free_real_price;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getOpen_card_date() {
        return open_card_date;
    }

    public int getPay_num() {
        return pay_num;
    }

    public float getReal_price() {
        return real_price;
    }

    public int getRemaintimes() {
        return remaintimes;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTotaltimes() {
        return totaltimes;
    }

    public int getTotalusetimes() {
        return totalusetimes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts any double, including negative values, and no range is enforced.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBusiness_by(String business_by) {
        this.business_by = business_by;
    }

    public void setCard_group_type(String card_group_type) {
        this.card_group_type = card_group_type;
    }

    public void setCard_model(int card_model) {
        this.card_model = card_model;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_shop_name(String card_shop_name) {
        this.card_shop_name = card_shop_name;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setConpay_numsume_price_all(float conpay_numsume_price_all) {
        this.conpay_numsume_price_all = conpay_numsume_price_all;
    }

    public void setCredentials_no(String credentials_no) {
        this.credentials_no = credentials_no;
    }

    public void setCredentials_type_name(String credentials_type_name) {
        this.credentials_type_name = credentials_type_name;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnd_card_date(String end_card_date) {
        this.end_card_date = end_card_date;
    }

    public void setFill_num(int fill_num) {
        this.fill_num = fill_num;
    }

    public void setFill_price_all(float fill_price_all) {
        this.fill_price_all = fill_price_all;
    }

    public void setFree_real_price(float free_real_price) {
        this.free_real_price = free_real_price;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsupdatemobile(int isupdatemobile) {
        this.isupdatemobile = isupdatemobile;
    }

    public void setLocal_free_real_price(float local_free_real_price) {
        this.local_free_real_price = local_free_real_price;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setOpen_card_date(String open_card_date) {
        this.open_card_date = open_card_date;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public void setReal_price(float real_price) {
        this.real_price = real_price;
    }

    public void setRemaintimes(int remaintimes) {
        this.remaintimes = remaintimes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotaltimes(int totaltimes) {
        this.totaltimes = totaltimes;
    }

    public void setTotalusetimes(int totalusetimes) {
        this.totalusetimes = totalusetimes;
    }
}
