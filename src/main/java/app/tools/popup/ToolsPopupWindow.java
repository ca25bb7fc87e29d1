/*
 * Shows the tools pager as a system overlay window above or below an anchor. It dismisses itself
 * when a touch lands outside both the popup and the anchor. createLayoutParams and inflateView
 * must run before show, which reads layoutParams.height and refreshes pagerAdapter from
 * ToolManager. show positions and sizes the window, adds it to the WindowManager and registers its
 * bounds with OsdAreaManager. dismiss removes the view and that area, and the showing flag stops
 * either call from repeating.
 */
package app.tools.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.renvivex.electricshelf.smart.R;

import app.device.electric.menu.ToolManager;
import app.popup.PopupWindowBase;
import app.system.manager.DisplayHelper;
import app.system.manager.OsdAreaManager;

public class ToolsPopupWindow extends PopupWindowBase {

    private ToolsPagerAdapter pagerAdapter;
    /**
     * Screen rectangle of the control that opened the popup; touches inside it do not dismiss the
     * popup.
     */
    private Rect anchorRect;

    public ToolsPopupWindow(Context context) {
        super(context);
        anchorRect = new Rect();
    }

    private int calculateWidth() {
        int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.tools_item_size);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.tools_item_margin);
        //当前itme个数
        int count = pagerAdapter.getItemCount();
        // Uses the total item count. With 3 items, itemWidth 60 and margin 4, the width is 3 × 68
        // + 8 + 6 = 218 pixels.
        int width = count * (itemWidth + margin * 2) + margin * 2 + 6;
        Log.i("ToolsPopupWindow", "getWidth: " + width + " count(): " + pagerAdapter.getCount());
        return width;
    }

    private Rect getPopupBounds() {
        // Built from the current layout params, so it matches the window only after show has set
        // x, y and width.
        return new Rect(
                layoutParams.x,
                layoutParams.y,
                layoutParams.x + layoutParams.width,
                layoutParams.y + layoutParams.height);
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void dismiss() {
        Log.w("ToolsPopupWindow", "dismiss" + showing);
        // Returns early when the popup is not shown, so repeated calls, including those from the
        // outside-touch listener, do nothing.
        if (windowManager == null || rootView == null || !showing) {
            return;
        }
        windowManager.removeView(rootView);
        OsdAreaManager.getInstance().removeNoTouchArea();
        showing = false;
    }

    @Override
    public void createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // This window type needs the overlay (system alert window) permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;

        layoutParams.flags =
                // 不获取焦点，能够点击跟本窗口重叠的下面的其他窗口
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                // 支持超边界
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                // 接收窗口外的Touch事件
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;


        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Width is not set here; show sets it from calculateWidth.
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.popup_window_height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.tools_popup_window_layout, null);
            ViewPager viewPager = rootView.findViewById(R.id.tools_popup_window_viewpager);
            pagerAdapter = new ToolsPagerAdapter(context, ToolManager.INSTANCE.getData());
            viewPager.setAdapter(pagerAdapter);
            rootView.setOnTouchListener((v, event) -> {
                // Raw screen coordinates are compared with screen-space rectangles. Returning
                // false leaves the event unconsumed.
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();
                Rect bounds = getPopupBounds();
                if (!bounds.contains(x, y) && !anchorRect.contains(x, y)) {
                    dismiss();
                }
                return false;
            });
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(int position, int y, Rect rect) {
        if (!showing) {
            // Reloads the items on every show, so the pages and calculateWidth reflect
            // ToolManager's current data.
            pagerAdapter.setItems(ToolManager.INSTANCE.getData());
            // A start without an anchor (the launcher's) keeps an empty one.
            anchorRect = rect != null ? rect : new Rect();
            int drawerWidth =
                    context.getResources().getDimensionPixelSize(R.dimen.sliding_menu_layout_width);
            // A negative y places the popup below the anchor, clamped so its right edge stays on
            // screen.
            if (y < 0) {
                // With a screen width of 1920, a popup width of 218 and rect.left at 1800, x
                // becomes min(1800, 1702) = 1702.
                layoutParams.x = Math.min(rect.left, DisplayHelper.getInstance().getScreenWidth() - calculateWidth());
                layoutParams.y = rect.bottom;
            } else {
                // Otherwise it sits above y, beside the drawer: right-aligned against it when
                // position is non-zero, else just right of a left drawer.
                layoutParams.x = position != 0 ? DisplayHelper.getInstance().getScreenWidth() - drawerWidth - calculateWidth() : drawerWidth;
                // y marks the popup's bottom edge, so the top sits at y minus the height set in
                // createLayoutParams.
                layoutParams.y = y - layoutParams.height;
            }
            layoutParams.width = calculateWidth();
            windowManager.addView(rootView, layoutParams);
            // Registers the final bounds as a no-touch area; dismiss removes it again.
            OsdAreaManager.getInstance().updateNoTouchArea(getPopupBounds(), true);
            showing = true;
        }
    }
}
