// Stands in for the panel OS's OpenSDK watchdog (binder "opensdk_watchdog" of
// com.renvivex.mcuservice): keeps the binder each client package handed it.
package com.renvivex.mcuservice;

import android.os.IBinder;

import com.renvivex.sdk.internal.model.IWatchDogService;

import java.util.HashMap;
import java.util.Map;

public class WatchDogService extends IWatchDogService.Stub {
    private final Map<String, IBinder> watched = new HashMap<>();

    @Override
    public synchronized void bindWatchDog(IBinder binder, String packageName) {
        watched.put(packageName, binder);
    }

    @Override
    public synchronized void unbindWatchDog(String packageName) {
        watched.remove(packageName);
    }

    public synchronized boolean isWatching(String packageName) {
        return watched.containsKey(packageName);
    }
}
