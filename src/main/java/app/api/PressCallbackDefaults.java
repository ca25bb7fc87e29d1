package app.api;

public final class PressCallbackDefaults {

    /**
     * Does nothing; the callback is never invoked.
     */
    public static void onDoublePress(PressHandler.PressCallback callback) {
    }

    public static void onSinglePress(PressHandler.PressCallback callback, int button) {
    }
}
