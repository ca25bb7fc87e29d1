/*
 * Holds the app-wide UI style that other code reads from mUI. initUI picks it once: the "smart"
 * customer wins, then an enabled system dock package gives the general UI. Otherwise the style
 * stays the explorer style.
 */
package app.system.manager;

import android.content.Context;
import android.text.TextUtils;

import com.renvivex.electricshelf.application.AppHolder;

import app.device.util.ActivityUtils;
import app.device.util.LogUtils;

public enum UiManager {
    INSTANCE;

    private static final String PACKAGE_SYSTEM_DOCK = "com.renvivex.systemdock";
    private static final String PACKAGE_SYSTEM_BAR = "com.obvenia.systembar";


    /**
     * Public and mutable; it keeps this default until initUI runs.
     */
    public UiType mUI = UiType.UI_EDU_EXPLORER;

    public void initUI(Context context) {
        String customer = AppHolder.INSTANCE.customer();
        // Returns before the logging below, so this choice is not logged.
        if (TextUtils.equals(customer, "smart")) {
            mUI = UiType.UI_SMART;
            return;
        }

        // The dock package is checked before the system bar package. Both the bar case and the
        // fallback give the explorer UI.
        if (ActivityUtils.isAppEnabled(context, PACKAGE_SYSTEM_DOCK)) {
            mUI = UiType.UI_GENERAL;
        } else if (ActivityUtils.isAppEnabled(context, PACKAGE_SYSTEM_BAR)) {
            mUI = UiType.UI_EDU_EXPLORER;
        } else {
            mUI = UiType.UI_EDU_EXPLORER;
        }
        LogUtils.logVerbose("UIManager", "current UI = " + mUI);
    }

    public enum UiType {
        UI_GENERAL,
        UI_EDU_EXPLORER,
        UI_SMART
    }
}
