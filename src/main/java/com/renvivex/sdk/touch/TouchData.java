/*
 * Plain holder filled by SDKTouch from one remote callback: the parsed point list plus the action
 * and count values passed through unchanged.
 */
package com.renvivex.sdk.touch;

import android.graphics.Point;

import java.util.List;

public class TouchData {
    private List<Point> points;
    private int count;
    private int action;

    public List<Point> getPoints()
    {
        return points;
    }

    public int getCount()
    {
        return count;
    }

    public int getAction()
    {
        return action;
    }

    public void setPoints(List<Point> points)
    {
        this.points = points;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setAction(int action)
    {
        this.action = action;
    }
}
