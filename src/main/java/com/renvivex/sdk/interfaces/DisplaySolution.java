/*
 * Aspect handling choices, with ordinals running from 0 for 16:9 to 3 for auto.
 */
package com.renvivex.sdk.interfaces;

public enum DisplaySolution {
    SOLUTION_16_9,              // 16:9
    SOLUTION_4_3,               // 4:3
    SOLUTION_P2P,               // original
    SOLUTION_AUTO               // auto
}
