/*
 * SELinux modes; ordinals 0 to 3 equal PraCall's SELinux constants.
 */
package com.evrebex.vman.types;

public enum EnumSelinuxMode {
    UNKNOW,
    DISABLE,
    PERMISSIVE,
    ENFORCING
;}
