/*
 * Callback that receives screen data as raw bytes, or an error code with a message.
 */
package com.renvivex.sdk.interfaces;

public interface ScreenDataListener {
    void onGetScreenData(byte[] bytes);

    void onError(int errorCode, String message);

}
