package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.shelf.ShelfConnectionShadow;

/**
 * The app's own start (NormalActivity, MainService, ElectricShelfManager) connects to a stand-in
 * shelf of each kind, shows the popup, and holding its Up raises the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public abstract class ShelfStartTest {

    /**
     * Each subclass names a shelf kind, so every test here runs once for each kind.
     */
    abstract ShelfHost.Kind kind();

    @Test
    public void startConnectsAndHoldingUpRaisesTheShelf() {
        ShelfHost host = ShelfHost.start(kind());
        ShelfHost.Button up = host.button("Up");
        assertNotNull("the popup shows an Up button", up);
        int before = host.shelf.height();
        // Clears what the start sent, so only the press's commands are checked.
        host.shelf.takeReceived();
        host.press(up, 1000);
        assertTrue(host.shelf.takeReceived().contains("up"));
        assertTrue(host.shelf.height() > before);
    }

    /**
     * Height 1 long-pressed stores where the shelf stands; after Down, a tap on it drives back
     * there. OKIN's tools send 1000 ms after their stop.
     */
    static void heightPresetRecallsTheSavedHeight(ShelfHost.Kind kind) {
        ShelfHost host = ShelfHost.start(kind);
        int saved = host.shelf.height();
        host.press(host.button("Height 1"), ShelfHost.longPressMillis());
        // Waits before Down, so the store has been sent first.
        host.runFor(1000);
        host.press(host.button("Down"), 800);
        assertTrue(host.shelf.height() < saved);
        host.press(host.button("Height 1"), 50);
        // Waits up to 10 s for the saved height with the shelf standing still.
        host.runUntil(() -> host.shelf.height() == saved && !host.shelf.isMoving(), 10_000);
        assertEquals(host.shelf.takeReceived().toString(), saved, host.shelf.height());
    }
}
