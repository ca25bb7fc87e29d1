/*
 * Turns timed button presses into shelf callbacks and runs repeated tasks on a pool of five
 * threads. pressButton records each button's press time. Two presses within 250 ms post
 * onDoublePress after 2200 ms and cancel the single presses. Otherwise that button's single-press
 * callback runs after 300 ms. releaseButton drops a pending double press or schedules a vertical
 * stop. setRunType and setPressed drive the same path with the current clock.
 */
package app.shelf.smart;

import android.os.Handler;
import android.util.Log;

import electric.shelf.ElectricShelfManager;
import app.api.ShelfDriver;
import app.api.ShelfReports;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ButtonTimer implements ShelfDriver {
    /**
     * The default callback passes each event to ShelfReports, giving the anonymous callback itself
     * as the first argument; setCallback replaces it.
     */
    private ShelfCallback listener = new ShelfCallback() {
        @Override
        public void onDoublePress() {
            ShelfReports.onDoublePress(this);
        }


        @Override
        public void onSinglePress(int button) {
            ShelfReports.onSinglePress(this, button);
        }

    };

    /**
     * At most five repeatTask loops run at once; further calls wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private volatile boolean running = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, and every
     * posted callback runs there.
     */
    private Handler handler = new Handler();
    /**
     * Press time of button 0 and button 1; 0 means not held, both at the start and after a
     * release.
     */
    private long[] pressTimes = new long[2];
    private volatile int button = -1;
    /**
     * These tasks read the listener field when they run, so a callback set after posting still
     * receives the event.
     */
    private Runnable longPressTask = () -> listener.onDoublePress();

    private Runnable[] shortPressTasks = {
            () -> listener.onSinglePress(0),
            () -> listener.onSinglePress(1)
    };

    private void clearPending() {
        Arrays.fill(pressTimes, 0);
        handler.removeCallbacks(longPressTask);
    }

    private boolean isDoublePress() {
        // With times 1000 and 1100 the gap is 100, a double press; with one time at 0 the gap is
        // the other clock value and fails. Two zeros give a gap of 0 and also count.
        return Math.abs(pressTimes[0] - Math.abs(pressTimes[1])) <= 250;
    }

    private void cancelShortPresses() {
        for (int i = 0; i < shortPressTasks.length; i++) {
            handler.removeCallbacks(shortPressTasks[i]);
        }
    }

    @Override
    public void setCallback(ShelfCallback listener) {
        this.listener = listener;
    }

    @Override
    public void pressButton(int button, long time) {
        Log.d("@SmartThread", "setDoubleButtonDownResId: [" + pressTimes[0] +
                "," + pressTimes[1] + "]");
        Log.d("@SmartThread", "setDoubleButtonDownResId: button:" + button +
                ",time:" + time);
        // button indexes pressTimes and shortPressTasks, so only 0 and 1 are valid.
        pressTimes[button] = time;
        if (isDoublePress()) {
            // A double press fires onDoublePress after 300 * 7 + 100 = 2200 ms and cancels both
            // pending single-button steps.
            handler.postDelayed(longPressTask, 300 * 7 + 100);
            cancelShortPresses();
        } else {
            handler.postDelayed(shortPressTasks[button], 300L);
        }
    }

    @Override
    public void releaseButton(int button, long time) {
        Log.d("@SmartThread", "setDoubleButtonUpResId: button:" + button +
                ",time:" + time);
        // Releasing after a double press drops the pending onDoublePress; a single release clears its
        // time and stops vertical motion 300 ms later.
        if (isDoublePress()) {
            clearPending();
        } else {
            pressTimes[button] = 0;
            handler.postDelayed(ElectricShelfManager.INSTANCE::stopVerticalElectricShelf, 300);
        }
    }

    @Override
    public void repeatTask(Runnable task, long count, long intervalMs) {
        Log.d("@SmartThread", "repeatTask: " + count + "," + intervalMs + "," +
                running);
        // A negative count repeats until onDestroy clears running; any other count runs the task
        // exactly count times, so zero never runs it.
        if (count < 0) {
            executor.execute(() -> {
                while (running) {
                    long start = System.currentTimeMillis();
                    task.run();
                    try {
                        // Sleeps only what is left of the interval: 300 ms with a 40 ms task
                        // sleeps 260 ms, and a task longer than the interval goes straight into
                        // the next run.
                        long delta = intervalMs - (System.currentTimeMillis() - start);
                        if (delta < 0) {
                            delta = 0;
                        }
                        Thread.sleep(delta);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            executor.execute(() -> {
                for (int i = 0; i < count; i++) {
                    long start = System.currentTimeMillis();
                    task.run();
                    try {
                        long delta = intervalMs - (System.currentTimeMillis() - start);
                        if (delta < 0) {
                            delta = 0;
                        }
                        Thread.sleep(delta);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        running = false;
    }

    @Override
    public void setRunType(int runType) {
        // Run types 0 (down) and 1 (up) are the buttons' indexes; tilt has no button here.
        button = runType < pressTimes.length ? runType : -1;
    }

    @Override
    public void setPressed(boolean pressed) {
        // A press presses the run type's button and a release lets it go, as a touch does.
        if (button < 0) {
            return;
        }
        if (pressed) {
            pressButton(button, System.currentTimeMillis());
        } else {
            releaseButton(button, System.currentTimeMillis());
        }
    }
}
