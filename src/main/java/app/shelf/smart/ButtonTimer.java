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
    private ShelfCallback listener = new ShelfCallback() {
        @Override
        public void onDone() {
            ShelfReports.reportComplete(this);
        }


        @Override
        public void onStep(int successfully) {
            ShelfReports.reportProgress(this, successfully);
        }

    };

    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private volatile boolean running = true;
    private Handler handler = new Handler();
    private long[] pressTimes = new long[2];
    private volatile int button = -1;
    private Runnable longPressTask = () -> listener.onDone();

    private Runnable[] shortPressTasks = {
            () -> listener.onStep(0),
            () -> listener.onStep(1)
    };

    private void clearPending() {
        Arrays.fill(pressTimes, 0);
        handler.removeCallbacks(longPressTask);
    }

    /**
     * Two buttons count as pressed together when their press times are within 250 ms of each
     * other.
     */
    private boolean isDoublePress() {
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
    public void sendTimed(int value, long delay) {
        Log.d("@SmartThread", "setDoubleButtonDownResId: [" + pressTimes[0] +
                "," + pressTimes[1] + "]");
        Log.d("@SmartThread", "setDoubleButtonDownResId: button:" + value +
                ",time:" + delay);
        // value indexes pressTimes and shortPressTasks, so only 0 and 1 are valid.
        pressTimes[value] = delay;
        if (isDoublePress()) {
            // A double press fires the completion after 300 * 7 + 100 = 2200 ms and cancels both
            // pending single-button steps.
            handler.postDelayed(longPressTask, 300 * 7 + 100);
            cancelShortPresses();
        } else {
            // A single press waits 300 ms so a second button arriving in time can turn it into a
            // double press.
            handler.postDelayed(shortPressTasks[value], 300L);
        }
    }

    @Override
    public void sendDelayed(int value, long delay) {
        Log.d("@SmartThread", "setDoubleButtonUpResId: button:" + value +
                ",time:" + delay);
        // Releasing after a double press drops the pending completion; a single release clears its
        // time and stops vertical motion 300 ms later.
        if (isDoublePress()) {
            clearPending();
        } else {
            pressTimes[value] = 0;
            handler.postDelayed(ElectricShelfManager.INSTANCE::stopVerticalElectricShelf, 300);
        }
    }

    @Override
    public void postRepeating(Runnable task, long count, long interval) {
        Log.d("@SmartThread", "repeatTask: " + count + "," + interval + "," +
                running);
        if (count < 0) {
            executor.execute(() -> {
                while (running) {
                    long start = System.currentTimeMillis();
                    task.run();
                    try {
                        // Sleeps only the rest of the interval after the task's own run time; a
                        // task longer than the interval runs again at once.
                        long delta = interval - (System.currentTimeMillis() - start);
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
                        long delta = interval - (System.currentTimeMillis() - start);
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
        // shutdownNow interrupts the loop's sleep, and with running false the endless loop then
        // exits; counted loops still run to their count.
        running = false;
    }

    @Override
    public void setRetryCount(int count) {
        // Run types 0 (down) and 1 (up) are the buttons' indexes; tilt has no button here.
        button = count < pressTimes.length ? count : -1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling presses the run type's button and disabling lets it go, as a touch does.
        if (button < 0) {
            return;
        }
        if (enabled) {
            sendTimed(button, System.currentTimeMillis());
        } else {
            sendDelayed(button, System.currentTimeMillis());
        }
    }
}
