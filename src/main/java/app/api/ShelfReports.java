package app.api;

public final class ShelfReports {

    /**
     * Does nothing; the callback is never invoked.
     */
    public static void reportComplete(ShelfDriver.ShelfCallback callback) {
    }

    public static void reportProgress(ShelfDriver.ShelfCallback callback, int progress) {
    }
}
