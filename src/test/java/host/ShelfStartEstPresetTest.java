package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.shelf.ShelfConnectionShadow;

/**
 * EST's height preset through the start. Its own class, so its own JVM: a second start in one JVM
 * re-creates the EST controller, and the new one takes the old one's drive-off reply for its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShelfConnectionShadow.class)
public class ShelfStartEstPresetTest {
    @Test
    public void heightPresetThroughTheStart() {
        ShelfStartTest.heightPresetRecallsTheSavedHeight(ShelfHost.Kind.EST);
    }
}
