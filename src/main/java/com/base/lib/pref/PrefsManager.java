package com.base.lib.pref;

import android.content.Context;

/**
 * The application's preferences; see {@link com.base.lib.prefs.PrefsManager}.
 */
public class PrefsManager extends com.base.lib.prefs.PrefsManager {

	public PrefsManager(Context context) {
		super(context);
	}
}
