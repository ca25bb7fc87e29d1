/*
 * Starts shelf firmware upgrades from mounted media or from an explicit request. On a mount it
 * lists the mounted directory and parses each name with parseUpgradeCode. It hands the first file
 * whose type ElectricShelfManager supports to ServiceProxy.startUpgrade. An unmount dismisses the
 * upgrade dialog. The UPGRADE action starts an upgrade for a given path, with the type parsed from
 * the file name or taken from the key_is_check extra.
 */
package com.renvivex.electricshelf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renvivex.electricshelf.service.ServiceProxy;

import java.io.File;

import electric.shelf.ElectricShelfManager;

public class UsbDeviceReceiver extends BroadcastReceiver {
    private static final String TAG = "UsbDeviceReceiver";

    private void scanUpgradeDirectory(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                for (String fileName : list) {
                    int type = parseUpgradeCode(fileName);
                    // Types 0 and -1 are skipped. The return after the first supported match means
                    // at most one upgrade starts per mount, picked in File.list order, which is
                    // unsorted.
                    if (type != 0 && type != -1) {
                        if (ElectricShelfManager.INSTANCE.isSupportUpgrade(type)) {
                            ServiceProxy.INSTANCE.startUpgrade(path + "/" + fileName, type);
                            return;
                        }
                    }
                }
            }
        }
    }

    // Expects file names like EST<type>_<hex version>.dat; returns the type or 0.
    private int parseUpgradeCode(String fileName) {
        try {
            if (fileName.startsWith("EST") && fileName.endsWith(".dat")) {
                fileName = fileName.replace("EST", "").replace(".dat", "");
                String[] split = fileName.split("_");
                // Dots are stripped and the rest is read as hex. For example, EST3_1.50.dat
                // becomes "3_150", whose version 0x150 = 336 passes the 0x93 (147) check and
                // returns type 3. EST3_92.dat gives 0x92 = 146 and returns 0. A name without an
                // underscore throws here and is caught, giving 0.
                int versionCode = Integer.parseInt(split[1].replace(".", ""), 16);
                Log.d(TAG, "versionCode: " + versionCode);
                if (split.length == 2 && versionCode >= 0x93) {
                    return Integer.parseInt(split[0]);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "isUpgradeFile: ", e);
        }
        return 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: " + action);
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            String path = intent.getData().getPath();
            Log.d(TAG, "intent path: " + path);
            scanUpgradeDirectory(path);
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            ServiceProxy.INSTANCE.dismissUpgradeDialog();
        } else if ("com.renvivex.electricshelf.UPGRADE".equals(action)) {
            String upgradeFile = intent.getStringExtra("key_upgrade_file_path");
            if (!TextUtils.isEmpty(upgradeFile)) {
                // A positive key_is_check makes the type come from the last path segment.
                // Otherwise the extra itself is passed as the type, which is -1 when it is absent.
                int isCheck = intent.getIntExtra("key_is_check", -1);
                String[] split = upgradeFile.split("/");
                ServiceProxy.INSTANCE.startUpgrade(upgradeFile,
                    isCheck > 0 ? parseUpgradeCode(split[split.length - 1])
                    : isCheck);
            }
        }
    }
}
