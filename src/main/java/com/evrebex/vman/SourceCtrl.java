/*
 * Abstract contract for fetching the channel list as an int.
 */
package com.evrebex.vman;

public abstract class SourceCtrl {

	public abstract int getChannelList();
}
