package com.renvivex.sdk;

import android.graphics.Rect;

import com.renvivex.sdk.internal.command.touch.CmdAddOrUpdateNoTouchArea;
import com.renvivex.sdk.internal.command.touch.CmdRemoveNoTouchArea;
import com.renvivex.sdk.internal.command.touch.CmdSetOsdStatus;
import com.renvivex.sdk.util.ParseUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class NoTouchAreaManager {

    public static final NoTouchAreaManager INSTANCE = new NoTouchAreaManager();

    /**
     * the key represents the area id set by the caller and the value is the id assigned by the service.
     */

    private ConcurrentMap<Integer, Integer> areaIds = new ConcurrentHashMap<>();

    @Deprecated
    public NoTouchAreaManager() {
    }

    /**
     * 添加或更新非触显区域
     *
     * @param areaId         区域ID
     * @param area           区域
     * @param isChAreaOn     是否控制画笔按键区域
     */
    public void addOrUpdateArea(int areaId, Rect area, boolean isChAreaOn) {
        int assignId = ParseUtil.parseInteger(SDKManager.getInstance().sendCommand(new CmdAddOrUpdateNoTouchArea(areaId, area, isChAreaOn)));
        // A negative value means the service assigned no ID, so any existing mapping for this
        // areaId is kept.
        if (assignId < 0) {
            return;
        }

        areaIds.put(areaId, assignId);
    }

    /**
     * 设置OSD显示状态
     */
    public void setOsdStatus(boolean isShow) {
        SDKManager.getInstance().sendCommand(new CmdSetOsdStatus(isShow));
    }

    /**
     * 移除非触显区域
     *
     * @param areaId 区域ID
     */
    public void removeArea(int areaId) {
        if (!areaIds.containsKey(areaId)) {
            return;
        }
        // The service's own ID is sent, not the caller's. The mapping is dropped whatever the
        // command returns.
        SDKManager.getInstance().sendCommand(new CmdRemoveNoTouchArea(areaIds.get(areaId)));
        areaIds.remove(areaId);
    }

}
