/*
 * Lets the user pick a total floor count and a floor from two cyclic wheels, each listing 0 to 49.
 * Confirming posts both picks in a Bundle to the application as message 2016 and closes the
 * screen. Cancelling closes it without posting anything.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.mellerel.pho.ui.wheel.WheelView;
import com.mellerel.pho.ui.wheel.adapter.WheelStringAdapter;

public class FloorSelectFrame extends MMellerelActivity implements
        View.OnClickListener {

    private WheelView totalFloorWheel, floorWheel;

    private void initWheels() {
        totalFloorWheel = (WheelView) findViewById(R.id.sel_floor_total_wheel);
        floorWheel = (WheelView) findViewById(R.id.sel_floor_wheel);
        // floors 0-49
        int size = 50;
        String[] floorItems = new String[size];
        // Item i shows the text of i, so a wheel's current index equals the floor number it
        // displays.
        for (int i = 0; i < size; i++) {
            floorItems[i] = String.valueOf(i);
        }
        totalFloorWheel.setViewAdapter(new WheelStringAdapter(this, floorItems));
        floorWheel.setViewAdapter(new WheelStringAdapter(this, floorItems));
        totalFloorWheel.setVisibleItems(3);
        floorWheel.setVisibleItems(3);
        totalFloorWheel.setCyclic(true);
        floorWheel.setCyclic(true);

        ((Button) findViewById(R.id.sel_floor_ncenial)).setOnClickListener(this);
        ((Button) findViewById(R.id.sel_floor_determine)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sel_floor_ncenial) {
            finish();
        } else if (v.getId() == R.id.sel_floor_determine) {
            // Example: with the total wheel on "12" and the floor wheel on "5", 12 is stored under
            // "select_totle_floor" and 5 under "select_floor", because index and label are equal.
            int totalItem = totalFloorWheel.getCurrentItem();
            int item = floorWheel.getCurrentItem();

            Bundle bundle = new Bundle();
            bundle.putInt("select_totle_floor", totalItem);
            bundle.putInt("select_floor", item);

            Message msg = Message.obtain();
            msg.what = 2016;
            msg.obj = bundle;
            ((PublicApplication) application).postMessage(msg);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flor_window);
        initWheels();
    }

}
