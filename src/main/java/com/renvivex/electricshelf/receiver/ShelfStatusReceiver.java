/*
 * Answers a CHECK broadcast by broadcasting the shelf's current state: an ADD action when
 * ElectricShelfManager reports a connection and REMOVE otherwise. A SetInputSource broadcast
 * instead dismisses whatever ServiceProxy is showing.
 */
package com.renvivex.electricshelf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvivex.electricshelf.service.ServiceProxy;

import electric.shelf.ElectricShelfManager;

public class ShelfStatusReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceReceiver";

    private void sendStatusBroadcast(Context context) {
        // Both replies carry no extras, so the action name alone tells receivers the state.
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            Intent intent = new Intent("com.renvivex.electricshelf.ADD");
            context.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("com.renvivex.electricshelf.REMOVE");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: " + action);
        if ("com.renvivex.electricshelf.CHECK".equals(action)) {
            sendStatusBroadcast(context);
        } else if ("com.evrebex.tv.api.SetInputSource".equals(action)) {
            ServiceProxy.INSTANCE.dismiss();
        }
    }
}
