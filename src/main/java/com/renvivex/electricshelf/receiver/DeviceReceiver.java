/*
 * Routes HID add and remove broadcasts to per-device handlers kept by HandlerHelper. An add looks
 * up a handler by pid, vid and name and calls onInserted on it. A remove drops the handler stored
 * under the name and calls onRemoved on it. handleDeviceEvent is public and static, so it can run
 * directly as well as from onReceive, and isDeviceAction tells which actions it acts on.
 */
package com.renvivex.electricshelf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.device.usb.UsbUtils;
import app.device.electric.DeviceHandler;
import app.device.electric.ElectricShelfHandler;
import app.device.electric.HandlerHelper;

public class DeviceReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceReceiver";

    public static void handleDeviceEvent(Context context, String action, String name, int pid, int vid) {
        Log.i(TAG, "onDeviceReceiver: " + action);
        if ("com.renvivex.HID.ADDDEVICES".equals(action)) {
            Log.i(TAG, "ADDDEVICES  name: " + name + " pid: " + pid + " vid: " + vid);
            DeviceHandler handler = HandlerHelper.INSTANCE.getHandler(pid, vid, name);
            if (handler != null) {
                handler.onInserted(context);
            }
        } else if ("com.renvivex.HID.REMOVEDEVICES".equals(action)) {
            HandlerHelper.INSTANCE.checkSpUsbHandler(name);
            DeviceHandler handler = HandlerHelper.INSTANCE.removeHandler(name);
            Log.i(TAG, "REMOVEDEVICES  name: " + name + " handler: " + handler);
            if (handler != null) {
                handler.onRemoved(context);
            } else if(!UsbUtils.hasShelfDevice(context)){
                ElectricShelfHandler.handleDeviceRemoved(context);
            }
        }
    }

    public static boolean isDeviceAction(String action) {
        return "com.renvivex.HID.ADDDEVICES".equals(action) || "com.renvivex.HID.REMOVEDEVICES".equals(action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Absent pid or vid extras arrive as -1 and an absent name as null, and all of them are
        // passed on unchanged.
        handleDeviceEvent(context, intent.getAction(), intent.getStringExtra("name"), intent.getIntExtra("pid", -1), intent.getIntExtra("vid", -1));
    }
}
