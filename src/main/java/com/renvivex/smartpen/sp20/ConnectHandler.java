/*
 * An empty Android Handler subclass that adds no behavior of its own.
 */
package com.renvivex.smartpen.sp20;

import android.os.Handler;

class ConnectHandler extends Handler {
}
