/*
 * Selects the Wiegand card data format, 26-bit or 34-bit.
 */
package com.renvivex.sdk.interfaces;

public enum WiegandFormat {
    WIEGAND_26,
    WIEGAND_34
}
