/*
 * Intent subclass whose only constructor is private, so no code outside the class can create one.
 */
package com.renvivex.vcommons.mstar;

import android.content.Intent;

public class MIntent extends Intent {
    private MIntent() {
        super();
    }
}
