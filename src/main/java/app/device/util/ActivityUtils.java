/*
 * Static helpers that inspect and start foreground apps on the device. The top activity is found
 * by trying the mark overlay state first, then the sys.current.visible.activity property, then
 * ActivityManager's most recent task. isTopActivity and the EasiNote and EasiPallet checks build
 * on that chain. The running checks also test bits of SystemPropertiesUtils.getWorkingWriter: 1
 * for EasiNote, 2 for the mark overlay, 32 for EasiPallet. startMarkService either resumes an
 * active mark session by broadcast or starts the mark service for the current user.
 */
package app.device.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.renvivex.hiddenapi.ContextInsider;
import com.renvivex.hiddenapi.UserHandleInsider;
import com.renvivex.vcommons.data.SystemPropertiesUtils;

import java.util.List;

public class ActivityUtils {

    public static void closeMarkAnnotation(Context context) {
        Intent markIntent = new Intent("com.evrebex.action.ANYMARK.close");
        // Sends the close broadcast as the current user through ContextInsider.
        ContextInsider.sendBroadcastAsUser(context, markIntent, UserHandleInsider.CURRENT_USER);
    }

    //获取当前正在活动的界面
    private static String getVisibleActivity() {
        // When the mark bit is set, the mark activity's name is returned ahead of the property.
        // isMarkActive does not read its context argument, so null is accepted here.
        if (ActivityUtils.isMarkActive(null)) {
            return "com.renvivex.easimark.MarkActivity";
        } else {
            // A null or empty result makes getTopActivity fall back to ActivityManager.
            return SystemPropertiesUtils.getStringPropertyWithDefault("sys.current.visible.activity", null);
        }
    }

    public static String getTopActivity(Context context) {
        String visibleActivity = ActivityUtils.getVisibleActivity();
        if (visibleActivity != null && !visibleActivity.isEmpty()) {
            return visibleActivity;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the most recent task and returns its top activity's class name, or null if
        // no task comes back.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        }
        return null;
    }

    private static void sendResumeBroadcast(Context context, Intent intent) {
        // The start type defaults to 4 when the extra is absent. Only type 3 sends the resume
        // broadcast, so a missing or other type sends nothing.
        int startSource = intent.getIntExtra("KEY_MARK_START_TYPE", 4);
        boolean isNotStartByStylusPen = 3 == startSource;
        if (isNotStartByStylusPen) {
            Intent intentMark = new Intent("com.evrebex.action.ANYMARK.resume");
            context.sendBroadcast(intentMark);
        }
    }

    public static boolean isTopActivity(Context context, String topActivity) {

        String activityName = getTopActivity(context);

        // A null or empty top activity never matches, and a null topActivity never matches either.
        if (activityName != null && !activityName.isEmpty()) {
            return activityName.equals(topActivity);
        } else {
            return false;
        }
    }

    @Deprecated
    public static boolean isAppEnabled(Context context, String packageName) {
        try {
            // A null or empty package returns false without asking PackageManager. Any exception
            // from the query, such as an unknown package, is logged and also yields false.
            if (packageName != null && !"".equals(packageName)) {
                PackageManager packageManager = context.getPackageManager();
                int state = packageManager.getApplicationEnabledSetting(packageName);
                // Only the explicit disabled state returns false, so the default and enabled
                // states both count as enabled.
                return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            }
            return false;
        } catch (Exception e) {
            Log.i("ActivityUtils", packageName + "doesn't have label", e);
        }

        return false;
    }

    public static boolean isEasiNoteRunning(Context context) {

        int status = SystemPropertiesUtils.getWorkingWriter();
        // Each isTopActivity call resolves the top activity again, so up to three lookups run
        // before the bit test. Bit 1 alone is enough to return true.
        return ActivityUtils.isTopActivity(context, "com.renvivex.easinote.PlainActivity") || ActivityUtils.isTopActivity(context, "com.renvivex.easinote.PlainWhiteboardActivity") || ActivityUtils.isTopActivity(context, "com.renvivex.easinote.PlainPairModeActivity") || (status & 1) == 1;

    }

    public static boolean isEasiPalletRunning(Context context) {

        int status = SystemPropertiesUtils.getWorkingWriter();
        return ActivityUtils.isTopActivity(context, "com.renvivex.easipallet.MainActivity") || (status & 32) == 32;

    }

    public static boolean isMarkActive(Context context) {
        int status = SystemPropertiesUtils.getWorkingWriter();
        return (status & 2) == 2;
    }

    //判断系统笔记  SDK版本号大于等于2
    public static boolean isNoteVersionAtLeast2() {
        // An absent or non-numeric property leaves version at 0, so the method returns false. For
        // example, 2.1 passes and 1.9 fails.
        float version = 0;
        String noteVersion = SystemPropertiesUtils.getStringProperty("persist.sys.easinote.version");
        try {
            version = Float.parseFloat(noteVersion);
        } catch (Exception e) {
            Log.e("ActivityUtils", "isNoteVersionLargeThan2 parse noteVersion fail ", e);
        }

        if (Float.compare(version, 2.0f) >= 0) {
            return true;
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, String pkg, String activity) {
        ComponentName cn = new ComponentName(pkg, activity);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        // NEW_TASK allows the start from a non-activity context. The two failures caught below
        // return false instead of throwing.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.d("ActivityUtils", "catch a ActivityNotFoundException when start " + pkg + " activity: " + activity, e);
        } catch (SecurityException e) {
            Log.d("ActivityUtils", "catch a SecurityException when startActivitySafely", e);
        }

        return false;
    }

    public static boolean launchEasiNote(Context context) {
        // Starts whatever activity resolves this implicit action; if none does, the method returns
        // false.
        Intent intent = new Intent("com.renvivex.easinote");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.d("ActivityUtils", "catch a ActivityNotFoundException when start ", e);
        } catch (SecurityException e) {
            Log.d("ActivityUtils", "catch a SecurityException when startActivitySafely", e);
        }

        return false;
    }

    public static void startMarkService(Context context, Intent intent) {
        // An active mark session gets only the resume broadcast, and the intent is left unchanged.
        if (ActivityUtils.isMarkActive(context)) {
            ActivityUtils.sendResumeBroadcast(context, intent);
        } else {
            // Otherwise setComponent changes the caller's intent in place before the service
            // start. A failed start shows a short toast.
            intent.setComponent(new ComponentName("com.renvivex.easimark", "com.renvivex.easimark.MarkService"));
            try {
                ContextInsider.startServiceAsUser(context, intent, UserHandleInsider.CURRENT_USER);
            } catch (Exception e) {
                Log.e("ActivityUtils", "Exception", e);
                Toast.makeText(context, "can't start application.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
