/*
 * Lets the user pick a mortgage term of 1 to 30 years from a cyclic wheel, starting at the term
 * passed in "current_mortgage_index", which defaults to 20. Confirming posts the chosen years in a
 * Bundle as message 2019, the code CalculatorFrame forwards to its input view, and closes the
 * screen. Cancelling just closes it.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.mellerel.pho.ui.wheel.WheelView;
import com.mellerel.pho.ui.wheel.adapter.WheelStringAdapter;

public class MortgageSelectFrame extends MMellerelActivity implements View.OnClickListener {

    private WheelView termWheel;

    private int currentTerm = 20;

    private void initWheel() {
        termWheel = (WheelView) findViewById(R.id.sel_mortgage_time_wheel);
        int size = 30;

        String[] data = new String[size];

        // Item i stands for i + 1 years; for example, i = 4 formats the label with 5 and 60
        // months.
        for (int i = 0; i < size; i++) {
            data[i] = String.format(getResources().getString(R.string.mortgage_show_times), (i + 1), (i + 1) * 12);
        }

        termWheel.setViewAdapter(new WheelStringAdapter(this, data));
        termWheel.setVisibleItems(5);
        // The wheel index is the term minus one, so the default 20 selects index 19.
        termWheel.setCurrentItem(currentTerm - 1);
        termWheel.setCyclic(true);

        ((Button) findViewById(R.id.sel_floor_ncenial)).setOnClickListener(this);
        ((Button) findViewById(R.id.sel_floor_determine)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sel_floor_ncenial) {
            finish();
        } else if (v.getId() == R.id.sel_floor_determine) {

            int item = termWheel.getCurrentItem();

            Bundle bundle = new Bundle();
            // One is added back to the index so that years are posted; for example, index 19 posts
            // 20.
            bundle.putInt("select_mortgage", item + 1);

            Message msg = Message.obtain();
            msg.what = 2019;
            msg.obj = bundle;
            ((PublicApplication) application).postMessage(msg);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mortgage_time_wheel_window);
        Intent it = getIntent();
        if (it != null) {
            currentTerm = it.getIntExtra("current_mortgage_index", 20);
        }
        initWheel();
    }
}
