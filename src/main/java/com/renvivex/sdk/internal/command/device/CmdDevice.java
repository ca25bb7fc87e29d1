/*
 * Recyclable device command backed by a static pool. obtain takes an instance from the pool, or
 * builds one when acquire returns null, and stamps the type on it. The payload overload then sets
 * the data, and recycle returns the instance to the pool for the next obtain.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdDevice extends CmdBase implements Poolable {

    private static Pool<CmdDevice> pool = Pools.create();
    private SDKDeviceType type;

    private CmdDevice() {
        super(null);
    }

    public static CmdDevice obtain(SDKDeviceType type) {
        CmdDevice cmdDevice = pool.acquire();
        if (cmdDevice == null) {
            cmdDevice = new CmdDevice();
        }

        // Assigned on every call, so a reused instance never keeps its previous type.
        cmdDevice.type = type;

        return cmdDevice;
    }

    public static CmdDevice obtain(SDKDeviceType type, Object data) {
        CmdDevice cmdDevice = obtain(type);
        cmdDevice.setData(data);
        return cmdDevice;
    }

    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKDeviceType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKDeviceType type) {
        this.type = type;
    }
}
