package com.base.lib.module;

import java.util.ArrayList;
import java.util.List;

/**
 * A module entry of the modules XML: its key, its class name, the keys it depends on, and whether
 * it is built only when first asked for.
 */
public class ModuleInfo {

	private final String key;

	private final String name;

	private final List<String> dependencies = new ArrayList<String>();

	private boolean delayed;

	public ModuleInfo(String key, String name) {
		this.key = key;
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public void addDependency(String key) {
		dependencies.add(key);
	}

	public List<String> getDependencies() {
		return dependencies;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}
}
