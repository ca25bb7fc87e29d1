/*
 * Callback interface that receives one MotionEvent each time it is invoked.
 */
package com.evrebex.vman.listener;

import android.view.MotionEvent;

public interface MotionEventListener {
    void onMotionEvent(MotionEvent event);
}
