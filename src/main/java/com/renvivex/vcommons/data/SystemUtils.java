/*
 * Builds a display release version and runs credential-store unlock steps, choosing the steps by
 * SDK level. getReleaseVersion combines a Settings.Global value, the build incremental property
 * and an optional branch property. unLockPin sends API 22 to a path that updates the KeyStore for
 * each profile and reports a successful password attempt. It sends API 26 to a path that unlocks
 * the KeyStore, reports success for the current user and broadcasts a keychain change. Hidden
 * platform classes and methods are reached through ReflectWrapper.
 */
package com.renvivex.vcommons.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.UserInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.security.KeyChain;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;

import com.renvivex.hiddenapi.UserHandleInsider;
import com.renvivex.hiddenapi.reflect.ReflectWrapper;

import java.util.List;

public class SystemUtils {
    public static final String SYSTEM_PROPERTY_SYSTEM_BRANCH = "ro.cvte.system_branch";
    private static final String TAG = SystemUtils.class.getSimpleName();

    private SystemUtils() {
    }

    /**
     * Falls back from the global setting to the incremental build property, then prefixes any
     * branch. For example, with the global value unset, the property unset and the branch "b", the
     * result is "b-develop"; with no branch it is "develop".
     */
    public static String getReleaseVersion(Context context) {
        String releaseVersion = GlobalSettingsUtils.getReleaseVersion(context);
        if (TextUtils.isEmpty(releaseVersion)) {
            releaseVersion = SystemPropertiesUtils.getIncrementalVersion();
        }

        String branchName = SystemPropertiesUtils.getStringProperty(SYSTEM_PROPERTY_SYSTEM_BRANCH);
        if (!TextUtils.isEmpty(branchName)) {
            releaseVersion = branchName + "-" + releaseVersion;
        }

        return releaseVersion;
    }

    /**
     * Works over every profile of the calling user. For each one it either resets the KeyStore
     * entry of that profile's system UID or sets its password to a fixed string, depending on
     * shouldReset.
     */
    private static void maybeUpdateKeystore(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        Object ks = ReflectWrapper.ofClass("android.security.KeyStore").call("getInstance").get();

        List<UserInfo> profiles = ReflectWrapper.ofObject(userManager).call("getProfiles", context.getUserId()).get();
        boolean shouldReset = false;

        // Reset is considered only for the system user with exactly one profile, a non-empty
        // keystore and the CTS property equal to "true". In every other case every profile takes
        // the password branch.
        if (context.getUserId() == UserHandleInsider.SYSTEM_USER_ID && profiles.size() == 1) {
            Log.d(TAG, "getUserId");
            if (!ReflectWrapper.ofObject(ks).call("isEmpty").<Boolean>get()) {
                Log.d(TAG, "!ks.isEmpty()");
                shouldReset = SystemPropertiesUtils.getStringProperty("persist.sys.cts.enable").equals("true");
            }
        }

        for (UserInfo profile : profiles) {
            // Combines the profile's user id with the system app id, giving the system UID inside
            // that profile.
            int uid = UserHandle.getUid(profile.id, Process.SYSTEM_UID);
            if (shouldReset) {
                Log.d(TAG, "shouldReset");
                ReflectWrapper.ofObject(ks).call("resetUid", uid);
            } else {
                Log.d(TAG, "not shouldReset");
                ReflectWrapper.ofObject(ks).call("passwordUid", "com.android.credentials.UNLOCK", uid);
            }
        }
    }

    public static void unLockPin(Context context) {
        // Only API 22 and API 26 have a path; any other SDK level returns without doing anything.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                maybeUpdateKeystore(context);
                LockPatternUtils lockPatternUtils = new LockPatternUtils(context);
                // Called with no user id, unlike the API 26 path, which passes
                // context.getUserId().
                ReflectWrapper.ofObject(lockPatternUtils).call("reportSuccessfulPasswordAttempt");
                break;
            case Build.VERSION_CODES.O:
                unLockPinO(context);
                break;
            default:
                break;
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void unLockPinO(Context context) {
        Log.d(TAG, "unLockPinO: start.");
        Object ks = ReflectWrapper.ofClass("android.security.KeyStore").call("getInstance").get();
        Log.d(TAG, "unLockPinO: getUserId=" + context.getUserId());
        // The unlock result is only logged; the remaining steps run whether it is true or false.
        boolean unlocked = ReflectWrapper.ofObject(ks).call("unlock", "com.android.credentials.UNLOCK").get();
        Log.d(TAG, "unlock: " + unlocked);

        LockPatternUtils lockPatternUtils = new LockPatternUtils(context);
        ReflectWrapper.ofObject(lockPatternUtils).call("reportSuccessfulPasswordAttempt", context.getUserId());

        // Sent after the unlock and the success report, so receivers see the keychain-changed
        // action only once both have run.
        Intent intent = new Intent(KeyChain.ACTION_KEYCHAIN_CHANGED);
        context.sendBroadcast(intent);
        Log.d(TAG, "unLockPinO: end.");
    }
}
