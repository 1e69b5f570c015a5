package com.base.lib.data;

/**
 * Account settings; see {@link com.base.lib.settings.SettingsStore}.
 */
public class SettingsStore extends com.base.lib.settings.SettingsStore {
}
