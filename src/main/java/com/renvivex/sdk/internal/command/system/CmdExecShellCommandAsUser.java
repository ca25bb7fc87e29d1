/*
 * Same shape as the plain shell-command payload: one command string, set by the constructor and
 * exposed by the accessors, kept as a separate type.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdExecShellCommandAsUser implements SDKParsable {
    private String command;

    private CmdExecShellCommandAsUser(){}

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public CmdExecShellCommandAsUser(String command) {
        this();
        this.command = command;
    }
}
