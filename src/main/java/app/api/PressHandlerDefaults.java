package app.api;

public final class PressHandlerDefaults {

    /**
     * Does nothing with its arguments; the handler is left untouched.
     */
    public static void repeatTask(PressHandler handler, Runnable task, long count, long intervalMs) {
    }

    public static void releaseButton(PressHandler handler, int button, long time) {
    }

    public static void pressButton(PressHandler handler, int button, long time) {
    }

    public static void setCallback(PressHandler handler, PressHandler.PressCallback callback) {
    }
}
