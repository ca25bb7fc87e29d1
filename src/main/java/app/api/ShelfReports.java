/*
 * Two static methods that take a callback and have empty bodies.
 */
package app.api;

public final class ShelfReports {

    public static void onDoublePress(ShelfDriver.ShelfCallback callback) {
    }

    public static void onSinglePress(ShelfDriver.ShelfCallback callback, int button) {
    }
}
