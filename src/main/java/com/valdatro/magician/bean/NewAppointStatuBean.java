package com.valdatro.magician.bean;

/**
 * description 预约状态签到数据bean
 */

public class NewAppointStatuBean {
    /**
     * The field has no accessors, so only classes in this package can read or set it.
     */
    String name;//对应提示文字，例如：未签到
}
