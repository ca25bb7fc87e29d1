package com.renvivex.sdk.touch;

/**
 * Receives points already parsed into TouchData, built from the service's string.
 */
public interface TouchDataListener {
    /**
     * 使用Socket方式回调返回触摸点信息
     *
     * @param touchData 触摸点信息
     */
    void onGetTouchData(TouchData touchData);
}
