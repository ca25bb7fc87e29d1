package app.device.electric.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The input events of a menu button; ButtonHandler is its do-nothing base for the Java tools.
 */
public interface OnToolClickListener {
    default void onClick() {
    }

    default void onLongPress() {
    }

    /**
     * Both defaults return false, so a tool that overrides neither consumes no event.
     */
    default boolean onTouch(MotionEvent event) {
        return false;
    }

    default boolean onKey(KeyEvent event) {
        return false;
    }
}
