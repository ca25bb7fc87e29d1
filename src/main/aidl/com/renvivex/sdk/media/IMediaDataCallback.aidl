package com.renvivex.sdk.media;

// Receives screen data (whole frames, or chunks framed by markers) or an error.
interface IMediaDataCallback {
    void onError(int code, String message);

    void onGetScreenData(in byte[] data);
}
