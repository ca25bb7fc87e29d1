/*
 * Holds one key press reported by the SDK as an int key code plus a press type, alongside a table
 * of public key code constants and a nested annotation that lists the press types. Through the
 * fastjson annotations on its getter and setter, the type is read and written under the JSON key
 * "type", while the code keeps its field name. Instances come from the two-argument constructor,
 * or from an existing instance changed through the public setters.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

import com.alibaba.fastjson.annotation.JSONField;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用来封装用户按键数据
 */
public class SDKKeyEvent implements SDKParsable {

    /**
     * Key code constants in the 4301 to 4319 range. They are plain ints to compare with
     * getKeyCode, not an enum, so keyCode may hold any int.
     */
    public static final int KEYCODE_CVT_ONEKEY_BLACK = 4301;
    public static final int KEYCODE_CVT_ONEKEY_NOTE = 4302;
    public static final int KEYCODE_CVT_PC_WINDOWS = 4303;
    public static final int KEYCODE_CVT_PC_VGA = 4304;
    public static final int KEYCODE_CVT_PC_SPACE = 4304;
    public static final int KEYCODE_CVT_PC_ALTTAB = 4305;
    public static final int KEYCODE_CVT_PC_ALTF4 = 4306;

    public static final int KEYCODE_BENQ_IR_MOUSE = 4307;

    public static final int KEYCODE_CVT_POWER = 4303;

    public static final int KEYCODE_CVT_FAC_BURN = 4308;
    public static final int KEYCODE_CVT_FAC_RED = 4309;
    public static final int KEYCODE_CVT_FAC_GREEN = 4310;
    public static final int KEYCODE_CVT_FAC_YELLOW = 4311;
    public static final int KEYCODE_CVT_FAC_BLUE = 4312;
    public static final int KEYCODE_CVT_FAC_F1 = 4313;
    public static final int KEYCODE_CVT_FAC_F2 = 4314;
    public static final int KEYCODE_FAC_NICAM = 2027;

    public static final int KEYCODE_CVT_FAC_DELIVER = 4315;

    public static final int KEYCODE_CVT_FAC_CHANNEL_SERACH = 4316;
    public static final int KEYCODE_CVT_FAC_VERSION = 4317;
    public static final int KEYCODE_CVT_FAC_RESET = 4318;
    public static final int KEYCODE_CVT_FAC_F3 = 4319;

    /**
     * Factory key codes in the 3101 to 3129 range. Some values in the range, such as 3102 and
     * 3105, have no constant here.
     */
    public static final int KEYCODE_FAC_DOT = 3101;
    public static final int KEYCODE_FAC_AUTO = 3103;
    public static final int KEYCODE_FAC_MENU = 3104;
    public static final int KEYCODE_FAC_SETUP = 3107;
    public static final int KEYCODE_FAC_DTV = 3106;
    public static final int KEYCODE_FAC_INPUT = 3108;
    public static final int KEYCODE_FAC_MEDIA = 3109;
    public static final int KEYCODE_FAC_TEXT = 3111;
    public static final int KEYCODE_FAC_ZOOM = 3112;
    public static final int KEYCODE_FAC_JIAOZHENG_1 = 3113;
    public static final int KEYCODE_FAC_PVR = 3114;
    public static final int KEYCODE_FAC_EPG = 3115;
    public static final int KEYCODE_FAC_PINGCAN_1 = 3118;
    public static final int KEYCODE_FAC_PINGCAN_2 = 3119;
    public static final int KEYCODE_FAC_RESET = 3121;
    public static final int KEYCODE_FAC_VERSION = 3122;
    public static final int KEYCODE_FAC_F_1 = 3123;
    public static final int KEYCODE_FAC_F_2 = 3124;
    public static final int KEYCODE_FAC_F_3 = 3125;
    public static final int KEYCODE_FAC_F_4 = 3126;
    public static final int KEYCODE_FAC_F_5 = 3127;
    public static final int KEYCODE_FAC_F_6 = 3128;
    public static final int KEYCODE_FAC_F_7 = 3129;

    public static final int KEYCODE_EASI_RECORDER = 5001;
    public static final int KEYCODE_VS_MOUSE_RIGHT = 5002;
    public static final int KEYCODE_SMODE = 2004;
    public static final int KEYCODE_RENVIVEX_POWER = 5000;

    private int keyCode;
    /**
     * Holds one of the SDKKeyEventType values. When nothing assigns it, it stays 0, which reads as
     * CLICKED.
     */
    @SDKKeyEventType
    private int keyEventType;

    /**
     * Private, so outside code cannot create an event without passing a code and a type to the
     * public constructor.
     */
    private SDKKeyEvent() {
    }

    /**
     * 获取用户按键的code
     */
    public int getKeyCode() {
        return keyCode;
    }

    /**
     * 获取用户按键的类型
     */
    @JSONField(name = "type")
    public int getKeyEventType() {
        // Because of the annotation, this value goes into JSON under the name "type", so anything
        // reading that JSON must look for that key.
        return keyEventType;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Matches the getter's annotation, so a "type" key read from JSON lands in keyEventType;
     * renaming one side without the other breaks the round trip.
     */
    @JSONField(name = "type")
    public void setKeyEventType(@SDKKeyEventType int keyEventType) {
        this.keyEventType = keyEventType;
    }

    /**
     * Stores keyCode as given, with no check against the constants above.
     */
    public SDKKeyEvent(int keyCode, @SDKKeyEventType int keyEventType) {
        this.keyCode = keyCode;
        this.keyEventType = keyEventType;
    }

    /**
     * With CLASS retention the annotation stays in the class file but cannot be seen through
     * reflection at run time, so at run time it only documents the allowed values.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SDKKeyEventType {
        /**
         * The two press types. The setter and the constructor accept any other int as well.
         */
        int CLICKED = 0;
        int LONG_CLICKED = 1;
    }
}
