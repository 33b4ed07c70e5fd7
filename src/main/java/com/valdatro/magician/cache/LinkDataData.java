/*
 * Serializable holder for a key string and a link-info string, stored as the payload of
 * LinkDataStore so that both values are written and read back with it.
 */
package com.valdatro.magician.cache;

import java.io.Serializable;

public class LinkDataData  implements Serializable{

	private static final long serialVersionUID = 19840902L;
	
	private String key;
	private String LinkDataInfo;
	public String getKey() {
		return key;
	}
	
	public String getLinkDataInfo() {
		return LinkDataInfo;
	}
	
	public void setKey(String keyString) {
		this.key = keyString;
	}
	
	public void setLinkDataInfo(String linkstringinfo) {
		this.LinkDataInfo = linkstringinfo;
	}
}
