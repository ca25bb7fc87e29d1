package shelf.okin;

import electric.shelf.ElectricShelfManager;
import app.api.ShelfCommands;
import app.api.ShelfDriver;
import app.device.util.LogUtils;

/**
 * This class maps a press-and-hold button to shelf motion. Pressing starts one movement, and
 * releasing stops all motion.
 */
public class OkinPressHandler implements ShelfDriver {
    private volatile boolean running = false;
    private volatile int titleResId;

    @Override
    public void setRetryCount(int i) {
        this.titleResId = i;
    }

    @Override
    public void setEnabled(boolean z) {
        LogUtils.logVerbose("@OKINThread", "setPressElectricShelfBtn: pressElectricShelfBtn = " + z + "   mIsRunning = " + this.running + "    mTitleResId = " + this.titleResId);
        if (z) {
            // Repeated presses while running are ignored, so each hold sends only one start
            // command. A value outside 0 to 3 still marks the handler as running.
            if (!this.running) {
                this.running = true;
                switch (this.titleResId) {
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
                }
            }
            return;
        }
        // Releasing always sends stop and clears running, even if no movement was started.
        ElectricShelfManager.INSTANCE.stopAllElectricShelf();
        this.running = false;
    }

    @Override
    public void onDestroy() {
        this.running = false;
    }

    @Override
    public void setCallback(ShelfDriver.ShelfCallback callback) {
        ShelfCommands.setCallback(this, callback);
    }

    @Override
    public void sendTimed(int code, long delay) {
        ShelfCommands.sendWithDelay(this, code, delay);
    }

    @Override
    public void sendDelayed(int code, long delay) {
        ShelfCommands.sendRepeating(this, code, delay);
    }

    @Override
    public void postRepeating(Runnable task, long delay, long intervalSeconds) {
        ShelfCommands.scheduleTask(this, task, delay, intervalSeconds);
    }
}
