/*
 * Base class for a per-device handler. It holds the device's pid, vid and name, and subclasses
 * implement the insertion and removal callbacks.
 */
package app.device.electric;

import android.content.Context;

public abstract class DeviceHandler {
    protected String name;
    protected int pid;
    protected int vid;

    public DeviceHandler(int pid, int vid, String name) {
        this.pid = pid;
        this.vid = vid;
        this.name = name;
    }

    public abstract void onInserted(Context context);

    public abstract void onRemoved(Context context);
}
