/*
 * Abstract contract returning two device lists, each as an int.
 */
package com.evrebex.vman;

public abstract class DeviceCtrl {

	public abstract int getDeviceList();

	public abstract int getSecondDeviceList();

}
