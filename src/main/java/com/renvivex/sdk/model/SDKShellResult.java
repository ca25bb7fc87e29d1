package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Result of a shell command. This code reads none of its fields.
 */
public class SDKShellResult implements SDKParsable {
}
