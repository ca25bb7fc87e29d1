package com.renvivex.sdk.internal.model;

import com.renvivex.sdk.internal.model.LibMcuCallback;

// The OpenSDK service (binder "opensdk"): a token per client package, event callbacks by event
// type (JSON), and commands as JSON requests answered with JSON responses.
interface ISDKService {
    String getToken(String packageName, String extra);

    void registerCallback(String token, String eventTypeJson, LibMcuCallback callback);

    void unregisterCallback(String token, String eventTypeJson, LibMcuCallback callback);

    String sendMessage(String token, String requestJson);
}
