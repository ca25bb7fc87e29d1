/*
 * Pooled command pairing a source type with optional data held by CmdBase. obtain pulls an
 * instance from the static pool, or creates one when the pool returns null, and sets the type;
 * recycle releases it back.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;
import com.renvivex.sdk.internal.command.CmdBase;

public class CmdSource extends CmdBase implements Poolable {

    private SDKSourceType type;
    private static Pool<CmdSource> pool = Pools.create();

    private CmdSource() {
        super(null);
    }

    public static CmdSource obtain(SDKSourceType type) {
        CmdSource source = pool.acquire();
        if (source == null) {
            source = new CmdSource();
        }
        source.setType(type);

        return source;
    }

    public static CmdSource obtain(SDKSourceType type, Object data) {
        CmdSource source = obtain(type);
        source.setData(data);

        return source;
    }

    @Override
    public void clear() {
        // Base state is cleared first, then the type, so a cleared instance keeps no type from its
        // previous use.
        super.clear();
        type = null;
    }

    public SDKSourceType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKSourceType type) {
        this.type = type;
    }
}
