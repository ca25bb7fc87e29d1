package com.renvivex.sdk;

import android.os.Handler;
import android.os.HandlerThread;

final class EventBusThread extends HandlerThread {
    private static EventBusThread instance;
    
    private EventBusThread() {
        // Runs at thread priority 10, lower than the default of 0.
        super("opensdk.eventbus.bg", 10);
    }
    
    private static void ensureStarted() {
        if (EventBusThread.instance == null) {
            (EventBusThread.instance = new EventBusThread()).start();
            // Calling getLooper blocks until the thread has created its looper, so callers receive
            // a ready thread.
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
