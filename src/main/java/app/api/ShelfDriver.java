package app.api;

/**
 * Turns the shelf buttons' presses into shelf motion and reports button presses through
 * ShelfCallback.
 */
public interface ShelfDriver {
    void onDestroy();

    void repeatTask(Runnable task, long count, long intervalMs);

    void releaseButton(int button, long time);

    void pressButton(int button, long time);

    void setCallback(ShelfCallback callback);

    void setPressed(boolean pressed);

    void setRunType(int runType);

    /**
     * onSinglePress reports one button pressed alone, and onDoublePress both buttons pressed
     * together.
     */
    interface ShelfCallback {
        void onDoublePress();

        void onSinglePress(int button);
    }
}
