/*
 * Wraps a single DeviceModel value so it can be passed around and printed as one object.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.DeviceModel;
import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKProjectorInfo implements SDKParsable {
    private DeviceModel sdkProjector;

    private SDKProjectorInfo() {
    }

    public DeviceModel getSDKProjector() {
        return sdkProjector;
    }

    public void setSDKProjector(DeviceModel sdkProjector) {
        this.sdkProjector = sdkProjector;
    }

    @Override
    public String toString() {
        // The printed label is mSDKProjector although the field is sdkProjector, so searches
        // through logs must use the printed label.
        return "SDKProjectorInfo{" +
                "mSDKProjector=" + sdkProjector +
                '}';
    }

    public SDKProjectorInfo(DeviceModel sdkProjector) {
        this.sdkProjector = sdkProjector;
    }
}
