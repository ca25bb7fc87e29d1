/*
 * Checks that the app answers the panel's HID broadcasts and CHECK with ADD or REMOVE. It collects
 * those answers from Robolectric's record of the application's broadcasts, and clears that record
 * on each read so that every check sees only newer answers. The single test plugs in a SMART
 * shelf, announces it, and waits for the connection. It then releases the shelf through a user
 * switch and reconnects it when the service restarts. Last it removes the USB device, checking
 * hasElectricShelf through SDKService along the way.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.obvenia.sdk.electricshelf.ISDKElectricShelf;
import com.renvivex.electricshelf.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import electric.shelf.ElectricShelfManager;
import host.shelf.ShelfConnectionShadow;

/**
 * The panel's HID broadcasts connect and release the stand-in SMART shelf and are answered with
 * com.renvivex.electricshelf.ADD/REMOVE, as is CHECK; a user switch releases the shelf and
 * restarts the service; SDKService's hasElectricShelf follows the flag they write.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class ShelfBroadcastsTest {
    private static final String ADD = "com.renvivex.electricshelf.ADD";
    private static final String REMOVE = "com.renvivex.electricshelf.REMOVE";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The ADD and REMOVE broadcasts the app sent since the last call. */
    private List<String> answers() {
        // Keeps only ADD and REMOVE, in the order they were sent, and skips any other broadcast
        // the app made.
        List<String> answers = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ADD.equals(intent.getAction()) || REMOVE.equals(intent.getAction())) {
                answers.add(intent.getAction());
            }
        }
        // Clearing the record means two calls in a row never return the same answer twice.
        shadowOf(app).clearBroadcastIntents();
        return answers;
    }

    private List<String> check() {
        // Drops earlier answers, so the list returned holds only the reply to this CHECK.
        answers();
        app.sendBroadcast(new Intent("com.renvivex.electricshelf.CHECK"));
        // Idling the main looper makes the receiver handle CHECK before the answers are read.
        shadowOf(Looper.getMainLooper()).idle();
        return answers();
    }

    @Test
    public void hidBroadcastsConnectAndReleaseAndAreAnswered() throws Exception {
        ShelfHost host = ShelfHost.plugIn(ShelfHost.Kind.SMART);
        host.announce("com.renvivex.HID.ADDDEVICES");
        assertEquals(ADD, answers().get(0));
        // SMART counts as connected once its first status frame is read.
        host.runUntil(ElectricShelfManager.INSTANCE::isConnected, 5000);
        // While connected, CHECK is answered with exactly one ADD.
        assertEquals(Collections.singletonList(ADD), check());
        ISDKElectricShelf sdk = ISDKElectricShelf.Stub.asInterface(
                host.bind(new Intent().setClassName(app, "com.renvivex.electricshelf.sdk.SDKService")));
        assertTrue(host.onBinderThread(sdk::hasElectricShelf));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_BACKGROUND));
        // Runs the receiver for the user switch before the answer to CHECK is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the shelf is released", Collections.singletonList(REMOVE), check());
        // Runs the service start the user switch queued, which connects the shelf again.
        host.runServices();
        host.runUntil(ElectricShelfManager.INSTANCE::isConnected, 5000);
        assertEquals("the restarted service connects it again", Collections.singletonList(ADD), check());

        UsbDevice device = host.shelf.device();
        // Removes the device from the USB manager first, so it is gone when the service handles
        // REMOVEDEVICES.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        app.startService(new Intent(app, MainService.class).putExtra("action", "com.renvivex.HID.REMOVEDEVICES")
                .putExtra("name", device.getDeviceName()).putExtra("pid", device.getProductId())
                .putExtra("vid", device.getVendorId()));
        host.runServices();
        // Read with answers rather than check: the REMOVE comes from the removal itself, not from
        // a CHECK.
        assertEquals(Collections.singletonList(REMOVE), answers());
        assertFalse(host.onBinderThread(sdk::hasElectricShelf));
    }
}
