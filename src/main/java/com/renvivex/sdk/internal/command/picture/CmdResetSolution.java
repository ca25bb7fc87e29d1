/*
 * Parsable request that holds the reset level for the display solution, kept in a public field.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ResetLevel;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdResetSolution implements SDKParsable {
    public ResetLevel level;

    private CmdResetSolution() { }

    public CmdResetSolution(ResetLevel level) {
        this();
        this.level = level;
    }
}
