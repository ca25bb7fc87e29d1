/*
 * Keeps at most one screen rectangle registered, under widget id 0, with the SDK's no-touch area
 * manager. The singleton is created lazily with double-checked locking. The feature is off when
 * ChipHelper.isRk3399() is true, and the SDK manager is then never fetched. Each update reuses one
 * command object and overwrites its rectangle.
 */
package app.system.manager;

import android.graphics.Rect;
import android.util.Log;

import com.renvivex.sdk.NoTouchAreaManager;
import com.renvivex.sdk.internal.command.touch.CmdAddOrUpdateNoTouchArea;

import app.device.util.ChipHelper;

public class OsdAreaManager {

    private static volatile OsdAreaManager instance;

    /**
     * Stays null while the feature is off.
     */
    private NoTouchAreaManager sdkControl;
    private CmdAddOrUpdateNoTouchArea noTouchArea;

    private OsdAreaManager() {
        if (!isEnabled()) {
            return;
        }
        sdkControl = NoTouchAreaManager.INSTANCE;
    }

    private boolean isEnabled() {
        return !ChipHelper.isRk3399();
    }

    public static OsdAreaManager getInstance() {
        if (instance == null) {
            synchronized (OsdAreaManager.class) {
                if (instance == null) {
                    instance = new OsdAreaManager();
                }
            }
        }
        return instance;
    }


    /**
     * noTouchArea is only created by updateNoTouchArea after its enabled check, so sdkControl is
     * non-null here.
     */
    public void removeNoTouchArea() {
        int index = 0;
        Log.d("OsdAreaManager", "removeNoTouchArea index:" + index);
        // The command object is kept, not cleared, so each later call removes id 0 again.
        if (noTouchArea != null) {
            sdkControl.removeArea(noTouchArea.widgetId);
        }
    }


    public void updateNoTouchArea(Rect rect, boolean touchAble) {
        if (!isEnabled()) {
            return;
        }

        int index = 0;
        if (noTouchArea == null) {
            noTouchArea = new CmdAddOrUpdateNoTouchArea(index, rect);
        }
        noTouchArea.area = rect;
        noTouchArea.widgetId = index;
        Log.d("OsdAreaManager", "updateNoTouchAreaY index:" + index + " rect:" + rect);

        // touchAble is inverted before reaching the SDK, so passing true, as GridPopupWindow does,
        // sends false.
        sdkControl.addOrUpdateArea(noTouchArea.widgetId, noTouchArea.area, !touchAble);
    }
}
