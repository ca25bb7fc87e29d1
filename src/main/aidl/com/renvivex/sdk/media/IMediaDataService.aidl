package com.renvivex.sdk.media;

import com.renvivex.sdk.media.IMediaDataCallback;

// The OpenSDK media data service (binder "opensdk_media_data").
interface IMediaDataService {
    void registerCallback(String type, IMediaDataCallback callback);
}
