package app.device.lock;

/**
 * Lock with a countdown; listeners hear state changes and per-second ticks.
 */
public interface LockController {

    void setLockListener(LockListener lockListener);

    boolean isLocked();

    boolean lock();

    boolean unlock();

    public interface LockListener {

        void onLockStateChanged(boolean isLocked);

        void onTimeTick(int timeSec, int totalTimeSec);

    }

    int getCountDownTime();


}
