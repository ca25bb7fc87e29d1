// Stands in for the panel OS's touch socket service (binder "opensdk_socketTouch" of
// com.renvivex.mcuservice): keeps the callbacks by action and sends them the touches it is given.
package com.renvivex.mcuservice;

import android.graphics.Point;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.renvivex.sdk.touch.ITouchEventCallback;
import com.renvivex.sdk.touch.ITouchSocketCallback;
import com.renvivex.sdk.touch.ITouchSocketService;

import java.util.HashMap;
import java.util.Map;

public class TouchSocketService extends ITouchSocketService.Stub {
    private final Map<String, ITouchSocketCallback> dataCallbacks = new HashMap<>();
    private final Map<String, ITouchEventCallback> eventCallbacks = new HashMap<>();

    @Override
    public synchronized void registerCallBack(String action, ITouchSocketCallback callback) {
        dataCallbacks.put(action, callback);
    }

    @Override
    public synchronized void registerTouchEventCallBack(String action, ITouchEventCallback callback) {
        eventCallbacks.put(action, callback);
    }

    @Override
    public synchronized void unRegisterCallBack(String action) {
        dataCallbacks.remove(action);
    }

    @Override
    public synchronized void unRegisterTouchEventCallBack(String action) {
        eventCallbacks.remove(action);
    }

    /** Sends the points, as "x-y,x-y,...", to the data callback of the action; false if none. */
    public boolean touch(String action, int motionAction, Point... points) throws RemoteException {
        ITouchSocketCallback callback;
        synchronized (this) {
            callback = dataCallbacks.get(action);
        }
        if (callback == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Point point : points) {
            text.append(text.length() == 0 ? "" : ",").append(point.x).append('-').append(point.y);
        }
        callback.onGetTouchData(text.toString(), motionAction, points.length);
        return true;
    }

    /** Sends the event to the event callback of the action; false if none. */
    public boolean touch(String action, MotionEvent event) throws RemoteException {
        ITouchEventCallback callback;
        synchronized (this) {
            callback = eventCallbacks.get(action);
        }
        if (callback == null) {
            return false;
        }
        callback.onGetTouchEventData(event);
        return true;
    }
}
