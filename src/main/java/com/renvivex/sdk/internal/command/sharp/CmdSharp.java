/*
 * Pooled command carrying a sharp type and optional data from CmdBase. obtain reuses an instance
 * from the static pool or creates one, then sets the type; recycle puts the instance back, so a
 * later obtain may return it with a new type.
 */
package com.renvivex.sdk.internal.command.sharp;

import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;
import com.renvivex.sdk.internal.command.CmdBase;

public class CmdSharp extends CmdBase implements Poolable {

    private SDKSharpType type;
    private static Pool<CmdSharp> pool = Pools.create();

    private CmdSharp() {
        super(null);
    }

    public static CmdSharp obtain(SDKSharpType type) {
        CmdSharp sharp = pool.acquire();
        if (sharp == null) {
            sharp = new CmdSharp();
        }
        sharp.setType(type);

        return sharp;
    }

    public static CmdSharp obtain(SDKSharpType type, Object data) {
        // Delegates to the single-argument obtain so pooling and type setup stay in one place,
        // then attaches the data.
        CmdSharp sharp = obtain(type);
        sharp.setData(data);

        return sharp;
    }

    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKSharpType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKSharpType type) {
        this.type = type;
    }
}
