/*
 * Drives SDKService through ISDKElectricShelf from a binder thread. On the EST shelf it reads the
 * shelf, moves it up and down, and saves and recalls height 1. The service is started and its
 * start is run before binding, and the shelf height and the toasts show what each call did. On the
 * DEFAULT shelf, hasElectricShelf turns true only after the panel's announce.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obvenia.sdk.electricshelf.ISDKElectricShelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.shelf.ShelfConnectionShadow;

/**
 * Another app starts and binds SDKService and drives the stand-in EST shelf through
 * ISDKElectricShelf from a binder thread: hold-style motion, a saved and recalled height; on the
 * DEFAULT shelf it has a shelf once the panel announces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class ShelfSdkBinderTest {

    @Test
    public void boundClientHoldsReadsSavesAndRecalls() throws Exception {
        ShelfHost host = ShelfHost.plugIn(ShelfHost.Kind.EST);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "com.renvivex.electricshelf.sdk.SDKService");
        // Starts the service before binding, so the controller connects through the service's
        // start.
        app.startService(intent);
        host.runServices();
        // The controller asks for the version once the shelf answers its drive-on.
        host.runFor(1000);
        ISDKElectricShelf shelf = ISDKElectricShelf.Stub.asInterface(host.bind(intent));

        assertTrue(host.onBinderThread(shelf::isConnectedElectricShelf));
        // The stand-in EST shelf reports version 2, which tilts.
        assertEquals(2, (int) host.onBinderThread(shelf::getVersion));
        assertTrue(host.onBinderThread(shelf::isSupportRotate));

        int start = host.shelf.height();
        // up(true) starts the motion and up(false) ends it, with 1 s of travel between them.
        host.onBinderThread(() -> { shelf.up(true); return null; });
        host.runFor(1000);
        host.onBinderThread(() -> { shelf.up(false); return null; });
        host.runFor(300);
        assertFalse(host.shelf.isMoving());
        int saved = host.shelf.height();
        assertTrue(saved > start);

        host.onBinderThread(() -> { shelf.saveVerticalOne(); return null; });
        // Gives the save time to finish and its toast time to show.
        host.runFor(600);
        assertEquals("Height 1 saved", ShadowToast.getTextOfLatestToast());
        host.onBinderThread(() -> { shelf.down(true); return null; });
        host.runFor(1000);
        // stopAll ends the down motion begun by down(true), which is left without its matching
        // down(false).
        host.onBinderThread(() -> { shelf.stopAll(); return null; });
        host.runFor(300);
        assertTrue(host.shelf.height() < saved);

        host.onBinderThread(() -> { shelf.moveVerticalOne(); return null; });
        // Two seconds are enough for the recall to reach the saved height exactly.
        host.runFor(2000);
        assertEquals("Moving to height 1", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, host.shelf.height());
    }

    @Test
    public void hasShelfOnceThePanelAnnouncesIt() throws Exception {
        // plugIn rather than start, so nothing has announced the shelf before the first check.
        ShelfHost host = ShelfHost.plugIn(ShelfHost.Kind.DEFAULT);
        Application app = RuntimeEnvironment.getApplication();
        ISDKElectricShelf shelf = ISDKElectricShelf.Stub.asInterface(
                host.bind(new Intent().setClassName(app, "com.renvivex.electricshelf.sdk.SDKService")));
        assertFalse(host.onBinderThread(shelf::hasElectricShelf));
        host.announce("com.renvivex.HID.ADDDEVICES");
        assertTrue(host.onBinderThread(shelf::hasElectricShelf));
    }
}
