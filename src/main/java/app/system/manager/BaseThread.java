/*
 * Thread base that logs any uncaught exception with the thread's id and name, and tracks a running
 * flag and the executing thread. run only records this state, so a subclass must call super.run()
 * for isRunning to report true.
 */
package app.system.manager;

import android.util.Log;

public class BaseThread extends Thread {
    protected volatile Thread thread;
    protected volatile boolean running;

    public BaseThread() {
        super();
        this.setUncaughtExceptionHandler(new UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("BaseThread", String.format("Got uncaughtException: thread id=[%d], name=[%s], msg=%s", BaseThread.this.getId(),
                        BaseThread.this.getName(), e.getMessage()), e);
            }
        });
    }

    public boolean isRunning() {
        // Reads the volatile field once, so a concurrent stopThread clearing it cannot cause a
        // null dereference between the check and isAlive.
        Thread thread = this.thread;
        return this.running && thread != null && thread.isAlive();
    }

    @Override
    public void run() {
        running = true;
        thread = Thread.currentThread();
    }

    public void stopThread() {
        Log.v("BaseThread", "stopThread");
        // Clears the flag before interrupting, so a loop woken by the interrupt sees it is no
        // longer running.
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

}
