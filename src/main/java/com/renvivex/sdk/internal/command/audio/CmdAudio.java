/*
 * Recyclable audio command backed by a static pool. obtain takes a free instance from the pool, or
 * constructs one when acquire returns null, and then sets its type. The two-argument form also
 * sets the payload, and recycle hands the instance back to the pool.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdAudio extends CmdBase implements Poolable {

    private static Pool<CmdAudio> pool = Pools.create();
    private SDKAudioType type;

    private CmdAudio() {
        super(null);
    }

    public static CmdAudio obtain(SDKAudioType type) {
        CmdAudio audio = pool.acquire();
        if (audio == null) {
            audio = new CmdAudio();
        }
        audio.type = type;
        return audio;
    }

    public static CmdAudio obtain(SDKAudioType type, Object data) {
        CmdAudio audio = obtain(type);
        audio.setData(data);
        return audio;
    }

    /**
     * Resets the inherited payload and the audio type together.
     */
    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKAudioType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKAudioType type) {
        this.type = type;
    }
}
