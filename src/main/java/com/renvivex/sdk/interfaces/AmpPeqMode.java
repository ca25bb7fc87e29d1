/*
 * Lists the AMP_PEQ sound presets; AMP_PEQ_COUNT has ordinal 9, the number of presets before it.
 */
package com.renvivex.sdk.interfaces;

public enum AmpPeqMode {
    AMP_PEQ_STANDARD,
    AMP_PEQ_MOVIE,
    AMP_PEQ_CLASSROOM,
    AMP_PEQ_MEETING,
    AMP_PEQ_CUSTOM,
    AMP_PEQ_NATIVE,
    AMP_PEQ_RETAIL,
    AMP_PEQ_HIGHBRIGHT,
    AMP_PEQ_TRANSPORTATION,
    AMP_PEQ_COUNT; // 仅作统计用
}
