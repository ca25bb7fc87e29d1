/*
 * A unit of work run by execute(), taking no input and returning nothing.
 */
package com.renvivex.sdk.interfaces;

public interface Task {
    void execute();
}
