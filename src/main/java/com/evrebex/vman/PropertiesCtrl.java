/*
 * Abstract key-value property store: typed getters fall back to a caller-supplied default, and set
 * returns an int status.
 */
package com.evrebex.vman;

public abstract class PropertiesCtrl {


	public abstract String get(String key, String defaultValue);

	public abstract boolean getBoolean(String key, boolean defaultValue);

	public abstract int getInt(String key, int defaultValue);

	public abstract long getLong(String key, long defaultValue);

	public abstract String get(String key);

	public abstract int set(String key, String value);


}
