/*
 * Integer command codes grouped into blocks of the 0x0000 to 0x0BFF space, each block bounded by a
 * START and an END constant. Every command shown is its block's START plus an offset of 1 or more,
 * so no START value is itself a command. Blocks are declared out of numeric order but do not
 * overlap: system control, xbug, project id, easytouch, property, source, then device.
 */
package com.evrebex.vman.instance;

public class InvokeCmd {
    /**
     * System control block runs from 0x0000 to 0x01FF; its START is declared after its END.
     */
    public static final int CMD_SYSTEM_CTRL_END = 0x01ff;
    public static final int CMD_SYSTEMCTRL_START = 0x0000;
    public static final int CMD_SYSTEMCTRL_SET_SELINUXMODE = (CMD_SYSTEMCTRL_START + 1);
    public static final int CMD_SYSTEMCTRL_GET_SELINUXMODE = (CMD_SYSTEMCTRL_START + 2);
    public static final int CMD_SYSTEMCTRL_SET_TEMP_THRESHOLD = (CMD_SYSTEMCTRL_START + 3);
    public static final int CMD_SYSTEMCTRL_GET_TEMP_THRESHOLD = (CMD_SYSTEMCTRL_START + 4);
    /**
     * OTA upgrade set is 0x0000 + 5 = 0x0005.
     */
    public static final int CMD_SYSTEMCTRL_SET_OTA_UPGRADE = (CMD_SYSTEMCTRL_START + 5);
    public static final int CMD_SYSTEMCTRL_GET_OTA_UPGRADE = (CMD_SYSTEMCTRL_START + 6);
    public static final int CMD_SYSTEMCTRL_SET_FACTORY_RESET = (CMD_SYSTEMCTRL_START + 7);
    public static final int CMD_SYSTEMCTRL_GET_FACTORY_RESET = (CMD_SYSTEMCTRL_START + 8);
    public static final int CMD_SYSTEMCTRL_GET_SYSTEM_SETTING = (CMD_SYSTEMCTRL_START + 9);

    /**
     * The xbug block reserves 0x0200 to 0x03FF but defines no commands inside it.
     */
    public static final int CMD_XBUG_START = 0x0200;
    public static final int CMD_XBUG_END = 0X03ff;

    public static final int CMD_PROJECT_ID_START = 0x0400;
    /**
     * Project id set is 0x0400 + 1 = 0x0401 and get is 0x0402.
     */
    public static final int CMD_PROJECT_ID_SET_INDEX = (CMD_PROJECT_ID_START + 1);
    public static final int CMD_PROJECT_ID_GET_INDEX = (CMD_PROJECT_ID_START + 2);
    public static final int CMD_PROJECT_ID_END = 0X05ff;

    /**
     * Device block (0x0B00 to 0x0BFF) follows the source block (0x0A00 to 0x0AFF) numerically
     * though declared first.
     */
    public static final int CMD_DEVICE_START = 0x0B00;
    public static final int CMD_DEVICE_GET_DEVICE_LIST = (CMD_DEVICE_START + 1);
    public static final int CMD_DEVICE_GET_SECOND_DEVICE_LIST = (CMD_DEVICE_START + 2);
    public static final int CMD_DEVICE_END = 0X0BFF;

    public static final int CMD_SOURCE_START = 0x0A00;
    public static final int CMD_SOURCE_GET_CHANNEL_LIST = (CMD_SOURCE_START + 1);
    public static final int CMD_SOURCE_END = 0X0AFF;

    public static final int CMD_EASYTOUCH_START = 0x0600;
    public static final int CMD_EASYTOUCH_GET_LOGINFO = (CMD_EASYTOUCH_START + 1);
    public static final int CMD_EASYTOUCH_END = 0X07FF;
    /**
     * Property block starts directly after easytouch's 0x07FF end.
     */
    public static final int CMD_PROPERTY_START = 0x0800;
    public static final int CMD_PROPERTY_SET = (CMD_PROPERTY_START + 1);
    public static final int CMD_PROPERTY_STR_GET = (CMD_PROPERTY_START + 2);
    public static final int CMD_PROPERTY_STR_GET_DEF = (CMD_PROPERTY_START + 3);
    public static final int CMD_PROPERTY_INT_GET = (CMD_PROPERTY_START + 4);
    public static final int CMD_PROPERTY_LONG_GET = (CMD_PROPERTY_START + 5);
    public static final int CMD_PROPERTY_BOOL_GET = (CMD_PROPERTY_START + 6);
    /**
     * The last property command is 0x0800 + 8 = 0x0808, well inside the 0x09FF end.
     */
    public static final int CMD_PROPERTY_SET_GOOGLE = (CMD_PROPERTY_START + 7);
    public static final int CMD_PROPERTY_GET_GOOGLE = (CMD_PROPERTY_START + 8);
    public static final int CMD_PROPERTY_END = 0X09FF;
}
