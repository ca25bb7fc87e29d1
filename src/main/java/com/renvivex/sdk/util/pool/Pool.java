/*
 * A minimal object pool contract: take an instance out, hand one back.
 */
package com.renvivex.sdk.util.pool;

public interface Pool<T> {
    T acquire();

    void release(T instance);
}
