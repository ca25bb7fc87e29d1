package com.renvivex.sdk.internal.model;

// Hands out the OpenSDK binders by name when the client may not use ServiceManager itself.
interface ISDKServiceManager {
    IBinder getService(String name);
}
