/*
 * Shows one second-hand house, looked up by an id from the intent, and lets the user submit a
 * report about it. onCreate loads the house. Only when it is found does bindHouseInfo wire the
 * inputs, buttons and summary views. The submit button checks login; then submitReport validates
 * three inputs and the chosen type, sends the report and records it locally so a repeat attempt is
 * refused. A separate button requests a security code and starts a countdown that showCountdown
 * renders.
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

import com.mellerel.bus.model.HouseReport;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.bus.list.HouseReportTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.bus.list.UserReportSellHouseTaskMark;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.MarketImageView;
import com.base.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseReportFrame extends MMellerelActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	/**
	 * The house being reported. It stays null when the intent lacks an id or the store has no
	 * match, and then none of the view fields below are assigned.
	 */
	private SecondHouseHouse houseInfo;
	private EditText priceInput;
	private EditText areaInput;
	private EditText contactInput;
	private Button submitButton;
	private RadioGroup typeRadioGroup;
	private TextView sendCodeView;
	/**
	 * The running countdown, if any; startCountdown interrupts it before starting a new one.
	 */
	private SecondHouseCountdownThread countdownThread;
	

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_house_report);
        
        // Order matters here: setContentView must run first, because loadHouseInfo looks up the
        // title band and every bound view in that layout.
        loadHouseInfo();
    }
    

    
    /**
     * Binds the editable inputs and their listeners, then fills the read-only summary from
     * houseInfo. It is called only after houseInfo is known to be non-null, since each getter
     * below dereferences it.
     */
    private void bindHouseInfo(SecondHouseHouse houseInfo){
    	priceInput = (EditText)findViewById(R.id.roomInput);
    	areaInput = (EditText)findViewById(R.id.areaInput);
    	contactInput = (EditText)findViewById(R.id.contactInput);
    	sendCodeView = (TextView)findViewById(R.id.sendCodeBtn);
    	sendCodeView.setOnClickListener(this);
    	
    	typeRadioGroup = (RadioGroup)findViewById(R.id.messageTyperadioG);
    	typeRadioGroup.setOnCheckedChangeListener(this);
    	
    	submitButton = (Button)findViewById(R.id.submitBtn);
    	submitButton.setOnClickListener(this);
    	
        SecondHouseReportViews views = new SecondHouseReportViews(this);
        views.image = (MarketImageView)findViewById(R.id.houseImg);
        views.titleView = (TextView)findViewById(R.id.titleView);
        views.priceView = (TextView)findViewById(R.id.roomInfoView);
        views.areaView = (TextView)findViewById(R.id.networkView);
        views.timeView = (TextView)findViewById(R.id.areaInfoView);
        
        views.image.setImageFromKey(houseInfo.getImage(),"house_icon",2131623944);
        views.priceView.setText(houseInfo.getTitle());
        views.areaView.setText(houseInfo.getRoomCount() + " " + houseInfo.getRegion());
        // Price and size are cast to int before formatting, so fractional parts are dropped; for
        // example, a price of 120.9 is shown as 120.
        views.titleView.setText(getResources().getString(R.string.str_house_houseinfo_price,(int)houseInfo.getHousePrice()));
        views.timeView.setText(getResources().getString(R.string.str_house_countinfo_area,(int)houseInfo.getSize())
        		+ " "+getResources().getString(R.string.str_house_houseinfo_storey,houseInfo.getStorey(),houseInfo.getTotalStorey()));
        
    }
    
    private void loadHouseInfo(){
    	 TitleBand bar = (TitleBand)findViewById(R.id.titleBand);
         TextView view = (TextView)bar.findViewById(R.id.txt_title);
         view.setText(getResources().getString(R.string.str_title_report_house));
         
         // -49 is the default returned when the extra is absent, so it serves as the "no id"
         // marker.
         long houseId = getIntent().getLongExtra("second_house_info", -49L);
    	if(houseId!= -49L){
    		// Looks the house up in the shared second-hand house store. If the lookup returns
    		// null, the screen shows only its title and no listeners are attached.
    		houseInfo = (SecondHouseHouse)((PublicApplication)application).getBusModule().getSecondHouseStore().getHouseById(houseId);
    		if(houseInfo!=null){
    			bindHouseInfo(houseInfo);
    		}
    	}
    }
	
	/**
	 * Validates in a fixed order: price, then the second text field, then contact. It shows one
	 * toast for the first empty one; for example, a filled price with an empty second field yields
	 * the reason message and stops there.
	 */
	private void submitReport(){
		String price = priceInput.getText().toString();
		if(price.trim().length() != 0){
			String rooms = areaInput.getText().toString();
			if(rooms.trim().length() != 0){
				String contact = contactInput.getText().toString();
				if (!StringUtil.isEmpty(contact)) {
					// -49 marks that no type was chosen; the four radio buttons map to types 1 to
					// 4.
					int handleType = -49;
					switch (typeRadioGroup.getCheckedRadioButtonId()) {
					case R.id.messageTyperadioG0:
						handleType = 1;
						break;
					case R.id.messageTyperadioG1:
						handleType = 2;
						break;
					case R.id.messageTyperadioG2:
						handleType = 3;
						break;
					case R.id.messageTyperadioG3:
						handleType = 4;
						break;	
					}
					
					// With no radio button checked, the switch leaves -49 and the method ends
					// without a toast or a request.
					if (handleType != -49) {
						UserReportSellHouseTaskMark ur = ((PublicApplication)application).getBusModule().getListApi().getUserReportTask();
						// Checks the local report store, keyed by the user-report task and the
						// house id, before sending anything.
						if (((PublicApplication)application).getBusModule().getReportStore().hasReported(ur, houseInfo.getId())) {
							Toast.makeText(this,getResources().getString(R.string.str_house_has_reported), Toast.LENGTH_SHORT).show();
						} else {
							// The report task is built from a one-element id list. The same id,
							// the chosen type and the three input strings then go to
							// submitSecondHouseReport.
							List<Long> listHouseId = new ArrayList<Long>();
							listHouseId.add(houseInfo.getId());
							HouseReportTaskMark hrp = ((PublicApplication) application).getBusModule().getListApi().buildHouseReportTask(listHouseId,1, 1);
							((PublicApplication) application).getBusModule().getSubmitApi().submitSecondHouseReport(null, hrp, houseInfo,houseInfo.getId(),1, 1,handleType, price, rooms, contact);
							// Records a local HouseReport for this house right after the submit
							// call, which is what makes the hasReported check above refuse a
							// second attempt. The price text is stored as its title.
							HouseReport report = new HouseReport();
							report.setId(houseInfo.getId());
							report.setReportTitle(price);
							report.setReportTime(getResources().getString(R.string.str_house_reported));
							report.setHandleType(9);
							((PublicApplication) application).getBusModule().getReportStore().saveReport(ur, report);
							Toast.makeText(this,getResources().getString(R.string.str_house_has_submit), Toast.LENGTH_SHORT).show();
							// Closes the screen right after the submit call and the local save.
							finish();
						}
					}
				} else {
					Toast.makeText(application, getResources().getString(R.string.str_msg_report_contact), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(application, getResources().getString(R.string.str_msg_report_reason),Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(application, getResources().getString(R.string.str_msg_report_price),Toast.LENGTH_SHORT).show();

		}
	}

    /**
     * Selection changes need no action here, because submitReport reads the checked id directly at
     * submit time.
     */
    @Override
    public void onCheckedChanged(RadioGroup groupview, int checkedId) {
    }

    @Override
    public void onClick(View btnView){
		// A report needs a logged-in user; without one the application logs out instead.
		if (submitButton == btnView) {
			final PrefStore pref = (PrefStore) ((PublicApplication) application).getPrefStore();
			if (pref.getLoginUser() == null) {
				((PublicApplication) application).logout();
			} else {
				submitReport();
			}		
		} else if (sendCodeView == btnView) {
			// The security code is requested for the text in areaInput; an empty or blank value
			// only shows a toast.
			String phone = areaInput.getText().toString();
			if (phone == null || phone.trim().length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.str_security_phone_not_empty), 100).show();
			} else {
				// The button is disabled before the request and made clickable again by
				// showCountdown when the count reaches zero.
				sendCodeView.setClickable(false);
				startCountdown();
				//发送验证码
				SecurityCodeTaskMark st = ((PublicApplication) application).getBusModule().getListApi().buildSecurityCodeTask(phone,3);
				((PublicApplication) application).getBusModule().getSubmitApi().submitSecurityCode(null, st, phone,3);
			}
		}
    }
    
    /**
     * Interrupts any earlier countdown thread and creates a fresh one. The handler is created only
     * once, so later calls reuse it, and the thread is started last, after the handler exists.
     */
    private void startCountdown(){
    	if(countdownThread!=null){
    		countdownThread.interrupt();
    		countdownThread = null;
    	}
    	countdownThread = new SecondHouseCountdownThread(this);
    	if(countdownTimer==null){
    		countdownTimer = new SecondHouseReportHandler(this);
    	}
    	countdownThread.start();
    }

	/**
	 * Handler kept across countdowns and created lazily by startCountdown.
	 */
	SecondHouseReportHandler countdownTimer;
	 
	/**
	 * Renders the remaining seconds through a format string. Zero is the terminal value: it
	 * restores the resend label and makes the button clickable again.
	 */
	public void showCountdown(int time){
		if(time==0){
			
			sendCodeView.setText(getResources().getString(R.string.str_security_code_resend));
			sendCodeView.setClickable(true);
		}else{
			sendCodeView.setText(String.format(getResources().getString(R.string.str_house_security_count), time));
		}
	}
	

	/**
	 * Message 2502 closes this screen; any other code is passed to the base activity.
	 */
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 2502: {
			this.finish();
		}break;
		default:
			super.handleMessage(msg);
		}
	}
}
