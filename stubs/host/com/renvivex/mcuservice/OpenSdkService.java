// Stands in for the panel OS's OpenSDK service (binder "opensdk" of com.renvivex.mcuservice):
// hands out tokens, keeps event callbacks by event type, keeps the no-touch areas and OSD status
// it is sent and answers commands from them, in the JSON forms SDKRequest/SDKResponse carry.
package com.renvivex.mcuservice;

import android.graphics.Rect;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.renvivex.sdk.internal.command.touch.CmdAddOrUpdateNoTouchArea;
import com.renvivex.sdk.internal.command.touch.CmdRemoveNoTouchArea;
import com.renvivex.sdk.internal.command.touch.CmdSetOsdStatus;
import com.renvivex.sdk.internal.model.ISDKService;
import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.SDKEventType;
import com.renvivex.sdk.internal.model.SDKRequest;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.internal.response.common.RespBooleanResult;
import com.renvivex.sdk.internal.response.common.RespIntegerResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OpenSdkService extends ISDKService.Stub {
    /** One area as a client set it; the map key is the id the service assigned. */
    public static class Area {
        public final String packageName;
        public final int widgetId;
        public Rect rect;
        public boolean chAreaOn;

        Area(String packageName, int widgetId) {
            this.packageName = packageName;
            this.widgetId = widgetId;
        }
    }

    private final Map<String, String> packagesByToken = new HashMap<>();
    private final Map<String, List<LibMcuCallback>> callbacksByEvent = new HashMap<>();
    private final Map<Integer, Area> areas = new LinkedHashMap<>();
    private int nextAreaId = 1;
    private Boolean osdShown;
    private final MediaDataService media;

    public OpenSdkService(MediaDataService media) {
        this.media = media;
    }

    @Override
    public synchronized String getToken(String packageName, String extra) {
        for (Map.Entry<String, String> entry : packagesByToken.entrySet()) {
            if (entry.getValue().equals(packageName)) {
                return entry.getKey();
            }
        }
        String token = packageName + "#" + (packagesByToken.size() + 1);
        packagesByToken.put(token, packageName);
        return token;
    }

    @Override
    public synchronized void registerCallback(String token, String eventTypeJson, LibMcuCallback callback) {
        String eventType = JSON.parseObject(eventTypeJson, SDKEventType.class).getEventType();
        packageOf(token);
        List<LibMcuCallback> list = callbacksByEvent.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            callbacksByEvent.put(eventType, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    @Override
    public synchronized void unregisterCallback(String token, String eventTypeJson, LibMcuCallback callback) {
        String eventType = JSON.parseObject(eventTypeJson, SDKEventType.class).getEventType();
        packageOf(token);
        List<LibMcuCallback> list = callbacksByEvent.get(eventType);
        if (list != null) {
            list.remove(callback);
        }
    }

    @Override
    public synchronized String sendMessage(String token, String requestJson) {
        String packageName = packageOf(token);
        SDKRequest request = JSON.parseObject(requestJson, SDKRequest.class);
        String name = request.getRequestName();
        Object result;
        if (CmdAddOrUpdateNoTouchArea.class.getName().equals(name)) {
            CmdAddOrUpdateNoTouchArea cmd = JSON.parseObject(request.getParamsJson(), CmdAddOrUpdateNoTouchArea.class);
            RespIntegerResult assigned = new RespIntegerResult();
            assigned.result = addOrUpdateArea(packageName, cmd);
            result = assigned;
        } else if (CmdRemoveNoTouchArea.class.getName().equals(name)) {
            CmdRemoveNoTouchArea cmd = JSON.parseObject(request.getParamsJson(), CmdRemoveNoTouchArea.class);
            Area area = areas.get(cmd.areaId);
            boolean removed = area != null && area.packageName.equals(packageName);
            if (removed) {
                areas.remove(cmd.areaId);
            }
            result = new RespBooleanResult(removed);
        } else if (CmdSetOsdStatus.class.getName().equals(name)) {
            osdShown = JSON.parseObject(request.getParamsJson(), CmdSetOsdStatus.class).isShow;
            result = new RespBooleanResult(true);
        } else if ("com.renvivex.sdk.internal.command.media.CmdMedia".equals(name)
                && "IS_OBTAINING_SCREEN_DATA".equals(JSON.parseObject(request.getParamsJson()).getString("type"))) {
            result = new RespBooleanResult(media.isObtainingScreenData());
        } else {
            throw new UnsupportedOperationException("The stand-in does not know " + name);
        }
        return JSON.toJSONString(response(result));
    }

    private int addOrUpdateArea(String packageName, CmdAddOrUpdateNoTouchArea cmd) {
        int id = -1;
        for (Map.Entry<Integer, Area> entry : areas.entrySet()) {
            Area area = entry.getValue();
            if (area.packageName.equals(packageName) && area.widgetId == cmd.widgetId) {
                id = entry.getKey();
            }
        }
        if (id < 0) {
            id = nextAreaId++;
            areas.put(id, new Area(packageName, cmd.widgetId));
        }
        Area area = areas.get(id);
        area.rect = cmd.area;
        area.chAreaOn = cmd.isChAreaOn;
        return id;
    }

    private String packageOf(String token) {
        String packageName = packagesByToken.get(token);
        if (packageName == null) {
            throw new SecurityException("Unknown token " + token);
        }
        return packageName;
    }

    private static SDKResponse response(Object result) {
        SDKResponse response = new SDKResponse(SDKResponse.Status.SUCCESS);
        response.setResponseName(result.getClass().getName());
        response.setParamsJson(JSON.toJSONString(result));
        return response;
    }

    /** Sends an OS event to every callback registered for its type; returns how many got it. */
    public int post(Object event) throws RemoteException {
        List<LibMcuCallback> targets;
        synchronized (this) {
            List<LibMcuCallback> list = callbacksByEvent.get(event.getClass().getName());
            targets = list == null ? new ArrayList<LibMcuCallback>() : new ArrayList<>(list);
        }
        String json = JSON.toJSONString(response(event));
        for (LibMcuCallback callback : targets) {
            callback.onCall(json);
        }
        return targets.size();
    }

    public synchronized boolean hasToken(String packageName) {
        return packagesByToken.containsValue(packageName);
    }

    public synchronized int callbackCount(Class<?> eventType) {
        List<LibMcuCallback> list = callbacksByEvent.get(eventType.getName());
        return list == null ? 0 : list.size();
    }

    public synchronized Map<Integer, Area> areas() {
        return new LinkedHashMap<>(areas);
    }

    public synchronized Boolean osdShown() {
        return osdShown;
    }
}
