package com.renvivex.sdk.internal.model;

// Callback from the OpenSDK service; json is an SDKResponse.
oneway interface LibMcuCallback {
    void onCall(String json);
}
