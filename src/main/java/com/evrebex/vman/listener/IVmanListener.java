/*
 * Callback taking message type, flag, command code and a Parcel payload.
 */
package com.evrebex.vman.listener;

import android.os.Parcel;

public interface IVmanListener {
    void notifyMessage(int msgType, int flag, int cmd, Parcel data);
}
