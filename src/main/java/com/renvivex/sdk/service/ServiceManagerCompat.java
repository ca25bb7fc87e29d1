/*
 * On API 26 with SELinux enforcing, a non-system app targeting API 26 or higher binds the known
 * mcuservice components and keeps their binders by service name. knownComponents maps names to
 * components, and the connection callback maps a component back to its name to store or drop its
 * binder. A failed bind or a disconnect binds again 3 seconds later on the main thread. getService
 * prefers a stored binder and otherwise asks the platform ServiceManager.
 */
package com.renvivex.sdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在API 26且SELinux为enforce的非系统应用中，通过bindService获取服务
 */
public class ServiceManagerCompat {
    /**
     * Only "opensdk" is listed, so only that service is ever bound here.
     */
    private static final Map<String, ComponentName> knownComponents;

    static {
        knownComponents = new ConcurrentHashMap<>();
        knownComponents.put("opensdk", new ComponentName("com.renvivex.mcuservice",
                "com.renvivex.sdk.service.SDKService"));
    }

    /**
     * Filled and emptied by the connection callbacks, from which getService reads; it is a
     * concurrent map.
     */
    private Map<String, IBinder> serviceBinders = new ConcurrentHashMap<>();
    private boolean compatEnabled;
    private Context context;
    private CompatServiceConnection serviceConnection = new CompatServiceConnection();

    /**
     * Reverse lookup from component to service name; it returns null for any component not listed.
     */
    private static String nameForComponent(ComponentName componentName) {
        if (knownComponents.containsValue(componentName)) {
            for (Map.Entry<String, ComponentName> entry : knownComponents.entrySet()) {
                if (componentName.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private static class ServiceManagerCompatHolder {
        private static final ServiceManagerCompat INSTANCE = new ServiceManagerCompat();
    }

    public static ServiceManagerCompat getInstance() {
        return ServiceManagerCompatHolder.INSTANCE;
    }

    private ServiceManagerCompat() {
    }

    /**
     * All four conditions must hold: API exactly 26, ro.boot.selinux set to enforcing, a
     * non-system package, and a targetSdkVersion of at least 26.
     */
    private static boolean isCompatNeeded(Context context) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                "enforcing".equals(SystemProperties.get("ro.boot.selinux")) &&
                !PackageUtils.isSystemPackage(context, context.getPackageName()) &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }

    /**
     * Without a stored binder, for example before onServiceConnected or after a disconnect, this
     * falls back to ServiceManager.
     */
    public IBinder getService(String name) {
        IBinder binder = serviceBinders.get(name);
        if (binder != null) {
            return binder;
        } else {
            return ServiceManager.getService(name);
        }
    }

    /**
     * context is stored only when compat is needed, since only bindComponent uses it.
     */
    public void initialize(Context ctx) {
        compatEnabled = isCompatNeeded(ctx);
        if (compatEnabled) {
            Log.i("ServiceManagerCompat", "Use ServiceManagerCompat");
            context = ctx;
            for (ComponentName name : knownComponents.values()) {
                bindComponent(name);
            }
        }
    }

    private void bindComponent(ComponentName componentName) {
        Intent service = new Intent();
        service.setComponent(componentName);
        if (!context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE)) {
            Log.e("ServiceManagerCompat", "bindService failed, component name: " + componentName);
            scheduleRebind(componentName);
        }
    }

    /**
     * Retries the bind every 3 seconds until it succeeds.
     */
    private void scheduleRebind(ComponentName componentName) {
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindComponent(componentName);
            }
        }, 3000L);
    }

    /**
     * One shared instance handles all components; nameForComponent tells them apart.
     */
    private class CompatServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            String name = nameForComponent(componentName);
            if (name != null) {
                serviceBinders.put(name, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Unknown components are ignored; for known ones the binder is dropped and a rebind is
            // scheduled.
            String name = nameForComponent(componentName);
            if (name != null) {
                serviceBinders.remove(name);
                scheduleRebind(componentName);
            }
        }
    }

    public boolean isCompatEnabled() {
        return compatEnabled;
    }
}
