/*
 * Provides a single background HandlerThread whose Looper OsEventBus uses for BACKGROUND delivery.
 * getInstance creates and starts it on first call under the class lock, and every later caller
 * gets that same started thread.
 */
package com.renvivex.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

final class EventBusThread extends HandlerThread {
    private static EventBusThread instance;
    
    private EventBusThread() {
        // Runs at background priority, lower than the default.
        super("opensdk.eventbus.bg", Process.THREAD_PRIORITY_BACKGROUND);
    }
    
    /**
     * Runs only with the class lock held by getInstance. start() comes before getLooper because
     * getLooper waits for a started thread to create its looper.
     */
    private static void ensureStarted() {
        if (EventBusThread.instance == null) {
            (EventBusThread.instance = new EventBusThread()).start();
            new Handler(EventBusThread.instance.getLooper());
        }
    }
    
    public static EventBusThread getInstance() {
        synchronized (EventBusThread.class) {
            ensureStarted();
            return EventBusThread.instance;
        }
    }
}
