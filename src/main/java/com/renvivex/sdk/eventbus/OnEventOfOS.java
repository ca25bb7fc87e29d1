package com.renvivex.sdk.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-parameter method that OsEventBus calls with each OS event of the parameter's
 * type, on the thread threadMode names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEventOfOS {
    /**
     * Without threadMode, handlers run on the main looper.
     */
    ThreadMode threadMode() default ThreadMode.MAIN;
}
