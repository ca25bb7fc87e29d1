/*
 * Holds the one app-wide tool popup and forwards show, dismiss, showing queries and configuration
 * changes to it. The instance is created lazily under double-checked locking, and init must run
 * before the other calls do anything. Until then, each of them logs a warning and returns, and
 * isShowing returns false. init picks the popup class from the UI type chosen by UiManager. It
 * also records the current configuration so that a later change of locale can be detected. When
 * the locale changes, the old popup is dismissed and a new one is built with fresh resources.
 */
package app.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;

import com.renvivex.electricshelf.view.smart.SmartToolsPopupWindow;
import com.renvivex.sdk.util.SdkLog;

import app.tools.popup.ToolsPopupWindow;
import app.popup.grid.GridPopupWindow;
import app.system.manager.UiManager;

public class ToolsPopupWindowManager {
    /**
     * volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile ToolsPopupWindowManager instance;

    private PopupWindowBase popup;
    private Configuration lastConfiguration;

    private ToolsPopupWindowManager() {
    }

    public static ToolsPopupWindowManager getInstance() {
        if (instance == null) {
            synchronized (ToolsPopupWindowManager.class) {
                if (instance == null) {
                    instance = new ToolsPopupWindowManager();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        if (popup == null) {
            Log.w("ToolsPopupWindowManager", "dismiss: ToolsPopupWindowManager is not init !");
            return;
        }
        popup.dismiss();
    }

    public void init(Context context) {
        // The default field value UI_EDU_EXPLORER has no case of its own, so it, like any unlisted
        // type, gets the grid popup.
        switch (UiManager.INSTANCE.mUI) {
            case UI_SMART:
                popup = new SmartToolsPopupWindow(context);
                break;
            case UI_GENERAL:
                popup = new ToolsPopupWindow(context);
                break;
            default:
                popup = new GridPopupWindow(context);
                break;
        }

        // Stores a copy so later changes to the framework's object cannot alter the stored
        // baseline.
        lastConfiguration = new Configuration(context.getResources().getConfiguration());
    }

    public boolean isShowing() {
        if (popup == null) {
            Log.w("ToolsPopupWindowManager", "isShowing: ToolsPopupWindowManager is not init !");
            return false;
        }
        return popup.isShowing();
    }

    public void onConfigurationChange(Configuration newConfig) {
        if (popup == null) {
            Log.w("ToolsPopupWindowManager", "onConfigurationChange: ToolsPopupWindowManager is not init !");
            return;
        }
        SdkLog.debug("ToolsPopupWindowManager", "onConfigurationChange: oldConfig:" + lastConfiguration + ",newConfig:" + newConfig);
        // Only a locale change rebuilds the popup; other changes just reach the popup's own
        // handler below.
        if (lastConfiguration != null && !newConfig.locale.equals(lastConfiguration.locale)) {
            popup.dismiss();
            // Reuses the old popup's context; init replaces the popup and baseline, and the new
            // popup is the one notified below.
            init(popup.context);
        }
        // Overwrites the baseline init may have just set, so the next comparison uses this exact
        // configuration.
        lastConfiguration = new Configuration(newConfig);
        popup.onConfigurationChanged();
    }

    public void show(int position, int y, Rect rect) {
        if (popup == null) {
            Log.w("ToolsPopupWindowManager", "show: ToolsPopupWindowManager is not init !");
            return;
        }
        popup.show(position, y, rect);
    }
}
