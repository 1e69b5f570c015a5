/*
 * Lets a logged-in user report a rental house. initViews reads the "rental_house_ifno" extra,
 * takes the house from the cache, and showHouseInfo binds the form and the house summary card. The
 * submit button checks login, then submitReport validates name, contact, reason text and radio
 * choice in that order, sends the report through the house service and records a local HouseReport
 * in the report store, so a second report of the same house is refused. The send-code link
 * disables itself, restarts the countdown thread and requests a security code for the typed
 * contact; updateCountdown makes it clickable again when the count reaches zero.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.list.HouseReportTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.bus.list.UserReportRentHouseTaskMark;
import com.mellerel.bus.model.HouseReport;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.MarketImageView;
import com.base.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RentHouseReportFrame extends MMellerelActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private EditText nameInput;
    private EditText contactInput;
    private EditText reasonInput;
    private TextView sendCodeView;
    private RentalHouse house;
    private RadioGroup reasonGroup;
    private Button submitButton;

    /**
     * Replaced on every startCountdown call, while countdownHandler is created once and reused
     * across restarts.
     */
    private RentCountdownThread countdownThread;
    RentReportHandler countdownHandler;

    /**
     * Binds every input and listener as well as the card, and runs only when the house was found,
     * so without a house the form has no listeners and cannot be submitted.
     */
    private void showHouseInfo(RentalHouse house) {
        nameInput = (EditText) findViewById(R.id.name_text);
        contactInput = (EditText) findViewById(R.id.contact_text);
        reasonInput = (EditText) findViewById(R.id.reason_text);
        sendCodeView = (TextView) findViewById(R.id.send_code_text);
        sendCodeView.setOnClickListener(this);
        reasonGroup = (RadioGroup) findViewById(R.id.reason_radio);
        reasonGroup.setOnCheckedChangeListener(this);

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        RentReportViews views = new RentReportViews(this);
        views.image = (MarketImageView) findViewById(R.id.renthouse_img);
        views.titleView = (TextView) findViewById(R.id.renthouse_intro);
        views.priceView = (TextView) findViewById(R.id.renthouse_price);
        views.areaView = (TextView) findViewById(R.id.renthouse_area);
        views.timeView = (TextView) findViewById(R.id.renthouse_locaion);

        // Loads the icon under the "house_icon" key with the given resource id as its fallback
        // argument.
        views.image.setImageFromKey(house.getIconUrl(), "house_icon", 2131623944);

        views.priceView.setText(house.getPrice());
        // Joins district and community with one space, for example "5 Garden Court".
        views.areaView.setText(String.valueOf(house.getDistrict()) + " " + house.getCommunity());
        views.titleView.setText(getResources().getString(R.string.renthouse_shi, house.getRoomCount()));

        // The area is cut to an int before formatting, so 85.7 shows as 85, followed by floor and
        // total floors.
        views.timeView.setText(getResources().getString(R.string.renthouse_index, (int) house.getArea()) + " " + getResources().getString(R.string.renthouse_locaion, house.getFloor(), house.getTotalFloors()));
    }

    private void initViews() {
        // The title text is looked up inside the TitleBand, not in the whole layout.
        TitleBand ttb = (TitleBand) findViewById(R.id.report_title);
        TextView title = (TextView) ttb.findViewById(R.id.title_content);
        title.setText(getResources().getString(R.string.rhouse_report_title));

        // -49 means no house id was given
        long houseId = getIntent().getLongExtra("rental_house_ifno", -49L);

        if (houseId != -49L) {
            house = (RentalHouse) ((PublicApplication) application).getBusModule().getCache().getItem(houseId);
            if (house != null) {
                showHouseInfo(house);
            }
        }
    }

    /**
     * Each check that fails shows its own toast and stops; only when all pass and the house has
     * not been reported yet is anything sent.
     */
    private void submitReport() {
        String contactName = nameInput.getText().toString();
        // Trimming makes a name of only spaces count as empty; the contact number is checked the
        // same way.
        if (contactName.trim().length() != 0) {
            String contactNumber = contactInput.getText().toString();
            if (contactNumber.trim().length() != 0) {
                String reasonText = reasonInput.getText().toString();
                if (!StringUtil.isEmpty(reasonText)) {
                    // -49 means no reason was checked
                    int reason = -49;
                    // Maps the checked radio button to codes 1 to 4; with none checked reason
                    // stays -49 and the method returns silently with no toast.
                    switch (reasonGroup.getCheckedRadioButtonId()) {
                        case R.id.reason_false:
                            reason = 1;
                            break;
                        case R.id.reason_expired:
                            reason = 2;
                            break;
                        case R.id.reason_agent:
                            reason = 3;
                            break;
                        case R.id.reason_owner_false:
                            reason = 4;
                            break;
                    }

                    if (reason != -49) {
                        UserReportRentHouseTaskMark rmark = ((PublicApplication) application).getBusModule().getDataSource().getUserReportRentHouseTaskMark();
                        // The report store holds house ids already reported under the user-report
                        // mark, which is what blocks a repeat.
                        if (!((PublicApplication) application).getBusModule().getReportStore().containsItem(rmark, house.getId())) {
                            // The house id goes in as a Long, the only selection condition for the
                            // report mark.
                            List<Object> taskSelectConditionsObj = new ArrayList<Object>();
                            taskSelectConditionsObj.add(Long.valueOf(house.getId()));
                            HouseReportTaskMark report = ((PublicApplication) application).getBusModule().getDataSource().getHouseReportTaskMark(taskSelectConditionsObj,
                                    2, 1);

                            ((PublicApplication) application).getBusModule().getHouseService().reportHouse(null, report, house, house.getId(), 2, 1, reason, contactName, contactNumber, reasonText);

                            // The local record always gets type 9 and the same fixed content
                            // string, whatever reason was chosen; it only serves the repeat check.
                            HouseReport rentReport = new HouseReport();
                            rentReport.setHouseId(house.getId());
                            rentReport.setContactName(contactName);
                            rentReport.setContent(getResources().getString(R.string.agent_bribe));
                            rentReport.setType(9);
                            ((PublicApplication) application).getBusModule().getReportStore().addItem(rmark, rentReport);

                            // Success is announced and the screen closed at once, without waiting
                            // for the request to finish.
                            Toast.makeText(this, getResources().getString(R.string.report_renthouse_succ), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.report_repeat), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(application, getResources().getString(R.string
                            .no_login_report), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(application, getResources().getString(R.string.hint_user_name), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(application, getResources().getString(R.string.no_content), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Interrupts any running countdown first so that only one thread drives the link text.
     */
    private void startCountdown() {
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        countdownThread = new RentCountdownThread(this);
        if (countdownHandler == null) {
            countdownHandler = new RentReportHandler(this);
        }
        countdownThread.start();
    }

    /**
     * A count of 0 restores the send-code text and makes the link clickable again; any other
     * count, such as 30, is put into the countdown format string.
     */
    public void updateCountdown(int num) {
        if (num == 0) {
            sendCodeView.setText(getResources().getString(R.string.send_code));
            sendCodeView.setClickable(true);
        } else {
            sendCodeView.setText(String.format(getResources().getString(R.string.countdown), num));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                finish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onClick(View v) {
        // Submitting needs a logged-in user; without one the application logs out.
        if (submitButton == v) {
            if (((PrefStore) ((PublicApplication) application).getPrefStore()).getLoginUser() == null) {
                ((PublicApplication) application).logout();
            } else {
                submitReport();
            }
        } else {
            if (v.getId() == R.id.send_code_text) {
                String contactText = contactInput.getText().toString();
                // A code is requested only when the contact field has non-blank text.
                if (contactText != null && contactText.trim().length() != 0) {

                    // The link is disabled before the countdown starts and stays that way until
                    // updateCountdown(0).
                    v.setClickable(false);
                    startCountdown();
                    PublicApplication pa = ((PublicApplication) getApplicationContext());
                    // The same type value 4 goes to both the task mark and the request.
                    SecurityCodeTaskMark securityCodeTaskMark = pa.getBusModule().getDataSource().getSecurityCodeTaskMark(contactText, 4);
                    pa.getBusModule().getHouseService().requestSecurityCode(null, securityCodeTaskMark, contactText, 4);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.hint_user_contact), 100).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renthouse_report_content);

        initViews();
    }
}
