/*
 * Checks that ElectricShelfManager connects to an attached USB shelf, writes motion commands to
 * it, and fails when no device is attached. It also checks that a request left unanswered stops
 * retrying without a crash once the manager is destroyed. A custom UsbManager shadow keeps the
 * last opened connection so the test can read the bytes written to it. The shared INSTANCE is
 * destroyed after every test.
 */
package electric.shelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.electric.protocol.CommandPacket;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manager connects the first controller whose device is attached and forwards motion to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ElectricShelfManagerTest.LastConnectionUsbManager.class)
public class ElectricShelfManagerTest {
    /**
     * Keeps the connection the app opened, so the test reads what was written to it.
     */
    @Implements(UsbManager.class)
    public static class LastConnectionUsbManager extends ShadowUsbManager {
        /**
         * Static so the test can reach it without the shadow instance; each openDevice call
         * replaces it.
         */
        static UsbDeviceConnection last;

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            // Delegates to Robolectric's openDevice and keeps the connection it returns.
            last = super.openDevice(device);
            return last;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ElectricShelfManager.INSTANCE.onDestroy();
    }

    private void attachDefaultShelf() {
        // Interface class 3 is the USB HID class.
        UsbInterface hid = new UsbInterface(0, 0, "hid", 3, 0, 0);
        // 0x82 has the direction bit set, so it is an IN endpoint, and 0x02 is OUT; type 3 is
        // interrupt, with 32-byte packets.
        hid.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x82, 3, 32, 1), new UsbEndpoint(0x02, 3, 32, 1)});
        UsbConfiguration configuration = new UsbConfiguration(0, "shelf", 0, 0);
        configuration.setInterfaces(new UsbInterface[]{hid});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1A86, 0xE010, 0, 0, 0,
                "maker", "shelf", "1", new UsbConfiguration[]{configuration}, "1",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // true grants permission, so the manager can open the device without asking.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
    }

    @Test
    public void upReachesTheConnectedShelf() throws Exception {
        attachDefaultShelf();
        // init returns true once the device is found and opened.
        assertTrue(ElectricShelfManager.INSTANCE.init(context));
        assertEquals(PositionMode.DEFAULT, ElectricShelfManager.INSTANCE.getElectricType());

        // Bytes written to the last opened connection can be read from this stream.
        InputStream sent = shadowOf(LastConnectionUsbManager.last).getOutgoingDataStream();
        // Drains whatever init already wrote, so the next read starts at the up command.
        while (sent.available() > 0) {
            sent.read();
        }
        assertTrue(ElectricShelfManager.INSTANCE.up());
        byte[] report = new byte[6];
        // up writes a single 6-byte report.
        assertEquals(6, sent.read(report));
        // [length] FD seq type param xor: type 1, param 0x32 is up.
        assertArrayEquals(new byte[]{1, 0x32}, Arrays.copyOfRange(report, 3, 5));
        // Byte 1 is 0xFD, right after the length byte.
        assertEquals((byte) 0xFD, report[1]);
    }

    @Test
    public void withoutShelfNothingConnectsAndCallsFail() {
        // With no device attached, init fails, commands fail and the motor count is 0.
        assertFalse(ElectricShelfManager.INSTANCE.init(context));
        assertFalse(ElectricShelfManager.INSTANCE.up());
        assertEquals(0, ElectricShelfManager.INSTANCE.getMotorCount());
    }

    /**
     * A position read the shelf has not answered is still retried when the manager is destroyed;
     * its retries stop there and crash nothing.
     */
    @Test
    public void anUnansweredRequestStopsAtDestroy() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Catches uncaught exceptions from every thread, so a crash in a retry thread is recorded
        // instead of lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            attachDefaultShelf();
            assertTrue(ElectricShelfManager.INSTANCE.init(context));
            // A request packet with code 2 and param 0x5F, which the device never answers.
            CommandPacket read = new CommandPacket();
            read.setRequest(true);
            read.setCode(2);
            read.setParam(0x5F);
            assertTrue(ElectricShelfManager.INSTANCE.requestCmd(read, response -> { }));
            // Gives the request time to be written and its retries to begin.
            Thread.sleep(300);
            ElectricShelfManager.INSTANCE.onDestroy();
            // Waits long enough for a retry still pending after destroy to have run.
            Thread.sleep(2500);
            // Comparing strings puts any recorded exceptions into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            // Restores the previous handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
