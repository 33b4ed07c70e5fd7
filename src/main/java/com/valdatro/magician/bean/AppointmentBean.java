package com.valdatro.magician.bean;

/**
 * An appointment of an appointment list; no member is read.
 */
public class AppointmentBean {

}
