/*
 * Hands out one Handler bound to the main looper, created on the first getHandler call.
 */
package com.renvivex.sdk.service;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class MainHandler {

    public static Handler getHandler() {
        return MainHandlerHolder.HANDLER;
    }

    private static class MainHandlerHolder {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }

}
