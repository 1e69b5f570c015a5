/*
 * Static contact screen: it loads its layout, shows the title band with its title text and closes
 * on message 2502.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;

public class UserCallMeFrame extends MMellerelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_call);
        
        initTitle();
    }
    
    
    private void initTitle(){
    	// The title band is made visible, and its txt_title child receives the title string.
    	TitleBand title = (TitleBand)findViewById(R.id.title_most_view);
        title.setVisibility(View.VISIBLE);
        TextView body = (TextView)title.findViewById(R.id.txt_title);
        body.setText(getResources().getString(R.string.str_title_user_call_me));
    	
    }
    
	/**
	 * Code 2502 closes this screen; any other message is handled by the base activity.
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
