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
    public void boundClientMovesReadsSavesAndRecalls() throws Exception {
        ShelfHost host = ShelfHost.plugIn(ShelfHost.Kind.DEFAULT);
        host.announce("com.renvivex.HID.ADDDEVICES");
        IElectricShelfAidl shelf = IElectricShelfAidl.Stub.asInterface(host.bind(new Intent(
                "com.renvivex.electricshelf.service.MainService").setPackage(RuntimeEnvironment.getApplication().getPackageName())));

        // The stand-in's firmware 0x93, and its two motors.
        assertEquals(0x93, (int) host.onBinderThread(shelf::getElectricShelfVersionCode));
        assertEquals(2, (int) host.onBinderThread(shelf::getMotorCount));

        int start = host.shelf.height();
        hold(host, shelf::up, 1000);
        host.runFor(300);
        assertFalse("the shelf stops once the calls stop", host.shelf.isMoving());
        int saved = host.shelf.height();
        assertTrue(saved > start);

        assertTrue(host.onBinderThread(() -> shelf.saveNowPosition(1)));
        host.runFor(500);
        hold(host, shelf::down, 1000);
        host.runFor(300);
        assertTrue(host.shelf.height() < saved);

        assertTrue(host.onBinderThread(() -> shelf.movePosition(1)));
        host.runFor(2000);
        assertEquals(saved, host.shelf.height());
    }
}
