package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obvenia.sdk.electricshelf.ISDKElectricShelf;
import com.renvivex.electricshelf.service.MainService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.popup.ToolsPopupWindowManager;
import electric.shelf.ElectricShelfManager;
import host.shelf.EstShelf;

/**
 * The start tests on the EST shelf, plus recall, restart and late-reply cases.
 */
public class ShelfStartEstTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.EST;
    }

    @Test
    public void heightPresetThroughTheStart() {
        heightPresetRecallsTheSavedHeight(kind());
    }

    /**
     * Another start command replaces the connected controller while a read of the old one has
     * the shelf's drive-on reply in flight; that late reply crashes nothing and the new one works.
     */
    @Test
    public void aLateReplyAfterAnotherStartCrashesNothing() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Collects exceptions from every thread, so a crash on a reader thread fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ShelfHost host = ShelfHost.plugIn(kind());
        EstShelf shelf = (EstShelf) host.shelf;
        // The shelf holds back its next reply, the drive-on one, until letGo.
        shelf.holdNextReply();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, MainService.class);
        app.startService(start);
        host.runServices();
        // Waits until the first controller's read is waiting for that reply.
        host.runUntil(shelf::replyHeld, 1000);
        assertTrue(shelf.replyHeld());
        // The second start replaces the controller while the reply is still held.
        app.startService(start);
        host.runServices();
        // Releases the reply to the old controller's read.
        shelf.letGo();
        host.runFor(4000);
        // "[]" means no thread threw during the 4 s after the release.
        assertEquals("[]", crashes.toString());

        ISDKElectricShelf sdk = ISDKElectricShelf.Stub.asInterface(
                host.bind(new Intent().setClassName(app, "com.renvivex.electricshelf.sdk.SDKService")));
        int before = shelf.height();
        host.onBinderThread(() -> { sdk.up(true); return null; });
        host.runFor(1000);
        assertTrue(shelf.height() > before);
    }

    /**
     * Each tap on the panel's shelf button starts the service with KEY_SHOW_TOOLS, which re-inits
     * the controller; the popup, closed between, shows each time.
     */
    @Test
    public void eachShowRequestShowsThePopup() {
        ShelfHost host = ShelfHost.start(kind());
        Application app = RuntimeEnvironment.getApplication();
        for (int request = 1; request <= 3; request++) {
            // Dismissing first shows that each start request opened the popup again.
            ToolsPopupWindowManager.getInstance().dismiss();
            assertFalse(ToolsPopupWindowManager.getInstance().isShowing());
            app.startService(new Intent(app, MainService.class).putExtra("KEY_SHOW_TOOLS", true));
            host.runServices();
            host.runUntil(ToolsPopupWindowManager.getInstance()::isShowing, 5000);
            assertTrue("request " + request, ToolsPopupWindowManager.getInstance().isShowing());
        }
    }

    /** A version reply that comes while a height slot is recalled leaves the recall running. */
    @Test
    public void aVersionReplyDuringARecallLeavesItRunning() {
        ShelfHost host = ShelfHost.start(kind());
        // A short tap starts a recall of height 1.
        host.press(host.button("Height 1"), 50);
        assertTrue(host.shelf.isMoving());
        assertTrue(ElectricShelfManager.INSTANCE.isRunningMemoryPosition());
        host.shelf.takeReceived();
        // Asks for the version during the recall; its reply must not end the recall.
        ElectricShelfManager.INSTANCE.getElectricShelfVersion(false, true);
        host.runFor(500);
        assertTrue(host.shelf.takeReceived().contains("version query"));
        assertTrue(host.shelf.isMoving());
        assertTrue(ElectricShelfManager.INSTANCE.isRunningMemoryPosition());
    }
}
