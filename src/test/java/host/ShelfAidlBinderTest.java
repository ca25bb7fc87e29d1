package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvivex.libelectricshelf.IElectricShelfAidl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import host.shelf.ShelfConnectionShadow;

/**
 * Another app binds MainService by its action once the panel has announced the shelf, and drives
 * the stand-in DEFAULT shelf through IElectricShelfAidl from a binder thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class ShelfAidlBinderTest {

    /** Repeats a motion call every 20 ms for ms, as a client holding a button does. */
    private static void hold(ShelfHost host, Callable<Boolean> call, long ms) throws Exception {
        // Runs on a binder thread, as a client's calls do; every call must answer true while it is
        // accepted.
        host.onBinderThread(() -> {
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                assertTrue(call.call());
                Thread.sleep(20);
            }
            return null;
        });
    }

    @Test
    public void boundClientMovesAndReadsAndTheCombinedPositionsAreOff() throws Exception {
        // The service is bound only after the panel announces the shelf with the ADDDEVICES
        // broadcast.
        ShelfHost host = ShelfHost.plugIn(ShelfHost.Kind.DEFAULT);
        host.announce("com.renvivex.HID.ADDDEVICES");
        IElectricShelfAidl shelf = IElectricShelfAidl.Stub.asInterface(host.bind(new Intent(
                "com.renvivex.electricshelf.service.MainService").setPackage(RuntimeEnvironment.getApplication().getPackageName())));

        // The stand-in's firmware 0x93, and its two motors.
        assertEquals(0x93, (int) host.onBinderThread(shelf::getElectricShelfVersionCode));
        assertEquals(2, (int) host.onBinderThread(shelf::getMotorCount));

        int start = host.shelf.height();
        hold(host, shelf::up, 1000);
        // 300 ms with no calls, in which the shelf must stop by itself.
        host.runFor(300);
        assertFalse("the shelf stops once the calls stop", host.shelf.isMoving());
        int raised = host.shelf.height();
        assertTrue(raised > start);
        hold(host, shelf::down, 1000);
        host.runFor(300);
        assertTrue(host.shelf.height() < raised);

        // The shipped separate presets leave the combined positions off: both calls answer false.
        assertFalse(host.onBinderThread(() -> shelf.saveNowPosition(1)));
        assertFalse(host.onBinderThread(() -> shelf.movePosition(1)));
    }
}
