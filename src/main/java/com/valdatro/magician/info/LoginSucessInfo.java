/*
 * Holds everything the login reply returns in one flat object: who the user is, the shop they
 * belong to, their personal details, the purview tree and the production types. Every member is a
 * plain field behind a getter and setter with no checks, so values arrive exactly as parsed.
 * Fields never set keep the Java defaults: 0 for the ints and null for the strings and lists.
 */
package com.valdatro.magician.info;

import com.valdatro.magician.utils.LevelListInfo;
import java.util.ArrayList;

/**
 * Data of the login reply: the session token (sent back on later requests), the shop and the user,
 * the purview tree and the production types.
 */
public class LoginSucessInfo {

    /**
     * Numeric id of the logged-in user, separate from employee_no, which is a String.
     */
    private int user_id;
    /**
     * Stored as given; the setter does not reject null or empty strings.
     */
    private String token;
    private String apitoken;
    private String key;
    /**
     * Numeric shop id; shop_name and shop_phone below describe the same shop.
     */
    private int shopid;
    private String shop_name;
    private String shop_phone;
    private String nick_name;
    /**
     * Integer code taken as sent; nothing here maps it to text.
     */
    private int sex;
    private int age;
    /**
     * Stays a string; nothing here parses it into a date, so its format is whatever the server
     * sends.
     */
    private String birthday;
    private String telephone;
    private String address;
    private String native_place;
    private String employee_no;
    /**
     * An int, while employee_no above is a String, so the two are not interchangeable.
     */
    private int serviceno;
    private String user_img_url;
    private int keep_maxminute;
    /**
     * Purview tree as LevelListInfo entries from the utils package. The getter hands back the
     * stored list itself, so changes a caller makes to it show up here.
     */
    private ArrayList<LevelListInfo> purview_list;
    /**
     * Production types as TypeList entries. Like purview_list, it is null until set, and the
     * getter returns the stored list rather than a copy.
     */
    private ArrayList<TypeList> production_list;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApitoken() {
        return apitoken;
    }

    public void setApitoken(String apitoken) {
        this.apitoken = apitoken;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public int getServiceno() {
        return serviceno;
    }

    public void setServiceno(int serviceno) {
        this.serviceno = serviceno;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public int getKeep_maxminute() {
        return keep_maxminute;
    }

    public void setKeep_maxminute(int keep_maxminute) {
        this.keep_maxminute = keep_maxminute;
    }

    public ArrayList<LevelListInfo> getPurview_list() {
        return purview_list;
    }

    public void setPurview_list(ArrayList<LevelListInfo> purview_list) {
        this.purview_list = purview_list;
    }

    public ArrayList<TypeList> getProduction_list() {
        return production_list;
    }

    public void setProduction_list(ArrayList<TypeList> production_list) {
        this.production_list = production_list;
    }
}
