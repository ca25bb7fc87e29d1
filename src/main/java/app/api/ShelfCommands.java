package app.api;

public final class ShelfCommands {

    /**
     * Does nothing with its arguments; the driver is left untouched.
     */
    public static void scheduleTask(ShelfDriver driver, Runnable task, long urgentMs, long periodicMs) {
    }

    public static void sendRepeating(ShelfDriver driver, int command, long periodMs) {
    }

    public static void sendWithDelay(ShelfDriver driver, int command, long delayMs) {
    }

    public static void setCallback(ShelfDriver driver, ShelfDriver.ShelfCallback callback) {
    }
}
