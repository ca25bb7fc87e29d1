/*
 * Connects to the remote media data service and forwards screen data to listeners registered per
 * type, reassembling frames that arrive in pieces. Each remote callback stub checks the marker
 * bytes at both ends of an incoming array. A head-marked chunk is buffered. A tail-marked chunk is
 * buffered, then the buffer is joined with its markers stripped and delivered, and any other array
 * passes straight through. Listeners are kept by type so reConnect can fetch the service again and
 * re-register them, while the single chunk buffer is shared by every registered type.
 */
package com.renvivex.sdk;

import android.os.RemoteException;

import com.renvivex.sdk.interfaces.ScreenDataListener;
import com.renvivex.sdk.media.IMediaDataCallback;
import com.renvivex.sdk.media.IMediaDataService;
import com.renvivex.sdk.service.SDKServiceManager;
import com.renvivex.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMediaDataManager {
    // A split frame arrives as chunks framed by headMarker at both ends; the last chunk is framed by tailMarker.
    private static final byte[] headMarker = new byte[]{-1, -1};
    private static final byte[] tailMarker = new byte[]{-1, -2};
    /**
     * Maps each type to its listener; a later registerCallback for the same type replaces the
     * entry.
     */
    private ConcurrentHashMap<String, ScreenDataListener> callbacks;
    private IMediaDataService mediaDataService;
    /**
     * Holds the marked chunks of one frame in arrival order until a tail chunk arrives.
     */
    private final List<byte[]> dataChunks;
    private static volatile SDKMediaDataManager instance;

    private SDKMediaDataManager() {
        this.callbacks = new ConcurrentHashMap<>();
        this.dataChunks = new ArrayList<>();
    }

    // Concatenates the collected chunks without their markers and empties the buffer.
    private byte[] joinChunks() {
        // Uses headMarker's length for every chunk, which matches tail chunks too because both
        // markers are two bytes. Example: chunks of 6 and 5 bytes each lose 2 bytes at each end,
        // giving 2 + 1 = 3 payload bytes.
        int totalLength = 0;
        for (byte[] chunk : this.dataChunks) {
            totalLength += chunk.length - headMarker.length * 2;
        }

        byte[] joined = new byte[totalLength];
        int offset = 0;

        for (byte[] chunk : this.dataChunks) {
            int payloadLength = chunk.length - headMarker.length * 2;
            System.arraycopy(chunk, headMarker.length, joined, offset, payloadLength);
            offset += payloadLength;
        }

        this.dataChunks.clear();
        return joined;
    }

    public static SDKMediaDataManager getInstance() {
        if (instance == null) {
            synchronized(SDKMediaDataManager.class) {
                if (instance == null) {
                    instance = new SDKMediaDataManager();
                }
            }
        }

        return instance;
    }

    /**
     * connectService is called only from reConnect, so mediaDataService stays null until reConnect
     * runs.
     */
    private void connectService() {
        this.mediaDataService = IMediaDataService.Stub.asInterface(SDKServiceManager.getInstance().getService("opensdk_media_data"));
    }

    private static boolean isTailChunk(byte[] chunk) {
        return hasMarkers(chunk, tailMarker);
    }

    private static boolean isHeadChunk(byte[] chunk) {
        return hasMarkers(chunk, headMarker);
    }

    /**
     * The marker must appear at both the start and the end. A null array, or one shorter than two
     * markers, never matches. Example: a four-byte array made of the marker twice matches and
     * carries an empty payload.
     */
    private static boolean hasMarkers(byte[] chunk, byte[] marker) {
        if (chunk != null && chunk.length >= marker.length * 2) {
            for(int index = 0; index < marker.length; ++index) {
                if (chunk[index] != marker[index] || chunk[chunk.length - marker.length + index] != marker[index]) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-registers every stored listener on the newly fetched service. registerCallback puts the
     * same key back during the loop, which ConcurrentHashMap iteration tolerates.
     */
    public void reConnect() {
        SdkLog.info("SDKMediaDataManager", "reConnect: ");
        this.connectService();
        if (this.callbacks != null && !this.callbacks.isEmpty()) {
            for (Map.Entry<String, ScreenDataListener> entry : this.callbacks.entrySet()) {
                String type = entry.getKey();
                this.registerCallback(type, this.callbacks.get(type));
            }
        }

    }

    public void registerCallback(String type, final ScreenDataListener callback) {
        SdkLog.debug("SDKMediaDataManager", "registerCallback: " + type);
        // An unconnected manager or a missing service reports onError. Remote registration below
        // still runs whenever the service is non-null.
        if (!SDKManager.getInstance().isConnected() || this.mediaDataService == null) {
            callback.onError(0, type + "OpenSDKService unable connection to get data.");
        }

        // Buffered chunks are dropped unless screen data is currently being obtained, so a partly
        // received frame is not joined onto a new stream.
        if (!MediaScreenStatus.INSTANCE.isObtainingScreenData()) {
            this.dataChunks.clear();
        }

        if (this.mediaDataService != null) {
            try {
                this.mediaDataService.registerCallback(type, new IMediaDataCallback.Stub() {
                    @Override
                    public void onError(int code, String message) throws RemoteException {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onGetScreenData(byte[] data) throws RemoteException {
                        // The tail check runs only when the head check fails. An array with
                        // neither marker is delivered as is, without touching the buffer.
                        if (SDKMediaDataManager.isHeadChunk(data)) {
                            SDKMediaDataManager.this.dataChunks.add(data);
                        } else if (SDKMediaDataManager.isTailChunk(data)) {
                            SDKMediaDataManager.this.dataChunks.add(data);
                            callback.onGetScreenData(SDKMediaDataManager.this.joinChunks());
                        } else {
                            callback.onGetScreenData(data);
                        }

                    }
                });
                // The listener is stored only after remote registration succeeds. A
                // RemoteException or a null service leaves the map unchanged, so reConnect will
                // not re-register that type.
                this.callbacks.put(type, callback);
            } catch (RemoteException ex) {
                SdkLog.errorWithStack("SDKMediaDataManager", "registerCallback: ", ex);
            }
        }

    }
}
