package com.base.lib.module;

import com.base.lib.AMApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the application's modules: one that is not delayed when it is added, a delayed one when
 * it is first asked for; the modules it depends on are built first. A module that cannot be built
 * is left out (getModule gives null) and the failure is printed.
 */
public class ModuleManager {

	private final AMApplication application;

	private final Map<String, ModuleInfo> infos = new LinkedHashMap<String, ModuleInfo>();

	private final Map<String, Module> modules = new HashMap<String, Module>();

	public ModuleManager(AMApplication application) {
		this.application = application;
	}

	public synchronized void add(String key, ModuleInfo info) {
		infos.put(key, info);
		if (!info.isDelayed()) {
			getModule(key);
		}
	}

	public synchronized Module getModule(String key) {
		Module module = modules.get(key);
		ModuleInfo info = infos.get(key);
		if (module == null && info != null) {
			for (String dep : info.getDependencies()) {
				if (!dep.equals(key)) {
					getModule(dep);
				}
			}
			try {
				module = (Module) Class.forName(info.getName()).getConstructor(AMApplication.class, String.class).newInstance(application, key);
				module.initHandlers();
				module.onCreate();
				modules.put(key, module);
				application.registerHandler(module);
			} catch (Exception e) {
				e.printStackTrace();
				module = null;
			}
		}
		return module;
	}

	public synchronized void destroy() {
		for (Module module : modules.values()) {
			application.unregisterHandler(module);
			module.onDestroy();
		}
		modules.clear();
	}
}
