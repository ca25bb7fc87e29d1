/*
 * Wraps android.util.Log with tag-and-message methods. Debug output is gated by a property read
 * once, while error, warn and info always log. The two error variants add a printed stack trace.
 */
package com.renvivex.sdk.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class SdkLog {
    // Enable or disable debug message
    private static final boolean debugEnabled;

    static {
        // Read once at class load; only the value "true", in any letter case, turns debug on, and
        // a later property change takes effect only after a process restart.
        debugEnabled = SystemPropertiesHelper.getBooleanProperty("persist.sys.log.enable", false);
    }

    public static void debug(String from, String message) {
        if (debugEnabled){
            Log.d(from, message);
        }
    }

    public static void error(String from, String message) {
        Log.e(from, message);
    }

    public static void errorWithStack(String from, String message, Throwable tr) {
        error(from, message + "\n" + formatStackTrace(tr));
    }

    public static void errorWithThrowable(String from, Throwable throwable) {
        error(from, formatStackTrace(throwable));
    }

    /**
     * Prints the full trace, causes included, into an in-memory buffer; a null throwable gives an
     * empty string.
     */
    private static String formatStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void info(String from, String message) {
        Log.i(from, message);
    }

    public static void warn(String from, String message) {
        Log.w(from, message);
    }
}
