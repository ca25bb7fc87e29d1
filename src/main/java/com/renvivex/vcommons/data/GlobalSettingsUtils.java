/*
 * Reads two values from Settings.Global through the context's ContentResolver: a release-version
 * string and a dock-style integer. Private helpers wrap the Settings.Global calls, and the public
 * methods fix the keys and defaults.
 */
package com.renvivex.vcommons.data;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class GlobalSettingsUtils {

    private static int getGlobalInt(Context context, String key, int defaultValue) {
        final ContentResolver cr = context.getContentResolver();
        return Settings.Global.getInt(cr, key, defaultValue);
    }

    public static String getReleaseVersion(Context context) {
        // No default is supplied, so an absent key gives whatever Settings.Global.getString
        // returns for a missing entry; SystemUtils treats an empty result as absent.
        return getGlobalString(context, "RELEASE_VERSION");
    }

    private static String getGlobalString(Context context, String key) {
        final ContentResolver cr = context.getContentResolver();
        return Settings.Global.getString(cr, key);
    }

    /**
     * Defaults to 1 when the key is absent, and ButtonActionExecutor.checkIsGoodViewDockStyle
     * passes only for 1.
     */
    public static int getSystemDockStyle(Context context) {
        return getGlobalInt(context, "KEY_SYSTEM_DOCK_STYLE", 1);
    }

}
