package host;

import org.junit.Test;

public class ShelfStartOkinTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.OKIN;
    }

    @Test
    public void heightPresetThroughTheStart() {
        heightPresetRecallsTheSavedHeight(kind());
    }
}
