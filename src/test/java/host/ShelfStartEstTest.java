package host;

public class ShelfStartEstTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.EST;
    }
}
