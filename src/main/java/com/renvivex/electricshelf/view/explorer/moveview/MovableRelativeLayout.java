/*
 * RelativeLayout that turns touch gestures into drag deltas for a listener and broadcasts its
 * screen rectangle, shrunk by insets set in XML, as a cover location. When canAlwaysDragged is
 * true, touches are handled in dispatchTouchEvent before the children see them; otherwise only
 * touches that reach onTouchEvent are handled. onInterceptTouchEvent takes the up event away from
 * the children once a gesture has moved 8 px. A delayed cover update follows the end of a gesture,
 * the first layout and certain start broadcasts; it reads the rect again, notifies the listener
 * and broadcasts. On detach an empty rect is broadcast.
 */
package com.renvivex.electricshelf.view.explorer.moveview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.renvivex.sdk.NoTouchAreaManager;
import electric.shelf.app.R;

public class MovableRelativeLayout extends RelativeLayout {
    public enum MoveType {
        X, Y, ANY, NO
    }

    /**
     * downX and downY hold the raw position at ACTION_DOWN for the tap test; lastX and lastY hold
     * the previous event's position for per-event deltas.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Set once the intercept path sees movement of 8 px or more, and reset on every down.
     */
    private boolean dragged;
    /**
     * True handles every touch before the children; false handles only touches the children leave
     * to this view.
     */
    private boolean canAlwaysDragged = true;
    protected OnMoveListener moveListener;

    /**
     * Records that the OSD status was set in this gesture, so up or cancel clears it only once.
     */
    private boolean dragging = false;

    /**
     * Insets are subtracted from the view rect before it is broadcast; rect (100,200,400,500) with
     * insetLeft 10 and insetBottom 20 becomes (110,200,400,480).
     */
    private int insetLeft = 0;
    private int insetRight = 0;
    private int insetTop = 0;
    private int insetBottom = 0;

    public MovableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void notifyMoveListener() {
        if (moveListener != null) {
            moveListener.onRectChanged(this, getRect(), allowsNotify());
        }
    }

