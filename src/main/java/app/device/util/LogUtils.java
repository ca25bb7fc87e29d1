package app.device.util;

import android.util.Log;

import com.renvivex.vcommons.data.SystemPropertiesUtils;

public final class LogUtils {

    /**
     * Both flags are read once at class load, so toggling the property needs a restart.
     */
    private static boolean verboseEnabled = SystemPropertiesUtils.isLogEnabled();
    private static boolean debugEnabled = SystemPropertiesUtils.isLogEnabled();

    /**
     * logVerbose checks the verbose flag and writes at verbose level, logDebug the debug flag and
     * debug level.
     */
    public static void logVerbose(final String tag, final String logInfo) {
        if (verboseEnabled) {
            Log.v(tag, logInfo);
        }
    }

    public static void logInfo(final String tag, final String logInfo) {
        Log.i(tag, logInfo);
    }


    public static void logDebug(final String tag, final String logInfo) {
        if (debugEnabled) {
            Log.d(tag, logInfo);
        }
    }

}
