package com.mellerel.pho.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the settings rows. A click flips the state before the click listener runs, so
 * the listener reads the new state through isChecked().
 */
public class MSwitchButton extends Switch {

	public MSwitchButton(Context context) {
		super(context);
	}

	public MSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
