/*
 * Keeps up to maxSize released objects in a thread-safe queue for reuse, handing them out first-in
 * first-out.
 */
package com.renvivex.sdk.util.pool;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SimplePool<T extends Poolable> implements Pool<T> {
    private ConcurrentLinkedQueue<T> items;
    private final int maxSize;

    SimplePool() {
        this(64);
    }

    SimplePool(int maxSize) {
        this.maxSize = maxSize;
        items = new ConcurrentLinkedQueue<>();
    }

    @Override
    public T acquire() {
        // Returns null when the pool is empty, so the caller must then create a new object.
        return items.poll();
    }

    @Override
    public void release(T instance) {
        if (instance != null) {
            // A null instance, an instance arriving once maxSize (64 by default) is reached, and
            // an instance already queued are all dropped; only new ones are cleared and added.
            if (items.size() >= maxSize) {
                return;
            }
            if (!items.contains(instance)) {
                instance.clear();
                items.add(instance);
            }
        }
    }
}
