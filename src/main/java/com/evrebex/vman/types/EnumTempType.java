/*
 * Temperature actions; ordinals 0 to 2 equal PraCall's temperature constants.
 */
package com.evrebex.vman.types;

public enum  EnumTempType {
    TEMP_TYPE_NONE,
    TEMP_TYPE_BRIGHT,
    TEMP_TYPE_POWEROFF
;}
