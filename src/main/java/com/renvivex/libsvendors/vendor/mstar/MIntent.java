/*
 * Intent subclass whose only constructor is private, so code outside the class cannot create
 * instances.
 */
package com.renvivex.libsvendors.vendor.mstar;

import android.content.Intent;

public class MIntent extends Intent {

    private MIntent() {

    }
}
