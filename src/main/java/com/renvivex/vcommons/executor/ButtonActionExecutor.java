/*
 * Turns button actions into system behaviour: opening or leaving a note app chosen by build
 * flavor, toggling an annotation mark mode, paging, blanking or freezing the screen, and zooming.
 * Most actions first pass a debounce, isTooFastExecuted. It keeps one static timestamp shared by
 * all instances and actions, so an accepted press of one action can suppress a different action
 * inside its window. Work is done by starting activities through ActivityUtils, sending
 * broadcasts, or injecting a Home key from a background thread. Zoom actions skip the debounce.
 */
package com.renvivex.vcommons.executor;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.renvivex.vcommons.data.FreeformUtils;
import com.renvivex.vcommons.data.GlobalSettingsUtils;
import com.renvivex.vcommons.data.SystemPropertiesUtils;

import app.device.chip.ActivityWhitelist;
import app.device.flavor.FlavorInfo;
import app.device.util.ActivityUtils;
import app.device.util.ChipHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ButtonActionExecutor {
    /**
     * Debounce window in milliseconds for the note, mark, blank and freeze actions; paging uses
     * the shorter TIME_PAGE_CHANGED_DELAYED window of 400 ms.
     */
    public static final int TIME_EXECUTE_DELAYED = 800;
    public static final int TIME_PAGE_CHANGED_DELAYED = 400;
    public static final String TAG = "ButtonActionExecutor";
    /**
     * Time in milliseconds of the last accepted action, shared by every instance and changed only
     * inside the synchronized isTooFastExecuted.
     */
    private static long lastClickTime;
    private Context mContext;

    public ButtonActionExecutor(Context context) {
        this.mContext = context;
    }

    private static void callBenqNote(Context context) {
        // Prefers the newer note package when it is enabled and otherwise launches the older one
        // without checking that it is enabled.
        if (ActivityUtils.isAppEnabled(context, "com.benq.ifp.ezwrite4")) {
            ActivityUtils.startActivitySafely(context, "com.benq.ifp.ezwrite4", "com.benq.ifp.ezwrite4.MainScreenActivity");
        } else {
            ActivityUtils.startActivitySafely(context, "com.benq.ifp.ezwrite3", "com.benq.ifp.ezwrite3.EZWriteActivity");
        }
    }


    private static void callI3Note(Context context) {
        ActivityUtils.startActivitySafely(context, "be.appwise.i3notes", "be.appwise.i3notes.activities.BoardActivity");
    }

    private static void callViewSonicNote(Context context) {
        if (ActivityUtils.isAppEnabled(context, "com.viewsonic.droid")) {
            ActivityUtils.startActivitySafely(context, "com.viewsonic.droid", "com.viewsonic.droid.MainActivity");
        } else {
            ActivityUtils.startActivitySafely(context, "com.eshare.paint", "com.eshare.paint.activity.PaintActivity");
        }
    }

    public static boolean checkIsGoodViewDockStyle(Context context) {
        return GlobalSettingsUtils.getSystemDockStyle(context) == 1;
    }

    /**
     * Acts as a toggle: it launches the default note app when it is not running, and otherwise
     * presses Home to leave it.
     */
    private void execStartNoteForAll() {
        if (!ActivityUtils.isEasiNoteRunning(this.mContext)) {
            ActivityUtils.launchEasiNote(this.mContext);
        } else {
            this.backToHome();
        }
    }

    private void execStartNoteForBenq() {
        // Either of the two note activities being on top counts as open, so the press goes Home
        // instead of launching again.
        if (!ActivityUtils.isTopActivity(this.mContext, "com.benq.ifp.ezwrite4.MainScreenActivity") && !ActivityUtils.isTopActivity(this.mContext, "com.benq.ifp.ezwrite3.EZWriteActivity")) {
            callBenqNote(this.mContext);
        } else {
            backToHome();
        }
    }

    private void execStartNoteForI3() {
        if (!ActivityUtils.isTopActivity(this.mContext, "be.appwise.i3notes.activities.BoardActivity")) {
            callI3Note(this.mContext);
        } else {
            this.backToHome();
        }
    }

    private void execStartNoteForViewsonic() {
        if (!ActivityUtils.isTopActivity(this.mContext, "com.viewsonic.droid.MainActivity") && !ActivityUtils.isTopActivity(this.mContext, "com.eshare.paint.activity.PaintActivity")) {
            callViewSonicNote(this.mContext);
        } else {
            this.backToHome();
        }

    }

    /**
     * Returns true when fewer than minInterval ms have passed since the last accepted action;
     * otherwise it records now and returns false. For example, with the last action at 10,000 and
     * an 800 window, a call at 10,500 returns true and leaves 10,000 stored. A call at 10,900
     * returns false and stores 10,900. Rejected calls never move the timestamp, so repeated
     * presses cannot push the next accepted one further away.
     */
    private static synchronized boolean isTooFastExecuted(long minInterval) {
        long currentTime = System.currentTimeMillis();
        // the clock went backwards
        if (currentTime - lastClickTime < 0) {
            // Resetting to 0 makes the difference large, so this call is accepted instead of being
            // blocked until the clock passes the old timestamp.
            lastClickTime = 0;
        }
        if (currentTime - lastClickTime < minInterval) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the key is sent
     * from a new thread; any failure is only logged.
     */
    public static void simulateKeystroke(final int keyCode) {
        (new Thread(new Runnable() {
            public void run() {
                try {
                    (new Instrumentation()).sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    Log.e(TAG, "simulateKey fail", e);
                }

            }
        })).start();
    }

    private void startOrExitMark() {
        // When mark is already active it is closed, but only while the accelerator is unlocked;
        // when the accelerator is locked nothing happens.
        if (ActivityUtils.isMarkActive(this.mContext)) {
            Log.i(TAG, "isMarkRunning");
            if (SystemPropertiesUtils.isAcceleratorUnlocked()) {
                ActivityUtils.closeMarkAnnotation(this.mContext);
            }
        } else if (ChipHelper.isRk3288()) {
            Log.i(TAG, "is3288Machine");
            // Sends the broadcast only if at least one of the two apps is enabled; with neither
            // enabled nothing happens.
            if (!ActivityUtils.isAppEnabled(this.mContext, "com.renvivex.systemdock") && !ActivityUtils.isAppEnabled(this.mContext, "com.renvivex.systemtoolbar")) {
            } else {
                Intent intent = new Intent("com.evrebex.action.set.status.to.mark");
                this.mContext.sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            // On chips other than the RK3288 case, the mark service is started directly with start
            // type 6.
            intent.putExtra("KEY_MARK_START_TYPE", 6);
            ActivityUtils.startMarkService(this.mContext, intent);
        }

    }

    public void backToHome() {
        simulateKeystroke(KeyEvent.KEYCODE_HOME);
    }

     public void openOrExitNote() {
        // The whitelist is copied into an ArrayList because Arrays.asList is fixed-size and add
        // would throw. With the guide activity appended, the note toggle is ignored while any
        // listed activity is on top.
        final List<String> activityNames = new ArrayList<>(Arrays.asList(ActivityWhitelist.activityNames));
        activityNames.add("com.renvivex.systemguide.ui.activity.MainActivity");
        if (activityNames.contains(ActivityUtils.getTopActivity(mContext))) {
            return;
        }

        // Flavor checks run in order, so a build matching several flavors takes the first matching
        // branch; builds matching none use the default note app.
        if (!isTooFastExecuted(ButtonActionExecutor.TIME_EXECUTE_DELAYED)) {
            if (FlavorInfo.isFirstBrandFlavor()) {
                execStartNoteForBenq();
            } else if (FlavorInfo.isSecondBrandFlavor()) {
                execStartNoteForViewsonic();
            } else if (FlavorInfo.isSeriesFlavor()) {
                execStartNoteForI3();
            } else {


                execStartNoteForAll();

            }

        }
    }

    public void pageDown() {
        if (!isTooFastExecuted(ButtonActionExecutor.TIME_PAGE_CHANGED_DELAYED)) {
            // Paging is forwarded as a broadcast carrying the key code instead of being injected
            // as a key event.
            Intent intent = new Intent("com.evrebex.renvivex.action.key_click");
            intent.putExtra("key_code", KeyEvent.KEYCODE_PAGE_DOWN);
            mContext.sendBroadcast(intent);
        }
    }

    public void pageUp() {
        if (!isTooFastExecuted(ButtonActionExecutor.TIME_PAGE_CHANGED_DELAYED)) {
            Intent intent = new Intent("com.evrebex.renvivex.action.key_click");
            intent.putExtra("key_code", KeyEvent.KEYCODE_PAGE_UP);
            mContext.sendBroadcast(intent);
        }
    }

    public void startOrExitBlackScreen() {
        if (!isTooFastExecuted(ButtonActionExecutor.TIME_EXECUTE_DELAYED)) {
            Intent intent = new Intent("com.evrebex.renvivex.action.key_click");
            intent.putExtra("key_code", 4301);
            mContext.sendBroadcast(intent);
        }
    }

    public void startOrExitEasiMark() {
        Log.i(TAG, "startOrExitEasiMark");
        // With freeform disabled, the mark toggles only on a note version of at least 2 if the
        // note app is running, the debounce rejects the call or the pallet is running. Otherwise
        // it toggles unconditionally. Short-circuiting means a running note app skips the debounce
        // and leaves the timestamp unchanged. With freeform enabled, the else branch runs whatever
        // the debounce returns.
        if ((ActivityUtils.isEasiNoteRunning(this.mContext) || isTooFastExecuted(ButtonActionExecutor.TIME_EXECUTE_DELAYED) || ActivityUtils.isEasiPalletRunning(this.mContext)) && !FreeformUtils.isFreeformEnabled()) {
            if (ActivityUtils.isNoteVersionAtLeast2()) {
                startOrExitMark();
            }
        } else {
            this.startOrExitMark();
        }

    }

    public void startOrExitFreezeScreen() {
        if (!isTooFastExecuted(ButtonActionExecutor.TIME_EXECUTE_DELAYED)) {
            Intent intent = new Intent("com.evrebex.android.intent.action.ONEKEY_FREEZE_SCREEN");
            mContext.sendBroadcast(intent);
        }
    }

    public void zoomIn() {
        // No debounce here or in zoomOut, so every call sends a broadcast.
        Intent intent = new Intent("com.evrebex.broadcast.freeze_screen.ZOOM_IN");
        mContext.sendBroadcast(intent);
    }

    public void zoomOut() {
        Intent intent = new Intent("com.evrebex.broadcast.freeze_screen.ZOOM_OUT");
        mContext.sendBroadcast(intent);
    }
}
