/*
 * Abstract contract that hands back EasyTouch log information inside an Android Parcel.
 */
package com.evrebex.vman;

import android.os.Parcel;

public abstract class EasyTouch {

	public abstract Parcel getEasyTouchLogInfo();
}
