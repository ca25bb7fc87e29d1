/*
 * Runs the OpenSDK client against a service host started in the test process. SDKManager binds,
 * runs queued work once connected, and reconnects after the service dies. OsEventBus subscribers
 * receive OS events on the thread their annotation names. No-touch areas, OSD state, touch, MCU
 * and screen data pass between client and host. connect() starts the host, initializes the SDK and
 * idles the main looper; tearDown releases the SDK and uninstalls the host after every test.
 */
package com.renvivex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import com.renvivex.mcuservice.McuServiceHost;
import com.renvivex.mcuservice.OpenSdkService;
import com.renvivex.sdk.event.OSEvent;
import com.renvivex.sdk.eventbus.OnEventOfOS;
import com.renvivex.sdk.eventbus.ThreadMode;
import com.renvivex.sdk.interfaces.ScreenDataListener;
import com.renvivex.sdk.mcu.SDKMcuDataManager;
import com.renvivex.sdk.touch.SDKTouch;
import com.renvivex.sdk.touch.TouchData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The OpenSDK client against the stand-in of the panel OS's service.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSdkClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shared SDKManager; tearDown's release keeps a connection from carrying over into the
     * next test.
     */
    private final SDKManager sdk = SDKManager.getInstance();

    private McuServiceHost connect() {
        // The host starts before initialize, so a service is already there to bind to.
        McuServiceHost host = McuServiceHost.start();
        sdk.initialize(app);
        // Idling the main looper lets queued connection work finish before the caller uses the
        // SDK.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @After
    public void tearDown() {
        sdk.release();
        // Removes the host so no service is left for the next test.
        McuServiceHost.uninstall();
    }

    @Test
    public void queuesWorkUntilConnectedAndReleases() {
        // Only the package is installed and no service is running, so the connection cannot
        // complete yet.
        McuServiceHost.installPackage();
        List<String> ran = new ArrayList<>();
        sdk.initializeWithCallback(app, () -> ran.add("task"));
        shadowOf(Looper.getMainLooper()).idle();
        // Without a running service the SDK stays unconnected and holds the callback back.
        assertFalse(sdk.isConnected());
        assertTrue(ran.isEmpty());

        McuServiceHost host = McuServiceHost.start();
        // Once the host has started, one second of looper time is enough for the connection to
        // complete, and the queued task then runs exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(sdk.isConnected());
        assertEquals(List.of("task"), ran);
        // On connecting, the client's package gets a token from the service and is put under its
        // watchdog.
        assertTrue(host.sdk.hasToken(app.getPackageName()));
        assertTrue(host.watchDog.isWatching(app.getPackageName()));

        sdk.release();
        assertFalse(sdk.isConnected());
        // release takes the package off the watchdog.
        assertFalse(host.watchDog.isWatching(app.getPackageName()));
    }

    /**
     * Records each event and the thread it arrived on. The MAIN method runs on the main looper and
     * the BACKGROUND method on another thread, so that one locks and counts down a latch the tests
     * wait on.
     */
    public static class Subscriber {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        final CountDownLatch background = new CountDownLatch(1);

        @OnEventOfOS(threadMode = ThreadMode.MAIN)
        public void onPowerMode(OSEvent.FakeStandbyPowerModeStatusChanged event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }

        @OnEventOfOS(threadMode = ThreadMode.BACKGROUND)
        public void onAllowed(OSEvent.FakeStandbyAllowedChanged event) {
            // Locked because this runs off the test thread, which reads the lists under the same
            // lock.
            synchronized (this) {
                events.add(event);
                threads.add(Thread.currentThread());
            }
            background.countDown();
        }
    }

    @Test
    public void reconnectsWhenTheServiceDiesAndRegistersCallbacksAgain() throws Exception {
        McuServiceHost first = connect();
        Subscriber subscriber = new Subscriber();
        OsEventBus.getInstance().register(subscriber);
        // Registering the subscriber leads to exactly one callback for this event type on the
        // service.
        assertEquals(1, first.sdk.callbackCount(OSEvent.FakeStandbyPowerModeStatusChanged.class));

        // Killing the service drops the connection at once.
        first.kill();
        assertFalse(sdk.isConnected());
        // Two seconds pass with no service, and the client is still unconnected.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(sdk.isConnected());

        McuServiceHost second = McuServiceHost.start();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // After a new host starts, one second is enough for the client to connect again.
        assertTrue(sdk.isConnected());
        // post returns how many callbacks it reached, so 1 shows the subscription was registered
        // again on the new service.
        assertEquals(1, second.sdk.post(new OSEvent.FakeStandbyPowerModeStatusChanged(true)));
        shadowOf(Looper.getMainLooper()).idle();
        // The MAIN-mode handler ran once the looper was idled and received status true.
        assertTrue(((OSEvent.FakeStandbyPowerModeStatusChanged) subscriber.events.get(0)).status);
        OsEventBus.getInstance().unregister(subscriber);
    }

    @Test
    public void noTouchAreasOsdStatusAndScreenDataStatusReachTheService() {
        McuServiceHost host = connect();
        NoTouchAreaManager.INSTANCE.addOrUpdateArea(7, new Rect(10, 20, 110, 220), true);
        NoTouchAreaManager.INSTANCE.addOrUpdateArea(7, new Rect(30, 40, 130, 240), false);
        // Adding again with id 7 replaces the area, so the service holds one entry with the second
        // rectangle and flag.
        assertEquals(1, host.sdk.areas().size());
        OpenSdkService.Area area = host.sdk.areas().values().iterator().next();
        assertEquals(new Rect(30, 40, 130, 240), area.rect);
        assertFalse(area.chAreaOn);

        NoTouchAreaManager.INSTANCE.setOsdStatus(true);
        assertTrue(host.sdk.osdShown());

        // Screen-data status turns on only once a screen-data callback is registered.
        assertFalse(MediaScreenStatus.INSTANCE.isObtainingScreenData());
        SDKMediaDataManager.getInstance().registerCallback("screen", new FrameCollector());
        assertTrue(MediaScreenStatus.INSTANCE.isObtainingScreenData());

        NoTouchAreaManager.INSTANCE.removeArea(7);
        // Removing id 7 leaves the service with no areas.
        assertTrue(host.sdk.areas().isEmpty());
    }

    @Test
    public void osEventsReachSubscribersOnTheirThreads() throws Exception {
        McuServiceHost host = connect();
        Subscriber subscriber = new Subscriber();
        OsEventBus.getInstance().register(subscriber);

        assertEquals(1, host.sdk.post(new OSEvent.FakeStandbyAllowedChanged(true)));
        // Background delivery runs on its own thread, so the test waits up to five seconds on the
        // latch.
        assertTrue(subscriber.background.await(5, TimeUnit.SECONDS));
        synchronized (subscriber) {
            assertTrue(((OSEvent.FakeStandbyAllowedChanged) subscriber.events.get(0)).isAllowed);
            // The background thread is named opensdk.eventbus.bg.
            assertEquals("opensdk.eventbus.bg", subscriber.threads.get(0).getName());
        }

        host.sdk.post(new OSEvent.FakeStandbyPowerModeStatusChanged(true));
        // A MAIN-mode event waits in the main looper until it is idled, so the count is still 1
        // here.
        assertEquals(1, subscriber.events.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, subscriber.events.size());
        assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get(1));

        OsEventBus.getInstance().unregister(subscriber);
        // Unregistering the last subscriber removes the service callback, and a later post then
        // reaches none and returns 0.
        assertEquals(0, host.sdk.callbackCount(OSEvent.FakeStandbyPowerModeStatusChanged.class));
        assertEquals(0, host.sdk.post(new OSEvent.FakeStandbyAllowedChanged(false)));
    }

    @Test
    public void twoSubscribersOfOneEventTypeGetEachEventOnce() throws Exception {
        McuServiceHost host = connect();
        Subscriber first = new Subscriber();
        Subscriber second = new Subscriber();
        OsEventBus.getInstance().register(first);
        OsEventBus.getInstance().register(second);
        // Two subscribers of one type share a single service callback.
        assertEquals(1, host.sdk.callbackCount(OSEvent.FakeStandbyPowerModeStatusChanged.class));

        host.sdk.post(new OSEvent.FakeStandbyPowerModeStatusChanged(true));
        shadowOf(Looper.getMainLooper()).idle();
        // Each subscriber receives the event once.
        assertEquals(1, first.events.size());
        assertEquals(1, second.events.size());

        OsEventBus.getInstance().unregister(first);
        host.sdk.post(new OSEvent.FakeStandbyPowerModeStatusChanged(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.events.size());
        // After the first subscriber leaves, only the second gets the next event, and the service
        // callback remains because the second is still registered.
        assertEquals(2, second.events.size());

        OsEventBus.getInstance().unregister(second);
        // Removing the last subscriber of the type removes the service callback.
        assertEquals(0, host.sdk.callbackCount(OSEvent.FakeStandbyPowerModeStatusChanged.class));
    }

    @Test
    public void touchDataAndTouchEventsReachTheirListeners() throws Exception {
        McuServiceHost host = connect();
        List<TouchData> data = new ArrayList<>();
        List<MotionEvent> events = new ArrayList<>();
        assertTrue(SDKTouch.getInstance().registerDataListener("pen", data::add));
        assertTrue(SDKTouch.getInstance().registerEventListener("pen", events::add));

        // The host sends a move with two points, and touch returns true.
        assertTrue(host.touch.touch("pen", MotionEvent.ACTION_MOVE, new Point(10, 20), new Point(30, 40)));
        assertEquals(1, data.size());
        assertEquals(MotionEvent.ACTION_MOVE, data.get(0).getAction());
        // The count matches the two points that were sent.
        assertEquals(2, data.get(0).getCount());
        assertEquals(List.of(new Point(10, 20), new Point(30, 40)), data.get(0).getPoints());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0);
        assertTrue(host.touch.touch("pen", down));
        // The event listener receives the same MotionEvent object the host passed in.
        assertSame(down, events.get(0));
    }

    @Test
    public void mcuDataReachesTheListenerOfItsTypeAndMain() throws Exception {
        McuServiceHost host = connect();
        List<byte[]> received = new ArrayList<>();
        // Registered for type 0x10 and main 0x02; the listener packs source, type, main and the
        // first data byte.
        assertTrue(SDKMcuDataManager.getInstance().register("keys", new int[]{0x10}, new byte[]{0x02},
                (source, type, main, data) -> received.add(new byte[]{(byte) source, type, main, data[0]})));

        // report returns how many listeners matched: 1 for type 0x10 and 0 for type 0x11.
        assertEquals(1, host.mcu.report(3, (byte) 0x10, (byte) 0x02, new byte[]{42}));
        assertEquals(0, host.mcu.report(3, (byte) 0x11, (byte) 0x02, new byte[]{43}));
        assertEquals(1, received.size());
        // Source 3, cast to a byte, gives {3, 0x10, 0x02, 42}.
        assertArrayEquals(new byte[]{3, 0x10, 0x02, 42}, received.get(0));
    }

    @Test
    public void anUnregisteredMcuTagStaysUnregisteredAfterTheServiceRestarts() {
        McuServiceHost first = connect();
        for (String tag : new String[]{"volume", "light", "wheel"}) {
            assertTrue(SDKMcuDataManager.getInstance().register(tag, new int[]{0x20}, new byte[]{0x01},
                    (source, type, main, data) -> { }));
        }
        // Only volume is unregistered before the service dies.
        SDKMcuDataManager.getInstance().unregister("volume");

        first.kill();
        McuServiceHost second = McuServiceHost.start();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(sdk.isConnected());
        // After reconnecting, the client registers again only the tags that are still present.
        assertFalse(second.mcu.isRegistered("volume"));
        assertTrue(second.mcu.isRegistered("light"));
        assertTrue(second.mcu.isRegistered("wheel"));
    }

    /**
     * Collects each screen-data frame and keeps the last error message.
     */
    static class FrameCollector implements ScreenDataListener {
        final List<byte[]> frames = new ArrayList<>();
        String error;

        @Override
        public void onGetScreenData(byte[] bytes) {
            frames.add(bytes);
        }

        @Override
        public void onError(int errorCode, String message) {
            error = message;
        }
    }

    @Test
    public void screenDataReachesTheListenerWholeOrJoinedFromChunks() throws Exception {
        McuServiceHost host = connect();
        FrameCollector collector = new FrameCollector();
        SDKMediaDataManager.getInstance().registerCallback("screen", collector);
        // Registering the callback reports no error.
        assertNull(collector.error);

        byte[] frame = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // The 10-byte frame is longer than the third argument, 4, and the 2-byte frame below is
        // shorter; both must arrive as one array each.
        assertTrue(host.media.sendScreenData("screen", frame, 4));
        assertTrue(host.media.sendScreenData("screen", new byte[]{11, 12}, 4));
        assertEquals(2, collector.frames.size());
        assertArrayEquals(frame, collector.frames.get(0));
        assertArrayEquals(new byte[]{11, 12}, collector.frames.get(1));
    }
}
