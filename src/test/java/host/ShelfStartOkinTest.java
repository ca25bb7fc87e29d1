package host;

public class ShelfStartOkinTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.OKIN;
    }
}
