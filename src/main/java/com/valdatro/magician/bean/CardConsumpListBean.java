/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.valdatro.magician.bean;

public class CardConsumpListBean {
}
