/*
 * Client entry point for receiving touch input from a remote service. Each register call looks up
 * the service binder from SDKServiceManager, wraps it as ITouchSocketService and hands over a Stub
 * callback. The Stub either parses the raw point string into TouchData or passes the MotionEvent
 * straight to the caller's listener. Listeners that registered without a RemoteException are kept
 * in two maps keyed by action, and reconnect replays those maps against a freshly bound service.
 */
package com.renvivex.sdk.touch;

import android.graphics.Point;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.renvivex.sdk.service.SDKServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 触摸点的获取
 */
public class SDKTouch {
    /**
     * Created lazily by getInstance; all callers share this object and its listener maps.
     */
    private static SDKTouch instance;
    private ITouchSocketService socketService;
    /**
     * Action to listener; a second registration with the same action replaces the earlier entry,
     * so reconnect replays only the latest listener for each action.
     */
    private Map<String, TouchDataListener> dataListeners = new HashMap<>();
    private Map<String, TouchEventListener> eventListeners = new HashMap<>();

    private SDKTouch() {
    }

    public static SDKTouch getInstance() {
        if (null == instance) {
            instance = new SDKTouch();
        }
        return instance;
    }

    // 点串格式为 "x-y,x-y,..."
    private List<Point> parsePoints(String pointsText) {
        // For example, "10-20,30-40" splits into "10-20" and "30-40", then each on '-' gives the
        // points (10,20) and (30,40), in input order.
        String[] points = pointsText.split(",");
        List<Point> list = new ArrayList<>();
        for (String point : points) {
            String[] data = point.split("-");
            int x = Integer.parseInt(data[0]);
            int y = Integer.parseInt(data[1]);
            list.add(new Point(x, y));
        }
        return list;
    }

    private boolean bindService() {
        // Looked up again on every register call, so a restarted service is picked up without
        // extra state.
        final IBinder iBinder = SDKServiceManager.getInstance().getService("opensdk_socketTouch");
        if (iBinder != null) {
            socketService = ITouchSocketService.Stub.asInterface(iBinder);
            return true;
        }
        return false;
    }

    public void reconnect() {
        Log.i("SDKTouch", "reConnect: ");
        if (dataListeners != null && !dataListeners.isEmpty()) {
            // Putting an existing key back into a HashMap does not change its structure, so the
            // re-registration inside this loop does not disturb the keySet iteration.
            for (String action : dataListeners.keySet()) {
                registerDataListener(action, dataListeners.get(action));
            }
        }
        if (eventListeners != null && !eventListeners.isEmpty()) {
            for (String action : eventListeners.keySet()) {
                registerEventListener(action, eventListeners.get(action));
            }
        }
    }


    /**
     * 注册数据接收
     *
     * @param action   注册的Action
     * @param callback 回调函数
     */
    public boolean registerDataListener(String action, TouchDataListener callback) {
        Log.d("SDKTouch", "registerCallBack: " + action);
        // If this lookup fails but an earlier bind left socketService set, registration still goes
        // through the old proxy, and the method returns false.
        boolean resultFlag = bindService();
        if (socketService != null) {
            try {
                socketService.registerCallBack(action, new ITouchSocketCallback.Stub() {
                    @Override
                    public void onGetTouchData(String points, int action, int count) throws android.os.RemoteException {
                        TouchData data = new TouchData();
                        data.setAction(action);
                        data.setCount(count);
                        // Parsing runs inside the binder callback, before the listener sees the
                        // data.
                        data.setPoints(parsePoints(points));
                        callback.onGetTouchData(data);
                    }
                });
                // Stored only after the remote call returned without a RemoteException, so failed
                // registrations are not replayed by reconnect.
                if (dataListeners != null) {
                    dataListeners.put(action, callback);
                }
            } catch (RemoteException exc) {
                Log.e("SDKTouch", "registerCallBack: ", exc);
            }
        }
        return resultFlag && (socketService != null);
    }

    /**
     * 注册数据接收
     *
     * @param action   注册的Action
     * @param callback MotionEvent回调
     */
    public boolean registerEventListener(String action, final TouchEventListener callback) {
        Log.d("SDKTouch", "registerTouchEventCallBack: " + action);
        boolean resultFlag = bindService();
        if (socketService != null) {
            try {
                socketService.registerTouchEventCallBack(action, new ITouchEventCallback.Stub() {
                    @Override
                    public void onGetTouchEventData(MotionEvent motionEvent) throws android.os.RemoteException {
                        callback.onGetTouchEventData(motionEvent);
                    }
                });
                if (eventListeners != null) {
                    // Kept separately from data listeners; an action can appear in both maps.
                    eventListeners.put(action, callback);
                }
            } catch (RemoteException exc) {
                Log.e("SDKTouch", "registerCallBack: ", exc);
            }
        }
        return resultFlag && (socketService != null);
    }
}
