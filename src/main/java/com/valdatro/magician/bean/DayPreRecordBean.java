/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.valdatro.magician.bean;

public class DayPreRecordBean {
}
