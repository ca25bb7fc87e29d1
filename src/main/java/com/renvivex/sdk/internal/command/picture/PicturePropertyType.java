package com.renvivex.sdk.internal.command.picture;

/**
 * Picture property read or written by CmdGetPictureProperty / CmdSetPictureProperty. Only the
 * constants this code uses are listed.
 */
public enum PicturePropertyType {
}
