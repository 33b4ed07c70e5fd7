/*
 * Pairs a production_id with a production_title, and is Serializable.
 */
package com.valdatro.magician.info;

import java.io.Serializable;

public class TypeList implements Serializable {

	/**
	 * An explicit version id, so serialized TypeList instances stay readable as long as this value
	 * and the field layout stay compatible.
	 */
	private static final long serialVersionUID = 19840902L;
	
	private int production_id;
	private String production_title;
	
	
	public int getProduction_id() {
		return production_id;
	}
	public String getProduction_title() {
		return production_title;
	}
	public void setProduction_id(int production_id) {
		this.production_id = production_id;
	}
	public void setProduction_title(String production_title) {
		this.production_title = production_title;
	}
	
	
	
}
