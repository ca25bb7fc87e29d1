package com.renvivex.sdk.touch;

import android.graphics.Point;

import java.util.List;

/**
 * Filled by SDKTouch from one onGetTouchData call: action, count, then parsed points.
 */
public class TouchData {
    public void setPoints(List<Point> points)
    {}

    public void setCount(int count)
    {}

    public void setAction(int action)
    {}
}
