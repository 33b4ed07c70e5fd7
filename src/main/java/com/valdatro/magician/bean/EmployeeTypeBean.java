package com.valdatro.magician.bean;

/**
 * 员工类型实体
 */
public class EmployeeTypeBean {

}
