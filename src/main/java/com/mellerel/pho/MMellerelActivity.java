/*
 * Base activity for these screens that reports each resume and pause to both MobclickAgent and
 * StatService, after the base class hook has run. onActivityResult is overridden with an empty
 * body, so any result that reaches it has no effect.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.base.ui.MarketActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class MMellerelActivity extends MarketActivity {

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
