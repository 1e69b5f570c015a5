package com.mellerel.pho.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lib.res.DimenIds;
import com.mellerel.backend.BackendServer;
import com.mellerel.pho.LoginAndRegisterFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	@BeforeClass
	public static void backend() {
		BackendServer.start();
	}

	@Test
	public void explore() {
		ActivityController<MellerelMainFrame> main = Robolectric.buildActivity(MellerelMainFrame.class).setup();
		Start.runFor(3000);
		MellerelMainFrame frame = main.get();
		frame.findViewById(R.id.my_tab).performClick();
		System.out.println("MINE " + Start.visibleTexts(frame));
		frame.findViewById(R.id.heder_row).performClick();
		main.pause();
		LoginAndRegisterFrame login = Robolectric.buildActivity(LoginAndRegisterFrame.class,
				shadowOf(frame).getNextStartedActivity()).setup().get();
		System.out.println("LOGIN " + Start.visibleTexts(login));
		((ViewGroup) login.findViewById(DimenIds.titleCenter)).getChildAt(0).performClick();
		View reg = login.getCurrentView();
		System.out.println("REG " + Start.visibleTexts(login));
		String phone = "13900001401";
		((EditText) reg.findViewById(R.id.userNameEditText)).setText(phone);
		((EditText) reg.findViewById(R.id.passwordEditText)).setText("secret1");
		reg.findViewById(R.id.getCodeBtn).performClick();
		Start.runFor(2000);
		System.out.println("REG2 " + Start.visibleTexts(login));
		((EditText) reg.findViewById(R.id.codeEditText)).setText(BackendServer.smsCode(phone));
		reg.findViewById(R.id.submitBtn).performClick();
		Start.runFor(2000);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " finishing=" + login.isFinishing());
		main.resume();
		System.out.println("MINE2 " + Start.visibleTexts(frame));
	}
}