    /**
     * Any of the registered start broadcasts triggers a cover update at once, computed from the
     * view's layout.
     */
    private BroadcastReceiver startReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCoverLocation(null, 0);
        }
    };

    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                onTouchDown();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // OSD status is set once per gesture, on the first move, and cleared on up or
                    // cancel.
                    NoTouchAreaManager.INSTANCE.setOsdStatus(true);
                    dragging = true;
                }
                handleMove(event);
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    NoTouchAreaManager.INSTANCE.setOsdStatus(false);
                    dragging = false;
                }
                // Runs for taps and drags alike, 100 ms after the finger lifts.
                scheduleCoverUpdate();
                float upDeltaX = Math.abs(event.getRawX() - downX);
                float upDeltaY = Math.abs(event.getRawY() - downY);
                //允许  8px   / dpi * 25.4 = mm的误差
                float maxDiff = 8;
                // The gesture is a tap only if both deltas stay under 8 px; down at (100,100) and
                // up at (105,107) is a tap, while up at (108,100) is not.
                if ((Math.abs(upDeltaX) >= maxDiff) || (Math.abs(upDeltaY) >= maxDiff)) {
                    onTap(false);
                } else {
                    onTap(true);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    NoTouchAreaManager.INSTANCE.setOsdStatus(false);
                    dragging = false;
                }
                scheduleCoverUpdate();
                break;

            case MotionEvent.ACTION_OUTSIDE:
                // No break is needed here because this is the last case.
                onTouchOutside();
        }
    }

    private void handleMove(MotionEvent event) {
        float newX = event.getRawX();
        float newY = event.getRawY();
        if (moveListener != null) {
            if (getMoveType().equals(MoveType.ANY)) {
                // Deltas are measured from the previous event, not from the down point, so the
                // listener adds them up; lastX 100 and newX 112 gives dx 12.
                moveListener.onDrag(this, newX - lastX, newY - lastY);
            } else if (getMoveType().equals(MoveType.X)) {
                moveListener.onDrag(this, newX - lastX, 0);
            } else if (getMoveType().equals(MoveType.Y)) {
                moveListener.onDrag(this, 0, newY - lastY);
            }
        }
        // Updated even with no listener or MoveType.NO, so a listener set during a gesture
        // receives only new deltas.
        lastX = newX;
        lastY = newY;
    }

    public int getFlag() {
        // Returns -1 here; subclasses can return their own value.
        return -1;
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array =
                getContext().obtainStyledAttributes(attrs, R.styleable.MovableRelativeLayout);
        // Each inset defaults to 0 when its attribute is missing.
        insetLeft = array.getDimensionPixelOffset(R.styleable.MovableRelativeLayout_moveInsetLeft, 0);
        insetTop = array.getDimensionPixelOffset(R.styleable.MovableRelativeLayout_moveInsetTop, 0);
        insetBottom = array.getDimensionPixelOffset(R.styleable.MovableRelativeLayout_moveInsetBottom, 0);
        insetRight = array.getDimensionPixelOffset(R.styleable.MovableRelativeLayout_moveInsetRight, 0);
        array.recycle();
    }

    /**
     * Dispatch touch event without intercept it
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canAlwaysDragged) {
            handleTouch(ev);
        }
        // The event always goes on to super, so the children still receive it after it is tracked
        // here.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 广播告知盖子位置
     */
    private static void sendCoverLocation(Rect rect, Context context, Object object) {
        Intent intent = new Intent("com.renvivex.action.MARK.UPDATE_COVER_LOCATION");
        // The key is the package name plus this view's hash code, so each instance reports its own
        // cover.
        intent.putExtra("KEY_MARK_COVER_TOOL_NAME", context.getPackageName() + object.hashCode());
        intent.putExtra("KEY_MARK_COVER_TOOL_LOCATION", rect);
        context.sendBroadcast(intent);
    }

    private void checkDragThreshold(MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();
        if (!dragged) {
            float diffX = Math.abs(x - downX);
            float diffY = Math.abs(y - downY);
            //允许  8px   / dpi * 25.4 = mm的误差
            float allowDiff = 8;
            // Once set, dragged stays true until the next down.
            if ((Math.abs(diffX) >= allowDiff) || (Math.abs(diffY) >= allowDiff)) {
                dragged = true;
            }
        }
    }

    protected boolean allowsNotify() {
        return true;
    }

    public void updateCoverLocation(final Rect rect, final int delay) {
        postDelayed(() -> {
            Rect newRect = rect;
            // A null rect means it is computed from the layout, which is skipped when the view is
            // not shown; an explicit rect, such as the empty one sent on detach, is always sent.
            if (newRect == null && !isShown()) {
                return;
            }
            if (rect == null) {
                //创建工具更新自身位置 notify 更新 , 其他触发点使用盖子方法更新
                notifyMoveListener();
                Rect moveRect = getRect();
                newRect = new Rect(moveRect.left + insetLeft, moveRect.top + insetTop,
                        moveRect.right - insetRight, moveRect.bottom - insetBottom);
            }
            sendCoverLocation(newRect, getContext(), MovableRelativeLayout.this);
        }, delay);
    }

    private void registerStartReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrebex.broadcast.easimark.started");
        filter.addAction("com.renvivex.easinote.start");
        filter.addAction("com.renvivex.easipallet.start");
        filter.addAction("com.renvivex.intent.action.WIDGET_WHITEBOARD_START");
        getContext().registerReceiver(startReceiver, filter);
    }

    private void unregisterStartReceiver() {
        getContext().unregisterReceiver(startReceiver);
    }

    protected void setCanAlwaysDragged(boolean canAlwaysDragged) {
        this.canAlwaysDragged = canAlwaysDragged;
    }

    public Rect getRect() {
        int[] location = new int[2];
        // Screen coordinates; a view at (50,80) of size 200x100 gives (50,80,250,180).
        getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    public void setOnMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public MoveType getMoveType() {
        return MoveType.ANY;
    }

    protected void scheduleCoverUpdate() {
        updateCoverLocation(null, 100);
    }

    protected void scheduleLateCoverUpdate() {
        // 500 ms instead of 100 ms, used only after the first layout.
        updateCoverLocation(null, 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerStartReceiver();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scheduleLateCoverUpdate();
                // The listener removes itself, so only the first layout triggers this update.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An empty rect is sent with no delay so receivers can drop this tool's area; because the
        // rect is explicit, the isShown check does not skip it.
        updateCoverLocation(new Rect(), 0);
        // Pairs with the registration in onAttachedToWindow.
        unregisterStartReceiver();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting happens only in the always-dragged mode, where handleTouch has already seen
        // the event in dispatchTouchEvent.
        if (canAlwaysDragged) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    dragged = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    checkDragThreshold(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    // Returning true on up once dragged takes the up away from the children, which
                    // then get ACTION_CANCEL, so a drag does not end as a child click.
                    return dragged;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In the other mode, only events that reach this view through normal dispatch are tracked.
        if (!canAlwaysDragged) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Hooks that do nothing here, for subclasses to override.
     */
    public void onTouchDown() {
    }

    public void onTap(boolean isTap) {
    }

    public void onTouchOutside() {
    }

    public interface OnMoveListener {
        /**
         * notify rect changed or scheduled rect updated
         *
         * @param view rect 所在的上层 view
         * @param rect 位置信息
         * @param allowed result of allowsNotify()
         */
        void onRectChanged(MovableRelativeLayout view, Rect rect, boolean allowed);

        /**
         * dx and dy are raw-pixel deltas since the previous event, and are 0 on an axis the move
         * type locks.
         */
        void onDrag(MovableRelativeLayout view, float dx, float dy);
    }
}
