/*
 * Receives MotionEvents forwarded by SDKTouch from the remote service.
 */
package com.renvivex.sdk.touch;

import android.view.MotionEvent;

public interface TouchEventListener {
    /**
     * 使用Socket方式回调返回触摸点信息
     *
     * @param touchEvent 事件信息
     */
    void onGetTouchEventData(MotionEvent touchEvent);
}
