package com.renvivex.sdk.eventbus;

/**
 * Thread an OS event is delivered on: the main looper or the bus's background thread.
 */
public enum ThreadMode {
    /**
     * MAIN is the default of OnEventOfOS.threadMode.
     */
    MAIN,
    BACKGROUND
}
