/*
 * hasShelf ignores its argument and always returns false.
 */
package electric.shelf;

public final class ShelfHelper {

    public static boolean hasShelf(ElectricShelf shelf) {
        return false;
    }
}
