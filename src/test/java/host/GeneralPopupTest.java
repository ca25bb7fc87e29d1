/*
 * Installs a package named as the system dock app, starts the app on the EST shelf, finds the
 * tools popup's window by its view pager, and sends that window a touch from outside. The test
 * passes when the manager no longer shows the popup and its window is gone.
 */
package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.renvivex.electricshelf.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.popup.ToolsPopupWindowManager;
import host.shelf.ShelfConnectionShadow;

/**
 * With the system dock app on the panel, the start shows the general tools popup, which a touch
 * outside it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class GeneralPopupTest {

    @Test
    public void aTouchOutsideClosesThePopup() {
        PackageInfo dock = new PackageInfo();
        dock.packageName = "com.renvivex.systemdock";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dock);
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.EST);
        assertTrue(ToolsPopupWindowManager.getInstance().isShowing());
        View root = null;
        // Picks the window that holds the popup's view pager; if several hold one, the last one in
        // the list is used.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.tools_popup_window_viewpager) != null) {
                root = view;
            }
        }
        assertNotNull(root);

        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE at 5000, 5000 is the event a window receives for a touch outside its
        // bounds.
        MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 5000, 5000, 0);
        root.dispatchTouchEvent(outside);
        outside.recycle();
        // Lets the close run on the looper before the checks.
        host.runFor(100);
        assertFalse(ToolsPopupWindowManager.getInstance().isShowing());
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(root));
    }
}
