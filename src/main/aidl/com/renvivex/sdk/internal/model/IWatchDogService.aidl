package com.renvivex.sdk.internal.model;

// The OpenSDK watchdog (binder "opensdk_watchdog"): watches a client package through a binder.
interface IWatchDogService {
    void bindWatchDog(IBinder binder, String packageName);

    void unbindWatchDog(String packageName);
}
