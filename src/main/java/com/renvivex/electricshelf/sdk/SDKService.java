/*
 * Hosts the SDK binder. onBind lazily builds one SDKElectricShelf and returns the same instance on
 * later binds. Each start command calls ElectricShelfManager.init with this service when no shelf
 * is connected, and binding alone never calls init.
 */
package com.renvivex.electricshelf.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import electric.shelf.ElectricShelfManager;

public class SDKService extends Service {
    private SDKElectricShelf electricShelf;

    @Override
    public IBinder onBind(Intent intent) {
        if (electricShelf == null) {
            electricShelf = new SDKElectricShelf();
        }
        return electricShelf;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!ElectricShelfManager.INSTANCE.isConnected()) {
            ElectricShelfManager.INSTANCE.init(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
