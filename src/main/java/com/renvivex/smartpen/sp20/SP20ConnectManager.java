/*
 * Bridges an AIDL pen listener to a plain Java callback. The nested Stub receives
 * onSmartPen20Event over Binder and passes id, action and keyCode unchanged to the EventCallback
 * held in the callback field.
 */
package com.renvivex.smartpen.sp20;

import android.os.RemoteException;

import com.renvivex.smartpen.aidl.ISmartPen20Listener;

public class SP20ConnectManager {

    private EventCallback callback;

    public interface EventCallback{
        void onSmartPen20Event(String id, int action, int keyCode);
    }

    private class SP20ConnectListener extends ISmartPen20Listener.Stub{

        @Override
        public void onSmartPen20Event(String id, int action, int keyCode) throws RemoteException {
            // With no callback set, events are dropped quietly instead of raising a
            // NullPointerException inside the Binder call.
            if (callback != null) {
                callback.onSmartPen20Event(id, action, keyCode);
            }
        }
    }
}
