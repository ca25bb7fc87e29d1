/*
 * Manages this app's binder connection to the OpenSDK service, and sends every command and
 * callback registration through it. initialize or initializeWithCallback stores the application
 * context. When the com.renvivex.mcuservice package is installed, it looks up the opensdk binder
 * and fetches a token. If that fails, a main-thread handler retries every second. Once connected,
 * MSG_CONNECTED replays remembered callbacks after a reconnect and runs the tasks that runOrQueue
 * held back. A death recipient clears the service and restarts the retry loop. Without the
 * mcuservice package, tasks run at once, registrations only reach listeners, and commands return
 * SDK_NOT_CONNECTED.
 */
package com.renvivex.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.renvivex.hiddenapi.UserHandleInsider;
import com.renvivex.sdk.interfaces.Task;
import com.renvivex.sdk.internal.model.ISDKService;
import com.renvivex.sdk.internal.model.IWatchDogService;
import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.ResponseCallback;
import com.renvivex.sdk.internal.model.SDKEventType;
import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.internal.model.SDKRequest;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.mcu.SDKMcuDataManager;
import com.renvivex.sdk.pcremotesp20.SDKPCRemoteSp20Command;
import com.renvivex.sdk.sensor.SDKSensorManager;
import com.renvivex.sdk.service.SDKServiceManager;
import com.renvivex.sdk.touch.SDKTouch;
import com.renvivex.sdk.util.ParseUtil;
import com.renvivex.sdk.util.SdkLog;
import com.renvivex.sdk.util.pool.Poolable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKManager {
    private Context context;
    /**
     * Holds spare SDKRequest objects for obtainRequest and recycleRequest, so a request object can
     * be reused instead of allocated for every command.
     */
    private LinkedList<SDKRequest> requestPool = new LinkedList<>();
    /**
     * Keeps the last callback registered for each event class, so reRegisterCallbacks can replay
     * them on the new service after a reconnect.
     */
    private Map<Class<?>, LibMcuCallback> callbacks = new HashMap<>();
    /**
     * Holds tasks that arrived while disconnected; they are drained in order on the main thread
     * when MSG_CONNECTED is handled.
     */
    private ConcurrentLinkedQueue<Task> pendingTasks = new ConcurrentLinkedQueue<>();
    //是否在重连
    private boolean reconnecting = false;
    //非默认值时以 包名:值 的形式获取token
    private int processId = UserHandleInsider.SYSTEM_USER_ID;
    /**
     * Token from getToken, passed with every sendMessage and register or unregister call; it is
     * replaced on each successful connection.
     */
    private String token;
    private IWatchDogService watchDogService;
    /**
     * Copy-on-write list, so it can be iterated while listeners are added or removed.
     */
    private List<CallbackListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Called for every register and unregister, before the mcuservice and null-callback checks, so
     * listeners also see calls that never reach the service.
     */
    public interface CallbackListener {
        void onCallbackRegistered(Class<?> cbClass, LibMcuCallback callback);

        void onCallbackUnregistered(Class<?> cbClass, LibMcuCallback callback);
    }

    /**
     * sendCommand builds it only to log a stack trace when no context has been set.
     */
    public class NotConnectedException extends RuntimeException {
        NotConnectedException() {
            super("Make sure OpenSDKService has been connected!!!");
        }
    }

    /**
     * Binder stub that turns each JSON string from the service into an SDKResponse and passes it
     * to the wrapped callback; with a null callback the reply is dropped.
     */
    class ResponseCallbackForwarder extends LibMcuCallback.Stub {
        final ResponseCallback callback;

        ResponseCallbackForwarder(final ResponseCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onCall(final String json) throws RemoteException {
            if (this.callback != null) {
                this.callback.onCall(ParseUtil.parseJson(json, SDKResponse.class));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECONNECT:
                    SdkLog.warn("OpenSDK", "SDKService reconnecting...");
                    if (!connectServices()) {
                        SdkLog.error("OpenSDK", "SDKService connecting fail!");

                        // Starts the service explicitly, but only in compat mode, so the next
                        // retry has a chance to find its binder.
                        startMcuService();

                        //连接失败，1秒之后进行重连
                        handler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);
                    }
                    break;
                case MSG_CONNECTED:
                    // Cancels any queued retry so the reconnect loop stops once a connection is
                    // made.
                    handler.removeMessages(MSG_RECONNECT);
                    SdkLog.info("OpenSDK", "SDKService connected!");
                    // Set by binderDied, or by registerCallback while no service was present;
                    // replaying avoids losing those registrations.
                    if (reconnecting) {
                        reRegisterCallbacks();
                        reconnecting = false;
                    }

                    //处理之前未绑定时执行的操作
                    Task task;
                    while ((task = pendingTasks.poll()) != null) {
                        task.execute();
                    }
                    break;
            }
        }
    };

    /**
     * Message codes for the handler above: a connection attempt, and the work that follows a
     * successful connection.
     */
    private static final int MSG_RECONNECT = 1001;
    private static final int MSG_CONNECTED = 1002;

    /**
     * Runs on a binder thread when the service process dies: it drops the dead service, marks a
     * reconnect so callbacks get replayed, and starts the retry loop.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            SdkLog.error("OpenSDK", "SDKService connection interrupt!");
            disconnectServices();
            reconnecting = true;
            handler.sendEmptyMessage(MSG_RECONNECT);
        }
    };

    /**
     * Asks each subsystem manager to reconnect first, then looks up both binders. It returns true
     * only when the opensdk binder exists and a token was obtained. A null watchdog binder gives a
     * null interface that connectWatchDog skips.
     */
    private boolean connectServices() {
        SDKServiceManager.getInstance().reconnect();
        SDKTouch.getInstance().reconnect();
        SDKMediaDataManager.getInstance().reConnect();
        SDKSensorManager.getInstance().reConnect();
        SDKPCRemoteSp20Command.getInstance().reConnect();
        SDKMcuDataManager.getInstance().reregisterAll();

        IBinder sdkBinder = SDKServiceManager.getInstance().getService("opensdk");
        IBinder watchDogBinder = SDKServiceManager.getInstance().getService("opensdk_watchdog");
        if (sdkBinder != null) {
            try {
                connectSdkService(sdkBinder, processId);
                connectWatchDog(watchDogBinder);

                return true;
            } catch (RemoteException e) {
                Log.e("OpenSDK", "REMOTE_EXCEPTION", e);
            }
        }

        return false;
    }

    /**
     * Links the death recipient before asking for a token, so a death during the call still
     * triggers a reconnect. The token is requested for the package name, with ":" and the id
     * appended when processId is not the system user id; for example, package a.b with processId
     * 10 asks as "a.b:10".
     */
    private void connectSdkService(IBinder binder, final int processId) throws RemoteException {
        binder.linkToDeath(deathRecipient, 0);
        ISDKService service = ISDKService.Stub.asInterface(binder);

        String packageName = context.getPackageName();
        if (processId != UserHandleInsider.SYSTEM_USER_ID) {
            packageName += ":" + processId;
        }

        // The service counts as connected only once it gave a token; a failed call unlinks, so
        // the retry links once again.
        try {
            token = service.getToken(packageName, null);
        } catch (RemoteException e) {
            binder.unlinkToDeath(deathRecipient, 0);
            throw e;
        }
        // Only from here on does isConnected report true and sendCommand use the service.
        sdkService = service;
        Log.i("OpenSDK", "SDK connected. Package name: " + packageName);

        // Posted rather than handled directly, so callback replay and pending tasks run on the
        // main thread even when this is called from elsewhere.
        handler.sendEmptyMessage(MSG_CONNECTED);
    }

    /**
     * Registers this package with the watchdog, using a fresh local Binder as the handle.
     */
    private void connectWatchDog(IBinder binder) throws RemoteException {
        watchDogService = IWatchDogService.Stub.asInterface(binder);

        if (watchDogService != null) {
            watchDogService.bindWatchDog(new Binder(), context.getPackageName());
        }
    }

    /**
     * Unlinks and clears the SDK service and resets processId to the system user id. A failed
     * watchdog unbind is only logged, so disconnecting always finishes.
     */
    private void disconnectServices() {
        if (sdkService != null) {
            sdkService.asBinder().unlinkToDeath(deathRecipient, 0);
            sdkService = null;
            processId = UserHandleInsider.SYSTEM_USER_ID;
        }

        if (watchDogService != null) {
            //注销WatchDogService
            try {
                watchDogService.unbindWatchDog(context.getPackageName());
            } catch (RemoteException e) {
                SdkLog.errorWithThrowable("OpenSDK", e);
            }
        }
    }

    /**
     * The singleton is created on the first call, when the holder class is initialized.
     */
    public static SDKManager getInstance() {
        return SdkManagerHolder.INSTANCE;
    }

    /**
     * A null task is ignored. The task runs at once on the caller's thread when mcuservice is
     * absent or the service is connected. Otherwise it is queued, but only if no equal task is
     * already waiting.
     */
    public void runOrQueue(Task task) {
        if (task == null) {
            return;
        }
        if (isMcuServiceMissing() || isConnected()) {
            task.execute();
        } else {
            // 未绑定McuService，加入列表，等待绑定成功后执行
            if (!pendingTasks.contains(task)) {
                pendingTasks.add(task);
            }
        }
    }

    public void initialize(final Context context) {
        this.initializeWithCallback(context, null);
    }

    /**
     * context must not be null. The task runs at once without mcuservice. Otherwise it is queued
     * before connecting and runs when MSG_CONNECTED is handled.
     */
    public void initializeWithCallback(final Context context, final Task taskWhenBindSuccess) {
        // Stored first, because isMcuServiceMissing reads the package manager through this
        // context.
        this.context = context.getApplicationContext();
        //判断是否安装McuService，根据结果初始化两种模式
        if (isMcuServiceMissing()) {
            if (taskWhenBindSuccess != null) {
                taskWhenBindSuccess.execute();
            }
        } else {
            // Must come before connectServices, since SDKServiceManager needs its context and mode
            // flags before getService can return binders.
            SDKServiceManager.getInstance().initialize(this.context);
            runOrQueue(taskWhenBindSuccess);
            //立即连接失败则转入重连
            if (!connectServices()) {
                // Hands over to the handler's retry loop, which tries again every second until a
                // connection is made.
                handler.sendEmptyMessage(MSG_RECONNECT);
            }
        }
    }

    /**
     * Drops every queued handler message, which stops the retry loop and any undelivered
     * MSG_CONNECTED, then unlinks from the services; tasks still in pendingTasks stay queued.
     */
    public void release() {
        if (isMcuServiceMissing()) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        disconnectServices();
    }

    public boolean isConnected() {
        return sdkService != null;
    }

    /**
     * Registers each stored pair again; listeners are notified a second time for each of them.
     */
    private void reRegisterCallbacks() {
        for (Class<?> cbClass : callbacks.keySet()) {
            LibMcuCallback callback = callbacks.get(cbClass);
            registerCallback(cbClass, callback);
        }
    }


    /**
     * A later callback for the same class replaces the earlier one in callbacks. The event type
     * sent to the service is the class's full name. If there is no service yet, reconnecting is
     * set so the callback is registered when MSG_CONNECTED arrives.
     */
    void registerCallback(final Class<?> cbClass, final LibMcuCallback callback) {
        for (CallbackListener listener : listeners) {
            listener.onCallbackRegistered(cbClass, callback);
        }
        if (isMcuServiceMissing()) {
            return;
        }

        if (callback == null) {
            return;
        }

        callbacks.put(cbClass, callback);
        ISDKService service = sdkService;
        if (service != null) {
            try {
                SDKEventType arg = new SDKEventType();
                arg.setEventType(cbClass.getName());
                service.registerCallback(token, ParseUtil.toJson(arg), callback);
            } catch (RemoteException e) {
                Log.e("OpenSDK", e.getMessage(), e);
            }
        } else {
            reconnecting = true;
            Log.e("OpenSDK", "SDKService not found! \n[" + context.getPackageName() + "]");
            Log.e("OpenSDK", "[register] " + cbClass.getSimpleName());
        }
    }

    /**
     * Removes the stored entry for the class whatever callback is passed, then asks the service to
     * unregister that callback for the class's event type.
     */
    void unregisterCallback(Class<?> cbClass, final LibMcuCallback callback) {
        for (CallbackListener listener : listeners) {
            listener.onCallbackUnregistered(cbClass, callback);
        }
        if (isMcuServiceMissing()) {
            return;
        }

        if (callback == null) {
            return;
        }

        callbacks.remove(cbClass);
        ISDKService service = sdkService;
        if (service != null) {
            try {
                SDKEventType arg = new SDKEventType();
                arg.setEventType(cbClass.getName());
                service.unregisterCallback(token, ParseUtil.toJson(arg), callback);
            } catch (RemoteException e) {
                Log.e("OpenSDK", e.getMessage(), e);
            }
        } else {
            Log.e("OpenSDK", "SDKService not found! \n[" + context.getPackageName() + "]");
            Log.e("OpenSDK", "[unregister] " + cbClass.getSimpleName());
        }
    }

    /**
     * Returns SERVICE_NOT_FOUND when mcuservice is installed but no service is bound. When there
     * is no context, no mcuservice, a RemoteException or a null parse result, it returns
     * SDK_NOT_CONNECTED. A Poolable body is recycled on every path, so callers must not use the
     * body after this call.
     */
    SDKResponse sendCommand(SDKParsable body) {
        SDKResponse ret = null;
        if (context == null) {
            Log.e("OpenSDK", Log.getStackTraceString(new NotConnectedException()));
        } else {
            if (isMcuServiceMissing()) {
                //do nothing..
            } else {
                // Read once: binderDied may clear the field on a binder thread meanwhile.
                ISDKService service = sdkService;
                if (service != null) {
                    try {
                        SDKRequest request = obtainRequest();
                        request.setRequestName(ParseUtil.getClassName(body));
                        request.setParamsJson(ParseUtil.toJson(body));
                        String json = ParseUtil.toJson(request);
                        // The request is recycled before the remote call, because only its JSON
                        // string is sent on.
                        recycleRequest(request);
                        String response = service.sendMessage(token, json);
                        ret = ParseUtil.parseJson(response, SDKResponse.class);
                    } catch (RemoteException e) {
                        Log.e("OpenSDK", e.getMessage(), e);
                    }
                } else {
                    Log.e("OpenSDK", "SDKService not found! \n[" + context.getPackageName() + "]");
                    Log.e("OpenSDK", "[sendCommand] " + body.getClass().getSimpleName());
                    ret = new SDKResponse(SDKResponse.Status.SERVICE_NOT_FOUND);
                }
            }
        }

        if (body instanceof Poolable) {
            //回收内存
            Poolable poolable = (Poolable) body;
            poolable.recycle();
        }

        if (ret == null) {
            ret = new SDKResponse(SDKResponse.Status.SDK_NOT_CONNECTED);
        }
        return ret;
    }


    /**
     * MATCH_UNINSTALLED_PACKAGES also finds packages removed but still kept on the device. The
     * check runs on every call, so installing or removing mcuservice changes the behavior of later
     * calls.
     */
    private boolean isMcuServiceMissing() {
        try {
            context.getPackageManager().getApplicationInfo("com.renvivex.mcuservice", PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * volatile, because binderDied clears it on a binder thread; the methods above copy it into a
     * local before use.
     */
    private volatile ISDKService sdkService;

    /**
     * 启动McuService
     */
    private void startMcuService() {
        // Outside compat mode, nothing is started from here.
        if (!SDKServiceManager.getInstance().isCompatMode()) {
            return;
        }

        Intent service = new Intent();
        service.setComponent(new ComponentName("com.renvivex.mcuservice",
                "com.renvivex.mcuservice.McuService"));

        context.startService(service);
    }

    /**
     * The synchronized pair forms a small request pool: obtain takes the oldest request or creates
     * a new one, and recycle returns it to the pool.
     */
    private synchronized void recycleRequest(SDKRequest req) {
        requestPool.addLast(req);
    }

    private synchronized SDKRequest obtainRequest() {
        SDKRequest req;
        if (requestPool.isEmpty()) {
            req = new SDKRequest();
        } else {
            req = requestPool.removeFirst();
        }
        return req;
    }

    private static class SdkManagerHolder {
        private static final SDKManager INSTANCE = new SDKManager();
    }

    /**
     * Private, so getInstance is the only way to get the manager.
     */
    private SDKManager() {
    }
}
