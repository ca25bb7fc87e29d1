/*
 * Holds a shell command string as a parsable command payload; the text is given to the constructor
 * and can be read or replaced through the accessors.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdExecShellCommand implements SDKParsable {
    private String command;

    private CmdExecShellCommand(){}

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public CmdExecShellCommand(String command) {
        this();
        this.command = command;
    }
}
