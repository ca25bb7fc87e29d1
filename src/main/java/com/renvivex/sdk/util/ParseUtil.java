/*
 * Converts SDKResponse payloads and JSON strings into objects with fastjson, and converts objects
 * back to JSON. parseResponse is the core of the class: parseBoolean and parseInteger call it with
 * RespBooleanResult and RespIntegerResult. It falls back to a default instance from createInstance
 * whenever there is no usable payload.
 */
package com.renvivex.sdk.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.internal.response.common.RespBooleanResult;
import com.renvivex.sdk.internal.response.common.RespIntegerResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ParseUtil {
    private static final String TAG = "ParseUtil";

    /**
     * Builds an object through its no-arg constructor, private ones included; any of the four
     * reflective failures is logged and turns into null.
     */
    private static <T> T createInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            if (constructor == null) {
                return null;
            }
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (IllegalAccessException e) {
            SdkLog.errorWithThrowable(TAG, e);
            return null;
        } catch (NoSuchMethodException e) {
            SdkLog.errorWithThrowable(TAG, e);
            return null;
        } catch (InvocationTargetException e) {
            SdkLog.errorWithThrowable(TAG, e);
            return null;
        } catch (InstantiationException e) {
            SdkLog.errorWithThrowable(TAG, e);
            return null;
        }
    }

    /**
     * Returns false for a null response or when no result object could be produced; otherwise it
     * returns the parsed flag.
     */
    public static boolean parseBoolean(SDKResponse response) {
        if (response == null) {
            return false;
        }
        RespBooleanResult respBooleanResult = ParseUtil.parseResponse(response, RespBooleanResult.class);
        return respBooleanResult != null && respBooleanResult.getResult();
    }

    /**
     * Uses -1 as the failure value for a null response or a null result object.
     */
    public static int parseInteger(SDKResponse response) {
        if (response == null) {
            return -1;
        }
        RespIntegerResult respIntegerResult = ParseUtil.parseResponse(response, RespIntegerResult.class);
        if (respIntegerResult == null) {
            return -1;
        }
        return respIntegerResult.result;
    }

    /**
     * A null response, a non-SUCCESS status or a null parse result each give a fresh instance with
     * default field values, or null if createInstance fails.
     */
    public static <T> T parseResponse(SDKResponse response, Class<T> responseClass) {
        if (response == null) {
            return createInstance(responseClass);
        }
        if (response.getStatus() != SDKResponse.Status.SUCCESS) {
            SdkLog.error(TAG, "Response error! [ " + response.getStatus() + " ]");
            return createInstance(responseClass);
        }
        T o = JSON.parseObject(response.getParamsJson(), responseClass);
        return o == null ? createInstance(responseClass) : o;
    }

    /**
     * Null or empty input returns null without calling fastjson.
     */
    public static <T> T parseJson(String json, Class<T> tClass) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, tClass);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Gives the runtime class's binary name, with $ before nested class names, for example
     * ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo.
     */
    public static String getClassName(SDKParsable parsable) {
        return parsable.getClass().getName();
    }
}
