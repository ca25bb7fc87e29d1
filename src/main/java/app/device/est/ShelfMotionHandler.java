package app.device.est;

import electric.shelf.ElectricShelfManager;
import app.api.ShelfCommands;
import app.api.ShelfDriver;
import app.device.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShelfMotionHandler implements ShelfDriver {
    private volatile int action;
    private Disposable timer;
    private volatile boolean running = false;

    /**
     * action picks the motion: 0 down, 1 up, 2 rotate front, 3 rotate back. Any other value does
     * nothing.
     */
    private void runAction() {
        switch (action) {
            case 0:
                ElectricShelfManager.INSTANCE.down();
                break;
            case 1:
                ElectricShelfManager.INSTANCE.up();
                break;
            case 2:
                ElectricShelfManager.INSTANCE.rotationFront();
                break;
            case 3:
                ElectricShelfManager.INSTANCE.rotationBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void setRetryCount(int count) {
        // The count given here is stored as the action code.
        action = count;
    }

    @Override
    public void setEnabled(boolean enabled) {
        LogUtils.logVerbose("@ESTThread",
                "setPressElectricShelfBtn: pressElectricShelfBtn = " + enabled + "   mIsRunning = " + running + "    mTitleResId = " + action);
        // An enable while enabled changes nothing, so a caller that repeats it keeps the motion
        // going. Every other change first cancels the pending action and stops all motion. The new
        // action runs once after 200 ms, only while enabled and only if the stop succeeded.
        if (enabled && running) {
            return;
        }
        running = enabled;
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
            if (enabled) {
                timer = Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .subscribe(v -> runAction());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timer is disposed, so an action already scheduled does not run.
        if (timer != null) {
            timer.dispose();
        }
        timer = null;
        running = false;
    }

    /**
     * 设置回调
     */
    @Override
    public void setCallback(ShelfCallback callback) {
        ShelfCommands.setCallback(this, callback);
    }

    @Override
    public void sendTimed(int delay, long interval) {
        ShelfCommands.sendWithDelay(this, delay, interval);
    }

    @Override
    public void sendDelayed(int delay, long interval) {
        ShelfCommands.sendRepeating(this, delay, interval);
    }

    @Override
    public void postRepeating(Runnable task, long initialDelay, long period) {
        ShelfCommands.scheduleTask(this, task, initialDelay, period);
    }

}
