/*
 * Lazily creates one shared instance that reports the default display's width in pixels, read
 * through the window service of the context AppHolder holds.
 */
package app.system.manager;

import android.content.Context;
import android.view.WindowManager;

import com.renvivex.electricshelf.application.AppHolder;

public class DisplayHelper {

    private static volatile DisplayHelper instance;

    private DisplayHelper() {
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance is
     * set, and the second check stops two threads from each creating one.
     */
    public static DisplayHelper getInstance() {
        if (instance == null) {
            synchronized (DisplayHelper.class) {
                if (instance == null) {
                    instance = new DisplayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Width of the default display in px, read the way GridPopupWindow reads it.
     */
    public int getScreenWidth() {
        // AppHolder's context is set in ShelfApplication.onCreate, so calling this before then
        // throws.
        WindowManager windowManager = (WindowManager) AppHolder.INSTANCE.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }
}
