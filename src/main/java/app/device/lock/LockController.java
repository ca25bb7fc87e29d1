package app.device.lock;

/**
 * Lock with a countdown; listeners hear state changes and countdown ticks, each in the unit the
 * shelf reports.
 */
public interface LockController {

    void setLockListener(LockListener lockListener);

    boolean isLocked();

    boolean lock();

    boolean unlock();

    public interface LockListener {

        void onLockStateChanged(boolean isLocked);

        void onTimeTick(int time, int unit);

    }

    int getCountDownTime();


}
