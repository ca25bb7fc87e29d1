package com.renvivex.sdk.internal.command.picture;

/**
 * Picture command type carried by CmdPicture. Only the constants this code uses are listed.
 */
public enum SDKPictureType {
}
