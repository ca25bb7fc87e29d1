package app.api;

/**
 * Drives shelf commands on a schedule and reports progress through ShelfCallback.
 */
public interface ShelfDriver {
    void onDestroy();

    void postRepeating(Runnable action, long delayMs, long periodMs);

    void sendDelayed(int cmd, long delayMs);

    void sendTimed(int cmd, long delayMs);

    void setCallback(ShelfCallback callback);

    void setEnabled(boolean enabled);

    void setRetryCount(int retryCount);

    /**
     * onStep reports intermediate progress, and onDone reports that the sequence finished.
     */
    interface ShelfCallback {
        void onDone();

        void onStep(int step);
    }
}
