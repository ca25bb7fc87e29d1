/*
 * Names the two customer reset levels a reset can be requested at.
 */
package com.renvivex.sdk.interfaces;

public enum ResetLevel {
    RESET_LEVEL_CUSTOMER_1,
    RESET_LEVEL_CUSTOMER_2
}
