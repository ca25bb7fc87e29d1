/*
 * Decides how OpenSDK service binders are found. initialize sets compat mode (a system app, or API
 * below 28). It also decides whether lookups go through an ISDKServiceManager bound inside
 * mcuservice. On that route, the service is bound and an already running binder is also peeked
 * through reflection; a failed bind or a disconnect retries after 3 seconds. getService then asks
 * the remote manager, ServiceManagerCompat, or the platform ServiceManager. reconnect moves to the
 * binding route when the config check returns false.
 */
package com.renvivex.sdk.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.renvivex.hiddenapi.reflect.Reflector;
import com.renvivex.sdk.internal.model.ISDKServiceManager;
import com.renvivex.sdk.util.ChipDetector;
import com.renvivex.sdk.util.OpenSdkConfig;

/**
 * 获取OpenSDK相关服务的IBinder，必要时通过绑定McuService中的ISDKServiceManager获取。
 */
public class SDKServiceManager {
    /**
     * Set from onServiceConnected or from a successful peek, and cleared on disconnect; while
     * null, getService returns null on the binding route.
     */
    private ISDKServiceManager remoteManager;
    private Context context;
    private boolean compatMode;//是否为系统应用或低于API 28
    private boolean bindEnabled;//是否使用ISDKServiceManager来进行服务交互
    private Handler handler = new Handler(Looper.getMainLooper());
    private ServiceConnection serviceConnection;

    private SDKServiceManager() {
    }

    private static class SDKServiceManagerHolder {
        private static final SDKServiceManager INSTANCE = new SDKServiceManager();
    }

    public static SDKServiceManager getInstance() {
        return SDKServiceManagerHolder.INSTANCE;
    }

    /**
     * Each call creates a new connection object before binding, so earlier connections are not
     * reused.
     */
    private void createConnection() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                remoteManager = ISDKServiceManager.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                remoteManager = null;
                scheduleRebind();
            }
        };
        bindRemoteService();
    }

    private void bindRemoteService() {
        Intent intent = new Intent("com.obvenia.opensdk.SERVICE_MANAGER").setPackage("com.renvivex.mcuservice");
        // A false return means the bind did not start, so a retry is scheduled. On success the
        // binder may arrive later, so an immediate peek is tried as well.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            Log.e("SDKServiceManager", "SDKServiceManager connecting fail!");
            scheduleRebind();
        }else {
            peekRemoteService(intent);
        }
    }

    /**
     * 延时3秒后重新尝试bindService
     */
    private void scheduleRebind() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindRemoteService();
            }
        }, 3000L);
    }


    /**
     * Below API 28 this is true for any app; from API 28 on, only for a system package.
     */
    private boolean isSystemAppForApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (PackageUtils.isSystemPackage(context, context.getPackageName())) {
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean isApi30() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    // 判断是否需要通过ISDKServiceManager获取服务
    private boolean canBind() {
        boolean isMtk = ChipDetector.isMtk9950();
        // Binding is skipped only when all three groups hold. For example, a device where
        // isMtk9950 is false and OpenSdkConfig.isEnabled() is true uses direct lookup. If
        // OpenSdkConfig.isEnabled() returns false, the binding route is always used.
        if ((!isMtk || isApi30() || PackageUtils.isSystemPackage(context, context.getPackageName()))
                && (!ChipDetector.isMtk9950() || !isApi30() || OpenSdkConfig.isEnabled(false))
                && OpenSdkConfig.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Uses hidden ActivityManager calls through Reflector to get the binder of a service that is
     * already running without waiting for the connection. Any exception is logged and leaves
     * remoteManager unchanged.
     */
    private void peekRemoteService(Intent intent) {
        try {
            String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            String opPackageName = (String) Reflector.invokeMethod(context, "getOpPackageName");
            Object amService = Reflector.invokeStaticMethod(ActivityManager.class, "getService");
            IBinder serviceManagerBinder = (IBinder) Reflector.invokeMethod(amService, "peekService", intent,
                    resolvedType, opPackageName);
            if (null != serviceManagerBinder) {
                Log.i("SDKServiceManager", "peekService: " +serviceManagerBinder);
                remoteManager = ISDKServiceManager.Stub.asInterface(serviceManagerBinder);
            }
        }catch (Exception e) {
            Log.e("SDKServiceManager", String.valueOf(e.getMessage()));
        }
    }

    public IBinder getService(String name) {
        if (bindEnabled) {
            try {
                // While the remote manager is not yet connected, this returns null, and SDKManager
                // treats that as a failed attempt.
                return remoteManager != null ? remoteManager.getService(name) : null;
            } catch (RemoteException e) {
                Log.e("SDKServiceManager", "REMOTE_EXCEPTION", e);
            }
            return null;
        } else {
            if (ServiceManagerCompat.getInstance().isCompatEnabled()) {
                // 兼容模式下优先使用bind得到的服务
                return ServiceManagerCompat.getInstance().getService(name);
            } else {
                return ServiceManager.getService(name);
            }
        }
    }

    /**
     * context is set first, because canBind and isSystemAppForApi28 read the package through it.
     */
    public void initialize(Context ctx) {
        context = ctx;
        compatMode = isSystemAppForApi28();
        bindEnabled = canBind();
        if (bindEnabled) {
            createConnection();
        }
        ServiceManagerCompat.getInstance().initialize(ctx);
    }

    public boolean isCompatMode() {
        return compatMode;
    }

    /**
     * SDKManager calls this on every connection attempt. It switches to the binding route only
     * when binding is off and OpenSdkConfig.isEnabled() returns false, and then creates the
     * connection.
     */
    public void reconnect() {
        if (!bindEnabled && !OpenSdkConfig.isEnabled()) {
            Log.d("SDKServiceManager", "reconnect to bind opensdk service");
            bindEnabled = true;
            createConnection();
        }
    }
}
