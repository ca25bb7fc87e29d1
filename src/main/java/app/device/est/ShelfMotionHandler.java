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
     * action picks the motion by ElectricShelfManager run type: down, up, rotate front or rotate
     * back. Any other value does nothing.
     */
    private void runAction() {
        switch (action) {
            case ElectricShelfManager.TYPE_DOWN:
                ElectricShelfManager.INSTANCE.down();
                break;
            case ElectricShelfManager.TYPE_UP:
                ElectricShelfManager.INSTANCE.up();
                break;
            case ElectricShelfManager.TYPE_ROTATION_FRONT:
                ElectricShelfManager.INSTANCE.rotationFront();
                break;
            case ElectricShelfManager.TYPE_ROTATION_BACK:
                ElectricShelfManager.INSTANCE.rotationBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void setRunType(int runType) {
        action = runType;
    }

    @Override
    public void setPressed(boolean pressed) {
        LogUtils.logVerbose("@ESTThread",
                "setPressElectricShelfBtn: pressElectricShelfBtn = " + pressed + "   mIsRunning = " + running + "    mTitleResId = " + action);
        // A press while pressed changes nothing, so a caller that repeats it keeps the motion
        // going. Every other change first cancels the pending action and stops all motion. The new
        // action runs once after 200 ms, only while pressed and only if the stop succeeded.
        if (pressed && running) {
            return;
        }
        running = pressed;
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
            if (pressed) {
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
    public void pressButton(int button, long time) {
        ShelfCommands.pressButton(this, button, time);
    }

    @Override
    public void releaseButton(int button, long time) {
        ShelfCommands.releaseButton(this, button, time);
    }

    @Override
    public void repeatTask(Runnable task, long count, long intervalMs) {
        ShelfCommands.repeatTask(this, task, count, intervalMs);
    }

}
