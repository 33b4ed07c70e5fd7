/*
 * Delivers one result object to the owner through SynDealwithFunc.
 */
package com.valdatro.magician.callbacks;

public interface ResultCallback { void SynDealwithFunc(Object result); }
