/*
 * Abstract contract for system controls: SELinux mode get and set, per-type temperature
 * thresholds, a system setting query, and factory-reset and OTA-upgrade status values that can be
 * read and written.
 */
package com.evrebex.vman;

import com.evrebex.vman.types.EnumSelinuxMode;
import com.evrebex.vman.types.EnumTempType;

public abstract class SystemCtrl {

	public abstract void setSelinuxMode(EnumSelinuxMode mode);

	public abstract EnumSelinuxMode getSelinuxMode();

	public abstract int getSystemSetting();

	public abstract boolean setTempThreshold(EnumTempType type,
			int value);

	public abstract int getTempThreshold(EnumTempType type);

	public abstract int getFactoryResetStatus();

	public abstract int getOtaUpgradeStatus();

	public abstract boolean setFactoryResetStatus(int status);

	public abstract boolean setOtaUpgradeStatus(int status);

}
