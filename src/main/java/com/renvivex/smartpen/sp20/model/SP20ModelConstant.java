/*
 * Defines the integer codes stored in BaseEvent: two mode values, then one set of type codes for
 * send events and another for listener events. Each event subclass sets its mode and type from
 * these in its constructor.
 */
package com.renvivex.smartpen.sp20.model;

public class SP20ModelConstant {
    /**
     * The private constructor means this class is never instantiated and only serves as a holder
     * for constants.
     */
    private SP20ModelConstant() {
    }

    public static final int MODE_SEND = 0;
    public static final int MODE_LISTENER = 1;

    public static final int TYPE_SEND_GET_ALL_PENS = 0;
    public static final int TYPE_SEND_MOUSE_DATA = 1;
    public static final int TYPE_SEND_MOUSE_ICON_DATA = 2;
    public static final int TYPE_SEND_SPOTLIGHT_ENABLE = 3;
    public static final int TYPE_SEND_DISCONNECT_PEN = 4;
    public static final int TYPE_SEND_PEN_HOLDER_VERSION = 5;
    public static final int TYPE_SEND_PEN_SIGNAL = 6;

    /**
     * Listener type numbering starts again at 0, so type 0 means both GET_ALL_PENS and
     * PEN_POWER_CHANGE, and an event is identified only by mode and type together.
     */
    public static final int TYPE_LISTENER_PEN_POWER_CHANGE = 0;
    public static final int TYPE_LISTENER_PEN_BUTTON = 1;
    public static final int TYPE_LISTENER_PEN_CHARGING_CHANGE = 2;
    public static final int TYPE_LISTENER_ALL_PEN = 3;
    public static final int TYPE_LISTENER_MOUSE_DATA = 4;
    public static final int TYPE_LISTENER_PEN_CONNECT_STATE = 5;
    public static final int TYPE_LISTENER_PEN_HOLDER_VERSION = 6;
    public static final int TYPE_LISTENER_SIGNAL = 7;
}
