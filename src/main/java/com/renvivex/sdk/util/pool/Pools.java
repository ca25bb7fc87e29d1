/*
 * Factory returning a SimplePool with its default capacity of 64.
 */
package com.renvivex.sdk.util.pool;

public class Pools {
    public static <T extends Poolable> Pool<T> create() {
        return new SimplePool<>();
    }
}
