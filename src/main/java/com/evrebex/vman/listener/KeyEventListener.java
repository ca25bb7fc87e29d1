/*
 * Callback interface that receives one KeyEvent each time it is invoked.
 */
package com.evrebex.vman.listener;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(KeyEvent event);
}
