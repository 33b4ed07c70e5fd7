/*
 * Loads the device's build.prop file from the Android system root directory into a Properties
 * object when an instance is built, then answers lookups by passing each call straight to that
 * object. newInstance rereads the file on each call, and a missing or unreadable file reaches the
 * caller as IOException.
 */
package com.valdatro.magician.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {
	private final Properties properties;

	private BuildProperties() throws IOException {
		properties = new Properties();
		// read the build.prop
		FileInputStream in = new FileInputStream(new File(Environment
				.getRootDirectory(), "build.prop"));
		// The finally closes the stream even when load throws, so a failed read does not leave the
		// file open.
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	public static BuildProperties newInstance() throws IOException {
		return new BuildProperties();
	}

	public boolean containsKey(Object key) {
		return properties.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return properties.containsValue(value);
	}

	public Set<Map.Entry<Object, Object>> entrySet() {
		return properties.entrySet();
	}

	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public Set<Object> keySet() {
		return properties.keySet();
	}

	public Enumeration<Object> keys() {
		return properties.keys();
	}

	public int size() {
		return properties.size();
	}

	public Collection<Object> values() {
		return properties.values();
	}

	/**
	 * Returns defaultValue when name is absent, where the one-argument form returns null.
	 */
	public String getProperty(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}
}
