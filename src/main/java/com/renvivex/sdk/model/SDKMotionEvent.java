/*
 * Carries one touch sample as an action code plus float x and y coordinates.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 用来封装触摸事件
 */
public class SDKMotionEvent implements SDKParsable {

    /**
     * The action codes start at 1, so the 0 left by the no-arg constructor matches none of them
     * until setAction is called.
     */
    public static final int ACTION_UP = 2;
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_MOVE = 3;

    private int action;
    private float x;
    private float y;

    public SDKMotionEvent() {
    }

    /**
     * 获取事件type
     * @return {@link #ACTION_DOWN} {@link #ACTION_MOVE} {@link #ACTION_UP}
     */
    public int getAction() {
        return action;
    }

    /**
     * 获取当前x坐标
     */
    public float getX() {
        return x;
    }

    /**
     * 获取当前y坐标
     */
    public float getY() {
        return y;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Stores the action as given, without checking it against the three codes.
     */
    public SDKMotionEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
