// Stands in for the panel OS's media data service (binder "opensdk_media_data" of
// com.renvivex.mcuservice): keeps the screen data callbacks by type and sends them frames, whole
// or split into chunks framed by FF FF (FF FE on the last chunk).
package com.renvivex.mcuservice;

import android.os.RemoteException;

import com.renvivex.sdk.media.IMediaDataCallback;
import com.renvivex.sdk.media.IMediaDataService;

import java.util.HashMap;
import java.util.Map;

public class MediaDataService extends IMediaDataService.Stub {
    private final Map<String, IMediaDataCallback> callbacks = new HashMap<>();

    @Override
    public synchronized void registerCallback(String type, IMediaDataCallback callback) {
        callbacks.put(type, callback);
    }

    /** Screen data is being obtained while some client has a screen data callback. */
    public synchronized boolean isObtainingScreenData() {
        return !callbacks.isEmpty();
    }

    /** Sends the frame to the callback of the type, in chunks of at most chunkSize payload bytes. */
    public boolean sendScreenData(String type, byte[] frame, int chunkSize) throws RemoteException {
        IMediaDataCallback callback;
        synchronized (this) {
            callback = callbacks.get(type);
        }
        if (callback == null) {
            return false;
        }
        if (frame.length <= chunkSize) {
            callback.onGetScreenData(frame);
            return true;
        }
        for (int from = 0; from < frame.length; from += chunkSize) {
            int to = Math.min(frame.length, from + chunkSize);
            byte marker = to == frame.length ? (byte) 0xFE : (byte) 0xFF;
            byte[] chunk = new byte[to - from + 4];
            chunk[0] = chunk[chunk.length - 2] = (byte) 0xFF;
            chunk[1] = chunk[chunk.length - 1] = marker;
            System.arraycopy(frame, from, chunk, 2, to - from);
            callback.onGetScreenData(chunk);
        }
        return true;
    }
}
