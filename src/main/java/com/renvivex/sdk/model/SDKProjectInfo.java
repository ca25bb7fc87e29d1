/*
 * Pairs a project name with an int index.
 */
package com.renvivex.sdk.model;

public class SDKProjectInfo {
    private String projectName;
    private int index;

    private SDKProjectInfo() {
    }

    public int getIndex() {
        return index;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Stores both values as given. The private no-arg constructor keeps outside code from creating
     * an instance without them.
     */
    public SDKProjectInfo(String projectName, int index) {
        this.projectName = projectName;
        this.index = index;
    }
}
