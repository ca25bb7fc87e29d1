package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Time table of a power-on or power-off task. This code reads none of its fields.
 */
public class SDKTimeTable implements SDKParsable {
}
