package com.renvivex.sdk.internal.command.picture;

/**
 * Picture feature asked about by CmdGetSupported. Only the constants this code uses are listed.
 */
public enum PictureSupportedType {
}
