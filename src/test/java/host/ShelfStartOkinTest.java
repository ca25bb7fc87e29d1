package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import electric.shelf.ElectricShelfManager;
import host.shelf.OkinShelf;

/**
 * The start tests on the OKIN shelf, plus cut reads and a failed setup.
 */
public class ShelfStartOkinTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.OKIN;
    }

    @Test
    public void heightPresetThroughTheStart() {
        heightPresetRecallsTheSavedHeight(kind());
    }

    /** Reads that end with the start of the next frame keep the shelf connected. */
    @Test
    public void readsCutMidFrameKeepItConnected() {
        ShelfHost host = ShelfHost.start(kind());
        ((OkinShelf) host.shelf).cutReads();
        // Runs 2500 ms with cut reads first; a dropped connection would show as Up not raising the
        // shelf.
        host.runFor(2500);
        int before = host.shelf.height();
        host.press(host.button("Up"), 1000);
        assertTrue(host.shelf.height() > before);
    }

    /** A line setup that fails once is done again by the next connect, which then connects. */
    @Test
    public void aFailedSetupIsDoneAgainByTheNextConnect() {
        ShelfHost host = ShelfHost.plugIn(kind());
        ((OkinShelf) host.shelf).failNextSetup();
        // The failed setup makes init return false; connect must then do the setup again.
        assertFalse(ElectricShelfManager.INSTANCE.init(RuntimeEnvironment.getApplication()));
        ElectricShelfManager.INSTANCE.connect(false);
        host.runUntil(ElectricShelfManager.INSTANCE::isConnected, 3000);
        assertTrue(ElectricShelfManager.INSTANCE.isConnected());
        // Ends the controller, so its threads do not run on into the next test.
        ElectricShelfManager.INSTANCE.onDestroy();
    }
}
