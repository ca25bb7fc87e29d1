package host;

public class ShelfStartSmartTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.SMART;
    }
}
