/*
 * Runs the ShelfStartTest cases on the DEFAULT shelf.
 */
package host;

public class ShelfStartDefaultTest extends ShelfStartTest {
    @Override
    ShelfHost.Kind kind() {
        return ShelfHost.Kind.DEFAULT;
    }
}
