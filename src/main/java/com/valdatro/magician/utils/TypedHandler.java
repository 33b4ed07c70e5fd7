/*
 * A Handler subclass that only stores an int type through its getter and setter. Messages get the
 * default Handler handling, and both constructors use the calling thread's Looper.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class TypedHandler extends Handler {
	
	public TypedHandler() {
	
	}
	
	private int currentType;
	
	public int getCurrentType() {
		return currentType;
	}
	
	
	public void setCurrentType(int currentType) {
		this.currentType = currentType;
	}
	public TypedHandler(Activity con) {
		
	}
	
	public void InitHandlerType(){
		
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
