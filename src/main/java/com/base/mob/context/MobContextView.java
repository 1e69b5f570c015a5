/*
 * Preference manager bound to a Context, adding nothing beyond what PrefsManager provides.
 */
package com.base.mob.context;

import android.content.Context;

import com.base.lib.pref.PrefsManager;

public class MobContextView extends PrefsManager
{

	public MobContextView(Context context)
	{
		super(context);
	}
	

}
