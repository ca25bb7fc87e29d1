package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * A SensorHub sensor. This code reads none of its fields.
 */
public class SDKSensor implements SDKParsable {
}
