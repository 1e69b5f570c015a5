/*
 * Reads device and package constants through reflection, so fields missing on a given Android
 * release fall back to fixed defaults instead of failing. A static block fills the two
 * install-location values once at class load. The two static getters read display density and
 * secondary ABI on each call.
 */
package com.base.lib.device;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DeviceInfo {

	/**
	 * Stays -49 when the static block cannot read the matching PackageInfo field; the same holds
	 * for installLocationAuto.
	 */
	public static int installLocationPreferExternal = -49;

	public static int installLocationAuto = -49;

	static {
		try {
			Field fAuto = PackageInfo.class.getField("INSTALL_LOCATION_AUTO");
			installLocationAuto = fAuto.getInt(null);
		} catch (Throwable e) {
		}
		try {
			Field fEx = PackageInfo.class.getField("INSTALL_LOCATION_PREFER_EXTERNAL");
			installLocationPreferExternal = fEx.getInt(null);
		} catch (Throwable e) {
		}
	}

	public DeviceInfo() {
	}

	/**
	 * Returns 160 when densityDpi cannot be read reflectively, for example when the argument is
	 * null.
	 */
	public static int getDensityDpi(DisplayMetrics mDisplayMetrics) {
		int density = 160;
		try {
			Field field = mDisplayMetrics.getClass().getField("densityDpi");
			density = field.getInt(mDisplayMetrics);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return density;
	}

	/**
	 * Returns null when CPU_ABI2 is absent or its value is null, since toString then throws and
	 * the throw is caught.
	 */
	public static String getSecondaryAbi() {
		String ABI2 = null;
		try {
			Field field = Build.class.getField("CPU_ABI2");
			ABI2 = field.get(null).toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ABI2;
	}
}
