/*
 * Objects a pool can hold; SimplePool calls clear before storing one.
 */
package com.renvivex.sdk.util.pool;

public interface Poolable {
    void clear();

    void recycle();
}
