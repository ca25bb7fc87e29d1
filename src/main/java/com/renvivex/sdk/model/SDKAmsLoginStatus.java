package com.renvivex.sdk.model;

/**
 * AMS account login status. Only the constants this code uses are listed.
 */
public enum SDKAmsLoginStatus {
}
