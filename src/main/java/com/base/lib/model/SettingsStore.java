package com.base.lib.model;

/**
 * Account settings; see {@link com.base.lib.settings.SettingsStore}.
 */
public class SettingsStore extends com.base.lib.data.SettingsStore {
}
