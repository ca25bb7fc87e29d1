/*
 * Unchecked wrapper that carries the underlying reflection failure as its cause.
 */
package com.renvivex.hiddenapi.reflect;

class ReflectionException extends RuntimeException {
    public ReflectionException(Throwable throwable) {
        super(throwable);
    }
}
