/*
 * Three choices for the power state to take when power is restored.
 */
package com.renvivex.sdk.interfaces;

public enum PowerRecoveryMode {
    OFF,
    ON,
    LAST
}
