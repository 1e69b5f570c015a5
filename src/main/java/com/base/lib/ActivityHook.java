/*
 * Declares two callbacks: a preparation step and launching an Intent with flags.
 */
package com.base.lib;

import android.content.Intent;

public interface ActivityHook {
    void onPrepare();
    void launchIntent(Intent intent, int startFlags);
}
