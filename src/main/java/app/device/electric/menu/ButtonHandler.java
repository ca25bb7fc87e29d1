/*
 * Supplies empty defaults for every button callback, with touch and key events reported as
 * unhandled, so subclasses override only what they use.
 */
package app.device.electric.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class ButtonHandler implements OnToolClickListener {

    public void onClick() {
    }

    public void onLongPress() {
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public boolean onKey(KeyEvent event) {
        return false;
    }

}
