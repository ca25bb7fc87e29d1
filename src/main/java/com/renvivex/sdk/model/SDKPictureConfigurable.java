package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Which picture settings can be configured. This code reads none of its fields.
 */
public class SDKPictureConfigurable implements SDKParsable {
}
