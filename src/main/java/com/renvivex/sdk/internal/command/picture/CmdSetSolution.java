/*
 * Parsable request that sets the display solution, optionally for one input source. The
 * two-argument constructor chains to the one-argument form and then stores the source; otherwise
 * sourceItem stays null.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.DisplaySolution;
import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSolution implements SDKParsable {
    public DisplaySolution solution;
    public InputSource sourceItem;

    private CmdSetSolution() { }

    public CmdSetSolution(DisplaySolution solution) {
        this();
        this.solution = solution;
    }

    public CmdSetSolution(InputSource sourceItem, DisplaySolution solution) {
        this(solution);
        this.sourceItem = sourceItem;
    }
}
