/*
 * Each test starts the DEFAULT shelf and its grid popup with ShelfHost.start, works the popup's
 * buttons through ShelfHost, and then checks the commands the shelf received and where it stands.
 * Before the presses it checks, a test calls takeReceived so that the list it takes later holds
 * only what those presses sent. The last two tests cover what closes the popup or rebuilds it, and
 * read ToolsPopupWindowManager and the window list.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

import app.popup.ToolsPopupWindowManager;
import host.shelf.ShelfConnectionShadow;

/**
 * The grid popup on the DEFAULT shelf, started as the launcher starts the app: hold-to-move,
 * the height and tilt presets, and what closes or rebuilds the popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class DefaultShelfPopupTest {

    @Test
    public void holdingDownAndTiltMovesTheShelfAndLettingGoStopsIt() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.DEFAULT);
        int height = host.shelf.height();
        // Drops the commands sent during start, so the check below sees only what the Down press
        // sent.
        host.shelf.takeReceived();
        host.press(host.button("Down"), 800);
        List<String> received = host.shelf.takeReceived();
        assertTrue(received.toString(), received.contains("down"));
        // The stop must be the last command received, so letting go of Down is what ends the
        // motion.
        assertEquals("stop all x3", received.get(received.size() - 1));
        assertFalse(host.shelf.isMoving());
        assertTrue(host.shelf.height() < height);

        int tilt = host.shelf.tilt();
        host.press(host.button("Tilt front"), 800);
        assertTrue(host.shelf.takeReceived().contains("tilt front"));
        assertFalse(host.shelf.isMoving());
        assertTrue(host.shelf.tilt() > tilt);
        tilt = host.shelf.tilt();
        host.press(host.button("Tilt back"), 800);
        assertTrue(host.shelf.takeReceived().contains("tilt back"));
        assertFalse(host.shelf.isMoving());
        assertTrue(host.shelf.tilt() < tilt);
    }

    @Test
    public void longPressSavesAPresetAndATapRecallsIt() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.DEFAULT);
        int height = host.shelf.height();
        int tilt = host.shelf.tilt();
        host.shelf.takeReceived();
        // A press as long as ShelfHost.longPressMillis counts as a long press, which saves the
        // current position instead of recalling it.
        host.press(host.button("Height 1"), ShelfHost.longPressMillis());
        host.press(host.button("Tilt 1"), ShelfHost.longPressMillis());
        // Gives the store commands time to reach the shelf before they are taken.
        host.runFor(500);
        List<String> received = host.shelf.takeReceived();
        // Height 1 stores into slot 8 and Tilt 1 into slot 11, each with the value read before the
        // presses.
        assertTrue(received.toString(), received.contains("store slot 8 = " + height));
        assertTrue(received.toString(), received.contains("store slot 11 = " + tilt));

        // Moves the shelf away from both saved values, so the recall has a distance to cover.
        host.press(host.button("Up"), 800);
        host.press(host.button("Tilt front"), 600);
        assertTrue(host.shelf.height() > height);
        assertTrue(host.shelf.tilt() > tilt);
        host.shelf.takeReceived();
        // A 50 ms press is a tap, and a tap recalls the slot.
        host.press(host.button("Height 1"), 50);
        host.press(host.button("Tilt 1"), 50);
        // Waits up to 10 s for the tilt to come back and the motion to end, because the recall is
        // not instant.
        host.runUntil(() -> host.shelf.tilt() == tilt && !host.shelf.isMoving(), 10_000);
        received = host.shelf.takeReceived();
        assertTrue(received.toString(), received.contains("go to height slot 8"));
        assertTrue(received.toString(), received.contains("go to tilt slot 11"));
        assertEquals(height, host.shelf.height());
        assertEquals(tilt, host.shelf.tilt());
    }

    @Test
    public void anInputSourceChangeClosesThePopup() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.DEFAULT);
        assertTrue(ToolsPopupWindowManager.getInstance().isShowing());
        // The popup is open at start, so the isShowing check after this broadcast shows that the
        // broadcast closed it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.evrebex.tv.api.SetInputSource"));
        host.runFor(100);
        assertFalse(ToolsPopupWindowManager.getInstance().isShowing());
        // Once the popup is closed, the host finds no buttons.
        assertTrue(host.buttons().isEmpty());
    }

    @Test
    public void aLocaleChangeRebuildsThePopup() {
        ShelfHost host = ShelfHost.start(ShelfHost.Kind.DEFAULT);
        // Keeps the popup's window root to compare with the one shown after the locale change.
        View shown = host.button("Up").view.getRootView();
        // Works on a copy, so the application's own configuration stays as it is.
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(Locale.GERMAN);
        host.service.onConfigurationChanged(config);
        host.runFor(100);
        assertFalse(ToolsPopupWindowManager.getInstance().isShowing());

        // Shows the popup again after the locale change closed it.
        host.service.show(0, 0, null);
        host.runFor(100);
        assertTrue(ToolsPopupWindowManager.getInstance().isShowing());
        // The old window is gone and the new Up button sits in another root, so the popup was
        // built anew for the new locale.
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(shown));
        assertNotSame(shown, host.button("Up").view.getRootView());
    }
}
