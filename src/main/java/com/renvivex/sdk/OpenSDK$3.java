package com.renvivex.sdk;

import android.os.RemoteException;

import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.ResponseCallback;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.util.ParseUtil;

/**
 * Forwards each callback string to the caller's ResponseCallback as a parsed SDKResponse; a null
 * callback makes every call a no-op.
 */
class OpenSDK$3 extends LibMcuCallback.Stub {
    final SDKManager this$0;
    final ResponseCallback val$callback;

    OpenSDK$3(final SDKManager sdkManager, final ResponseCallback val$callback) {
        super();
        this.this$0 = sdkManager;
        this.val$callback = val$callback;
    }
    
    @Override
    public void onCall(final String s) throws RemoteException {
        if (this.val$callback != null) {
            this.val$callback.onCall(ParseUtil.parseJson(s, SDKResponse.class));
        }
    }
}
