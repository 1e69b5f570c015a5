/*
 * Activity that only runs the base onCreate; it sets no content view and keeps no state.
 */
package com.mellerel.bus.ui;

import android.app.Activity;
import android.os.Bundle;

public class SecondHouseFrame extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
