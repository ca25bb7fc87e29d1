/*
 * Starts the MCU service host, connects the SDK and shows the tools popup through
 * ToolsPopupWindowManager. It then checks the no-touch areas the service holds: one area matching
 * the popup window's bounds with chAreaOn false, the OSD shown during a drag and hidden on
 * release, the same area id moved by the drag offset, and no areas once the close button is
 * clicked.
 */
package app.popup.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.mcuservice.McuServiceHost;
import com.renvivex.mcuservice.OpenSdkService;
import com.renvivex.sdk.SDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.popup.ToolsPopupWindowManager;
import app.system.manager.UiManager;

/**
 * The tools popup keeps its no-touch area on the OpenSDK service (stand-in) while it is open.
 */
@RunWith(RobolectricTestRunner.class)
public class GridPopupWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs even after a failed assertion, so no SDK connection or service host carries over into
     * the next test.
     */
    @After
    public void tearDown() {
        SDKManager.getInstance().release();
        McuServiceHost.uninstall();
    }

    /**
     * Window position plus measured size, e.g. x 100, y 50 and 400×120 give (100, 50, 500, 170).
     */
    private static Rect bounds(View root) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        return new Rect(params.x, params.y, params.x + root.getMeasuredWidth(), params.y + root.getMeasuredHeight());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the event goes straight to the
        // view, not through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void noTouchAreaFollowsThePopupAndGoesWhenItCloses() {
        McuServiceHost host = McuServiceHost.start();
        SDKManager.getInstance().initialize(app);
        UiManager.INSTANCE.mUI = UiManager.UiType.UI_EDU_EXPLORER;
        ToolsPopupWindowManager.getInstance().init(app);

        ToolsPopupWindowManager.getInstance().show(0, 0, null);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View root = windows.getViews().get(0);
        Map<Integer, OpenSdkService.Area> areas = host.sdk.areas();
        assertEquals(1, areas.size());
        OpenSdkService.Area area = areas.values().iterator().next();
        // Copied so the expected value cannot change if the service later alters its Rect.
        Rect shown = new Rect(area.rect);
        assertEquals(bounds(root), shown);
        assertFalse(area.chAreaOn);

        View container = root.findViewById(R.id.tools_popup_window_rl_container);
        // Drags by (-10, -5): down at (100, 100), then a move to (90, 95).
        touch(container, MotionEvent.ACTION_DOWN, 100, 100);
        touch(container, MotionEvent.ACTION_MOVE, 90, 95);
        assertTrue(host.sdk.osdShown());
        touch(container, MotionEvent.ACTION_UP, 90, 95);
        assertFalse(host.sdk.osdShown());
        // Lets main-looper work queued for up to 100 ms run before the area is read again.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Rect moved = new Rect(shown);
        moved.offset(-10, -5);
        // The ids are unchanged, so the area was updated in place, not removed and added under a
        // new id.
        assertEquals(areas.keySet(), host.sdk.areas().keySet());
        // With the example bounds above, (100, 50, 500, 170) becomes (90, 45, 490, 165).
        assertEquals(moved, host.sdk.areas().values().iterator().next().rect);

        root.findViewById(R.id.tools_popup_window_btn_close).performClick();
        assertFalse(ToolsPopupWindowManager.getInstance().isShowing());
        assertTrue(host.sdk.areas().isEmpty());
    }
}
