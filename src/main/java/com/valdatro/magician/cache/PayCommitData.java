package com.valdatro.magician.cache;

import com.valdatro.magician.bean.PayCommitBean;

import java.io.Serializable;

/**
 * Serializable wrapper pairing a key with a PayCommitBean; it is the payload that PayCommitStore
 * persists.
 */
public class PayCommitData implements Serializable{
	private static final long serialVersionUID = 19840902L;
	private String key;
	private PayCommitBean PaycommitInfo;
	
	public PayCommitData(){
		// The field is always still null at this point, so every new instance gets a fresh
		// PayCommitBean. Java deserialization does not run this constructor, so loaded copies keep
		// the stored field instead.
		if(null == PaycommitInfo){
			PaycommitInfo = new PayCommitBean();
		}
	}
	public String getKey() {
		return key;
	}
	public PayCommitBean getPaycommitInfo() {
		return PaycommitInfo;
	}
	public void setKey(String keyString) {
		this.key = keyString;
	}
	public void setPaycommitInfo(PayCommitBean Paycommitinfo) {
		this.PaycommitInfo = Paycommitinfo;
	}
}
