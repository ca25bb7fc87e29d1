package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * A camera device. This code reads none of its fields.
 */
public class SDKCameraDevice implements SDKParsable {
}
