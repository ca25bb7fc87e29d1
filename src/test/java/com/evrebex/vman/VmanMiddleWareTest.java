/*
 * Checks that the managers handed out by the middleware send requests and read back answers. It
 * covers properties with typed defaults, system controls and the project id stored and read again,
 * list and log commands answered with 0, Xbug listeners fed from the middleware's event handler,
 * and key events fanned out to static listeners. Every manager is fetched from the one object
 * returned by getInstance.
 */
package com.evrebex.vman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;

import com.evrebex.vman.impl.XbugManager;
import com.evrebex.vman.listener.IVmanListener;
import com.evrebex.vman.listener.KeyEventListener;
import com.evrebex.vman.types.EnumProjectId;
import com.evrebex.vman.types.EnumSelinuxMode;
import com.evrebex.vman.types.EnumTempType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The vman managers, through VmanMiddleWare's Parcel requests, round-trip to the HAL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VmanMiddleWareTest {
    /**
     * Obtained through getInstance; each manager used below comes from this object.
     */
    private final VmanMiddleWare vman = VmanMiddleWare.getInstance();

    @Test
    public void propertiesRoundTrip() {
        PropertiesCtrl properties = vman.getProperties();
        // The test expects 0 from set, then reads the same key back by name.
        assertEquals(0, properties.set("persist.test.name", "panel"));
        assertEquals("panel", properties.get("persist.test.name"));
        // An unset key yields the caller's default instead of an empty value.
        assertEquals("fallback", properties.get("persist.test.unset", "fallback"));
        properties.set("persist.test.count", "42");
        // The stored text "42" parses, so the default 7 is not used.
        assertEquals(42, properties.getInt("persist.test.count", 7));
        properties.set("persist.test.big", "8589934592");
        // 8589934592 is 2^33, past the int range, so this checks that getLong parses the full
        // 64-bit value.
        assertEquals(8589934592L, properties.getLong("persist.test.big", 0));
        properties.set("persist.test.flag", "true");
        // The text "true" parses to true and overrides the false default.
        assertTrue(properties.getBoolean("persist.test.flag", false));
    }

    @Test
    public void systemControlsAndProjectIdAreStoredAndReadBack() {
        SystemCtrl system = vman.getSystemCtrl();
        system.setSelinuxMode(EnumSelinuxMode.PERMISSIVE);
        assertEquals(EnumSelinuxMode.PERMISSIVE, system.getSelinuxMode());
        assertTrue(system.setTempThreshold(EnumTempType.TEMP_TYPE_POWEROFF, 85));
        assertEquals(85, system.getTempThreshold(EnumTempType.TEMP_TYPE_POWEROFF));
        // A negative threshold of -1 is rejected, and set returns false.
        assertFalse(system.setTempThreshold(EnumTempType.TEMP_TYPE_BRIGHT, -1));
        assertTrue(system.setOtaUpgradeStatus(2));
        assertEquals(2, system.getOtaUpgradeStatus());
        assertTrue(system.setFactoryResetStatus(1));
        assertEquals(1, system.getFactoryResetStatus());

        // Setting by enum returns 0, and the same enum comes back from getProjectIdIndex.
        assertEquals(0, vman.getProJectId().setProjectIdByIndex(EnumProjectId.PANNAL_SIZE_75));
        assertEquals(EnumProjectId.PANNAL_SIZE_75, vman.getProJectId().getProjectIdIndex());
    }

    @Test
    public void listsAndLogInfoAreAnswered() {
        // -1 would mean the HAL did not know the command it was sent
        assertEquals(0, vman.getDevcieCtrl().getDeviceList());
        // The second device list and the channel list must be answered the same way.
        assertEquals(0, vman.getDevcieCtrl().getSecondDeviceList());
        assertEquals(0, vman.getSourceCtrl().getChannelList());
        Parcel log = vman.getEasyTouch().getEasyTouchLogInfo();
        // The first int of the returned log Parcel is expected to be 0.
        assertEquals(0, log.readInt());
        // Returns the Parcel to the pool once it has been read.
        log.recycle();
    }

    @Test
    public void xbugListenerGetsEventsUntilUnregistered() {
        List<Integer> received = new ArrayList<>();
        // Records only the cmd argument, which the messages below carry in arg2.
        IVmanListener listener = (msgType, flag, cmd, data) -> received.add(cmd);
        XbugManager xbug = (XbugManager) vman.getXbug();
        // Registers for type 0x0201, the same what value the messages below use.
        xbug.registerXbugListener(0x0201, listener);
        // the HAL's events arrive as messages on the middleware's handler
        Handler events = ReflectionHelpers.getField(vman, "mEventHandler");
        events.obtainMessage(0x0201, 0, 5, Parcel.obtain()).sendToTarget();
        // Idling the main looper runs the queued message, so it is delivered before the listener
        // is removed.
        shadowOf(Looper.getMainLooper()).idle();
        xbug.unregisterXbugListener(0x0201, listener);
        // This message is sent after unregistering, with cmd 6, and must not reach the list.
        events.obtainMessage(0x0201, 0, 6, Parcel.obtain()).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // Only cmd 5, sent before unregistering, was received.
        assertEquals(List.of(5), received);
    }

    @Test
    public void keyEventReachesListenersPastOneThatThrows() {
        List<KeyEvent> received = new ArrayList<>();
        // Throws on every event, to show that one failing listener does not stop the ones after
        // it.
        KeyEventListener failing = event -> { throw new IllegalStateException(); };
        KeyEventListener listener = received::add;
        // Registration order puts the throwing listener first.
        VmInputManager.registerKeyEventListener(failing);
        VmInputManager.registerKeyEventListener(listener);
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP);
        // the input side posts events through this private entry
        ReflectionHelpers.callStaticMethod(VmInputManager.class, "postKeyEventMsg",
                ClassParameter.from(KeyEvent.class, event));
        // Registration is through static methods, so both listeners are removed before the
        // assertion.
        VmInputManager.unregisterKeyEventListener(failing);
        VmInputManager.unregisterKeyEventListener(listener);
        // The second listener received the same event object even though the first one threw.
        assertEquals(List.of(event), received);
    }
}
