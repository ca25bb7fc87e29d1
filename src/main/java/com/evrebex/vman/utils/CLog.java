package com.evrebex.vman.utils;

import android.os.Binder;
import android.util.Log;

/**
 * Log wrapper with a global level, all output under the "<tvapi>" tag.
 */

public class CLog {

    private static final int ERROR = 0;
    private static final int WARN = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    /**
     * Higher LEVEL lets more through; at INFO (3) every method logs.
     */
    private static int LEVEL = INFO;
    private static final String TAG = "<tvapi>";

    /**
     * info only, for debugging
     *
     * @param msg message
     */
    public static void i(String msg) {
        if (LEVEL < INFO) return;
        Log.i(TAG, log(msg));
    }

    /**
     * Debug only, for debugging
     *
     * @param msg message
     */
    public static void d(String msg) {
        if (LEVEL < DEBUG) return;
        Log.d(TAG, log(msg));
    }

    /**
     * Warning only, for debugging
     *
     * @param msg message
     */
    public static void w(String msg) {
        if (LEVEL < WARN) return;
        Log.w(TAG, log(msg));
    }

    /**
     * Error only, for debugging
     *
     * @param msg message
     */
    public static void e(String msg) {
        // ERROR is 0 and LEVEL is never negative here, so errors are always logged.
        if (LEVEL < ERROR) return;
        Log.e(TAG, log(msg));
    }

    public static void e(Exception e) {
        if (LEVEL < ERROR) return;
        Log.e(TAG, log(""), e);
    }

    /**
     * Index 2 skips this method and the public wrapper, giving the caller's file, method and line;
     * the wrapper must call this directly or the frame is wrong.
     */
    private static String log(String msg) {
        StackTraceElement e = new Throwable().getStackTrace()[2];
        String log = "";
        if (e != null) {
            // Outside a binder call this is the process's own pid.
            int pid = Binder.getCallingPid();
            log = "[" + e.getFileName() + "::" + e.getMethodName() + ":" + e.getLineNumber() + ":" + pid + "]: ";

        }
        return log + msg;
    }


    /**
     * Info with an "[AT]" prefix
     *
     * @param msg message
     */
    public static void at(String msg) {
        if (LEVEL < INFO) return;
        Log.i(TAG, "[AT]" + log(msg));
    }

    /**
     * Info with a "[TIF]" prefix
     *
     * @param msg message
     */
    public static void tif(String msg) {
        if (LEVEL < INFO) return;
        Log.i(TAG, "[TIF]" + log(msg));
    }

}
