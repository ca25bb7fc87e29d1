/*
 * Shows the tool grid as a draggable system alert window and keeps the screen area it covers
 * registered with OsdAreaManager as a no-touch area while it is visible. The view and window
 * params are built once during construction. The first show measures the view and centres it on
 * the screen. Drags move the window, clamped to the screen, and each change of its rectangle
 * pushes new bounds to OsdAreaManager. Dismissing the window removes both the view and the
 * no-touch area. Because the layout params persist, a later show reopens the window where it was
 * last dragged.
 */
package app.popup.grid;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.electricshelf.view.explorer.moveview.MovableRelativeLayout;

import app.device.electric.menu.ToolManager;
import app.popup.PopupWindowBase;
import app.system.manager.OsdAreaManager;

public class GridPopupWindow extends PopupWindowBase implements MovableRelativeLayout.OnMoveListener, View.OnClickListener {
    /**
     * True until the first showWindow has measured the view and centred it.
     */
    private boolean firstShow = true;
    private TextView titleView;
    /**
     * The screen size is read once, in createLayoutParams during construction, and bounds every
     * drag.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The measured popup size, set only on the first show and reused for clamping and for the
     * no-touch bounds.
     */
    private int popupHeight;
    private int popupWidth;

    private ToolsAdapter adapter;

    public GridPopupWindow(Context context) {
        super(context);
    }

    /**
     * x and y are offsets from the top-left corner because the gravity is START|TOP; for example,
     * x=100, y=50 and a size of 400x300 give (100, 50, 500, 350).
     */
    private Rect createBounds() {
        return new Rect(layoutParams.x, layoutParams.y, layoutParams.x + popupWidth, layoutParams.y + popupHeight);
    }

    @Override
    public void onRectChanged(MovableRelativeLayout container, Rect newRect, boolean allowed) {
        OsdAreaManager.getInstance().updateNoTouchArea(createBounds(), true);
    }

    /**
     * Mirrors the deltas when the gravity anchors to the bottom or right, where a larger offset
     * moves the window the other way. With the START|TOP gravity set here, the plain additions
     * apply. The casts drop the fraction of each delta.
     */
    @Override
    public void onDrag(MovableRelativeLayout container, float dx, float dy) {
        // Y偏移修正
        if ((layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            layoutParams.y -= (int) dy;
        } else {
            layoutParams.y += (int) dy;
        }

        // X偏移修正
        if ((layoutParams.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            layoutParams.x -= (int) dx;
        } else {
            layoutParams.x += (int) dx;
        }

        // 解决浮窗范围超出屏幕
        layoutParams.x = layoutParams.x < 0 ? 0 : layoutParams.x;
        layoutParams.x = layoutParams.x > screenWidth - popupWidth ? screenWidth - popupWidth : layoutParams.x;
        layoutParams.y = layoutParams.y < 0 ? 0 : layoutParams.y;
        layoutParams.y = layoutParams.y > screenHeight - popupHeight ? screenHeight - popupHeight : layoutParams.y;

        windowManager.updateViewLayout(container, layoutParams);
    }

    @Override
    public void dismiss() {
        // Returns early unless the view is currently added, so removeView and the area removal
        // only run after a matching show.
        if (windowManager == null || rootView == null || !showing) {
            return;
        }
        windowManager.removeView(rootView);
        OsdAreaManager.getInstance().removeNoTouchArea();
        showing = false;
    }

    @Override
    public void createLayoutParams() {
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // Top-left gravity makes x and y plain offsets from the top-left corner, which the drag,
        // clamp and bounds code rely on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.setTitle("L_O");
    }

    @Override
    public void inflateView() {
        // Called from the base constructor; the null check keeps a repeated call from inflating a
        // second view.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.explorer_window_tools_popup, null);

            titleView = rootView.findViewById(R.id.tools_popup_window_tv_title);
            MovableRelativeLayout container = rootView.findViewById(R.id.tools_popup_window_rl_container);

            View closeBtn = rootView.findViewById(R.id.tools_popup_window_btn_close);
            closeBtn.setOnClickListener(this);

            container.setOnMoveListener(this);

            RecyclerView rvTools = rootView.findViewById(R.id.tools_popup_window_rv_tools);

            // Turns off nested scrolling, so the grid's scroll events are not passed on to parent
            // views.
            rvTools.setNestedScrollingEnabled(false);

            adapter = new ToolsAdapter(ToolManager.INSTANCE.getData());
            // The grid has four columns; the override turns off vertical scrolling
            // (canScrollVertically() returns false).
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvTools.setLayoutManager(layoutManager);
            rvTools.setAdapter(adapter);
            // With false, the grid may resize when setItems changes the item count, and the window
            // wraps its content.
            rvTools.setHasFixedSize(false);
        }
    }

    @Override
    public void onConfigurationChanged() {
        // Sets the title again from its resource so the text follows the current locale.
        if (titleView != null) {
            titleView.setText(R.string.motorized_stand);
        }
    }

    /**
     * Ignores position, y and rect; the window always opens at its stored position.
     */
    @Override
    public void show(int position, int y, Rect rect) {
        showWindow();
    }

    public void showWindow() {
        if (showing) {
            return;
        }
        // Reloads the tool list on each show, so items changed while hidden appear.
        adapter.setItems(ToolManager.INSTANCE.getData());
        if (firstShow) {
            // UNSPECIFIED lets the view report its natural size before it is attached, which is
            // needed here to centre it.
            final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            rootView.measure(w, h);
            this.popupHeight = rootView.getMeasuredHeight();
            this.popupWidth = rootView.getMeasuredWidth();

            // Centres the window: on a 1920x1080 screen, a 400x300 popup gets x=960-200=760 and
            // y=540-150=390.
            layoutParams.x = screenWidth / 2 - popupWidth / 2;
            layoutParams.y = screenHeight / 2 - popupHeight / 2;
            firstShow = false;
        }

        windowManager.addView(rootView, layoutParams);
        // Registers the visible bounds right after adding the view; onRectChanged keeps them
        // current while the window is dragged.
        OsdAreaManager.getInstance().updateNoTouchArea(createBounds(), true);
        showing = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tools_popup_window_btn_close) {
            dismiss();
        }
    }
}
