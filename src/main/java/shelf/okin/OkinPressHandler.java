/*
 * Turns a held button into one motion start and one stop. The first press calls the
 * ElectricShelfManager method for the set run type, repeated presses while running do nothing, and
 * a release stops everything. The button and task methods hand this handler to ShelfCommands.
 */
package shelf.okin;

import electric.shelf.ElectricShelfManager;
import app.api.ShelfCommands;
import app.api.ShelfDriver;
import app.device.util.LogUtils;

public class OkinPressHandler implements ShelfDriver {
    /**
     * Set on the first press and cleared on release or onDestroy.
     */
    private volatile boolean running = false;
    private volatile int runType;

    @Override
    public void setRunType(int runType) {
        this.runType = runType;
    }

    @Override
    public void setPressed(boolean pressed) {
        LogUtils.logVerbose("@OKINThread", "setPressElectricShelfBtn: pressElectricShelfBtn = " + pressed + "   mIsRunning = " + this.running + "    mTitleResId = " + this.runType);
        if (pressed) {
            if (!this.running) {
                this.running = true;
                // A run type with no matching case still sets running, so later presses do nothing
                // until a release.
                switch (this.runType) {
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
                }
            }
            return;
        }
        // Any release sends stop, even when no motion was started.
        ElectricShelfManager.INSTANCE.stopAllElectricShelf();
        this.running = false;
    }

    @Override
    public void onDestroy() {
        // Clears the flag only; no stop is sent.
        this.running = false;
    }

    @Override
    public void setCallback(ShelfDriver.ShelfCallback callback) {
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
