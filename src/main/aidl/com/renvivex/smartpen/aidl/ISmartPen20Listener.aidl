package com.renvivex.smartpen.aidl;

interface ISmartPen20Listener {
    void onSmartPen20Event(String id, int action, int keyCode);
}
