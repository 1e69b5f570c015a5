package com.base.lib.config;

/**
 * What the client tells about itself (device, version, screen) and where it keeps its files,
 * filled by AMApplication.createConfig().
 */
public class AppConfig {

	private String subscriberId;
	private String deviceId;
	private int clientType;
	private String macAddress;
	private String model;
	private String versionName;
	private int versionCode;
	private String osVersion;
	private String sdkVersion;
	private String abis;
	private String resolution;
	private String density;
	/** 应用目录（相对存储根目录），缓存放在其下 */
	private String rpath = "cache";

	public AppConfig() {
	}

	/**
	 * The app's folder below the storage root, read from the rpath of the config XML.
	 */
	public String getCacheDir() {
		return rpath;
	}

	/**
	 * Sent as the clientmark header: the client type.
	 */
	public int getClientMark() {
		return clientType;
	}

	/**
	 * Updates whose type id is above this (the installed version code) are announced.
	 */
	public int getNoticeLevel() {
		return versionCode;
	}

	public void setSubscriberId(String subscriberId) { this.subscriberId = subscriberId; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
	public void setClientType(int clientType) { this.clientType = clientType; }
	public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
	public void setModel(String model) { this.model = model; }
	public String getVersionName() { return versionName; }
	public void setVersionName(String versionName) { this.versionName = versionName; }
	public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
	public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
	public String getSdkVersion() { return sdkVersion; }
	public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
	public void setAbis(String abis) { this.abis = abis; }
	public void setResolution(String resolution) { this.resolution = resolution; }
	public void setDensity(String density) { this.density = density; }
	public void setRpath(String rpath) { this.rpath = rpath; }
}
