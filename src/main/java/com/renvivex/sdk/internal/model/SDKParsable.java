package com.renvivex.sdk.internal.model;

/**
 * Marks the types that travel as JSON between this SDK and the OpenSDK service.
 */
public interface SDKParsable {
}
