package com.evrebex.vman.instance;

/**
 * Integer parameter values sent with commands; each group counts up from 0 in the same order as
 * the matching enum in com.evrebex.vman.types.
 */
public class PraCall {

    public static final int CALL_PRM_SELINUX_UNKNOW = 0x0;
    public static final int CALL_PRM_SELINUX_DISABLE = 0x1;
    public static final int CALL_PRM_SELINUX_PERMISSIVE = 0x2;
    public static final int CALL_PRM_SELINUX_ENFORCING = 0x3;

    public static final int CALL_PRM_TEMP_TYPE_NONE = 0x0;
    public static final int CALL_PRM_TEMP_TYPE_BRIGHT = 0x1;
    public static final int CALL_PRM_TEMP_TYPE_POWEROFF = 0x2;

    /**
     * Same order as EnumProjectId, so PANNAL_SIZE_65 has ordinal 3 and value 0x3.
     */
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_NONE = 0x0;
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_CTS = 0x1;
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_55 = 0x2;
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_65 = 0x3;
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_75 = 0x4;
    public static final int CALL_PRM_PROJECE_ID_PANNAL_SIZE_86 = 0x5;
}
