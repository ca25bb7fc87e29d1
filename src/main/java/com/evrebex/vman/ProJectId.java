/*
 * Abstract contract to read and set the project id as an EnumProjectId.
 */
package com.evrebex.vman;

import com.evrebex.vman.types.EnumProjectId;

public abstract class ProJectId {

	public abstract EnumProjectId getProjectIdIndex();

	public abstract int setProjectIdByIndex(EnumProjectId newProjectId);

}
