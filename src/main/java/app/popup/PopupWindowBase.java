/*
 * Base for the app's floating tool windows, which are added straight to the window manager rather
 * than hosted by an activity. The constructor runs two hooks in fixed order: the view is inflated
 * first, then the window manager is fetched and the layout params are built. Subclasses supply
 * these hooks and the show, dismiss and configuration logic, and they keep the shared showing flag
 * up to date.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public abstract class PopupWindowBase {
    protected final Context context;
    protected boolean showing;
    protected View rootView;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;

    /**
     * Both hooks run before any subclass field initializer, so a value a hook stores into a
     * subclass field that has an initializer is overwritten once this constructor returns.
     */
    protected PopupWindowBase(Context context) {
        this.context = context;
        inflateView();
        initWindow();
    }

    /**
     * Uses the application context for the window manager, and builds the layout params only when
     * it has just been fetched.
     */
    private void initWindow() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            createLayoutParams();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public abstract void onConfigurationChanged();

    public abstract void createLayoutParams();

    public abstract void inflateView();

    public abstract void show(int position, int y, Rect rect);

    public abstract void dismiss();
}
