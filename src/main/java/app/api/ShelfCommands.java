package app.api;

public final class ShelfCommands {

    /**
     * Does nothing with its arguments; the handler is left untouched.
     */
    public static void repeatTask(ShelfDriver handler, Runnable task, long count, long intervalMs) {
    }

    public static void releaseButton(ShelfDriver handler, int button, long time) {
    }

    public static void pressButton(ShelfDriver handler, int button, long time) {
    }

    public static void setCallback(ShelfDriver handler, ShelfDriver.ShelfCallback callback) {
    }
}
