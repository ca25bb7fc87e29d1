/*
 * Gathers the neighbour info for the four sides of a panel; an instance with all four sides null
 * stands for no data.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKPanelNeighbors implements SDKParsable {
    public SDKNeighborInfo topInfo;
    public SDKNeighborInfo leftInfo;
    public SDKNeighborInfo bottomInfo;
    public SDKNeighborInfo rightInfo;

    public SDKPanelNeighbors(SDKNeighborInfo topInfo, SDKNeighborInfo leftInfo,
                             SDKNeighborInfo bottomInfo, SDKNeighborInfo rightInfo) {
        this.topInfo = topInfo;
        this.leftInfo = leftInfo;
        this.bottomInfo = bottomInfo;
        this.rightInfo = rightInfo;
    }

    /**
     * Builds through the private constructor, so all four sides are null and isNull returns true.
     */
    public static SDKPanelNeighbors nullValue() {
        return new SDKPanelNeighbors();
    }

    /**
     * True only when every side is null; a single filled side makes it false.
     */
    public boolean isNull() {
        return topInfo == null && leftInfo == null &&
                bottomInfo == null && rightInfo == null;
    }

    private SDKPanelNeighbors() {
    }

    @Override
    public String toString() {
        // String concatenation prints a missing side as "null".
        return  "[PanelNeighbor] " +
                "top: " + topInfo + " " +
                "left: " + leftInfo + " " +
                "bottom: " + bottomInfo + " " +
                "right: " + rightInfo;
    }
}
