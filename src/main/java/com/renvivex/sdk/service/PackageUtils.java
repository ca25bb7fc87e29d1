package com.renvivex.sdk.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

public class PackageUtils {
    public static boolean isSystemPackage(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // A UID below FIRST_APPLICATION_UID counts as a system package, and an unknown package
            // counts as not system.
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
            return (pi.applicationInfo.uid < Process.FIRST_APPLICATION_UID);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CommonUtils", "", e);
        }

        return false;
    }
}
