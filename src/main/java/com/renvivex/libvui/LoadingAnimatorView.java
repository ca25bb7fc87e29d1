/*
 * Draws five filled dots in a row that bob vertically in a staggered wave; they are white until
 * setColor is called. start() has an ObjectAnimator drive the frame property from 0 to 59 through
 * setFrame, which stores the frame and invalidates the view. onDraw then draws each dot at baseY
 * plus the table value for that dot's shifted frame. The measured size is fixed at 136 by 68
 * pixels.
 */
package com.renvivex.libvui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingAnimatorView extends View {
    /**
     * 圆点数量
     */
    private int dotCount = 5;
    /**
     * 圆点之间间隔
     */
    private int dotSpacing = 14;
    /**
     * 圆点半径
     */
    private int dotRadius = 8;
    /**
     * 圆点y轴基线
     */
    private int baseY = 48;

    private int height = 68;
    private ObjectAnimator animator;
    /**
     * 动画的当前帧
     */
    private int frame = 0;
    /**
     * 圆点各帧位移量
     */
    private float[] frameOffsets =
        {0, 0, 0, 0, 0, 0, -0.4f, -1.8f, -4, -7, -10.8f, -15.2f, -20.1f, -25.3f, -30.5f,
            -35.2f, -38.7f, -40, -38.6f, -34.7f, -28.7f, -21.5f, -14.1f, -7.2f,
            -1.2f, 3.7f, 7.5f, 10, 11.5f, 12, 12.9f, 12.5f, 10.5f, 8.4f,
            6.5f, 4.8f, 3.4f, 2.2f, 1.2f, 0.5f, 0.1f, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0,
            0, 0, 0, 0, 0, 0, 0, 0, 0
        };

    /**
     * 圆点x轴坐标
     */
    private float[] dotX;
    private Paint paint;

    public LoadingAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 根据圆点索引获取当前帧的偏移值，每个圆点错开5帧
     */
    private float getOffset(int index) {
        int length = frameOffsets.length;
        // With 60 frames, dot i reads index (frame + 60 - 5i) % 60. Adding length keeps the index
        // non-negative as long as 5i is at most 60. Example: dot 0 at frame 17 reads -40, which
        // lifts its center to y = 8.
        return frameOffsets[(frame + length - index * 5) % length];
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        dotX = new float[dotCount];
        for (int i = 0; i < dotCount; i++) {
            // Centers sit one diameter plus one spacing apart: x = 8, 38, 68, 98, 128.
            dotX[i] = i * dotSpacing + (2 * i + 1) * dotRadius;
        }
    }

    public void start() {
        stop();

        // The property name must match getFrame and setFrame, which the animator calls by
        // reflection. With 60 frames the duration is 2000 ms, and the animation repeats until
        // stopped.
        animator = ObjectAnimator.ofInt(this, "frame", 0, frameOffsets.length -1);
        animator.setDuration((long) (2 * 1000 * frameOffsets.length / 60f)); // 时长为60fps下的两倍
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stop() {
        if (null != animator) {
            // end() first jumps the property to its final value, so one last setFrame(59) redraws
            // the view before the animator is dropped.
            animator.end();
            animator = null;
        }
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle(dotX[i], baseY + getOffset(i), dotRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) dotX[dotCount - 1] + dotRadius, height);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
