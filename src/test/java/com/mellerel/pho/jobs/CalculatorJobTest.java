/*
 * Checks the mortgage calculator's commercial-loan page against the standard annuity formula,
 * using the rate read directly from the backend's data file. commercialPage opens the calculator
 * from the mine tab and moves to the middle page. The first test computes a loan and compares the
 * rate, monthly payment, total and interest labels with values derived here. The second test feeds
 * invalid amounts and expects a toast with no change of page.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.mellerel.backend.BackendServer;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.CalculatorFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.Start;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mortgage calculator, from the start: mine tab row 8, the commercial-loan page. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobTest extends AppTest {

	/** Opens the calculator from the mine tab and shows its commercial-loan page. */
	private static CalculatorFrame commercialPage() {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.my_tab).performClick();
		Start.runFor(300);
		Start.tap(main.findViewById(R.id.care_home_row8));
		CalculatorFrame calc = Robolectric.buildActivity(CalculatorFrame.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The page buttons are drawn by FlowButtonBar; the commercial loan is the middle one of three.
		Start.tapTab(calc.findViewById(R.id.button_bar), 0.5f);
		return calc;
	}

	@Test
	public void commercialLoanOf500000Over20YearsFollowsTheAnnuityFormulaAtTheServersRate() throws Exception {
		CalculatorFrame calc = commercialPage();
		((EditText) calc.findViewById(R.id.loan_limit)).setText("50"); // in units of 10,000
		calc.findViewById(R.id.btnCompute).performClick();
		Start.runFor(300);

		// The rate the backend's gt=3019 tables hold for 20 years of a commercial loan (baserate).
		double rate = 0;
		// Reads the whole data file the backend serves from and takes the baserate array under
		// rates.
		JSONArray base = new JSONObject(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), "UTF-8"))
				.getJSONObject("rates").getJSONArray("baserate");
		for (int i = 0; i < base.length(); i++) {
			// Each entry's age is a range such as "6-30". The first entry whose inclusive bounds
			// hold 20 supplies the rate, so "6-30" matches and "1-5" does not.
			String[] age = base.getJSONObject(i).getString("age").split("-");
			if (Integer.parseInt(age[0]) <= 20 && 20 <= Integer.parseInt(age[1])) {
				rate = base.getJSONObject(i).getDouble("rate");
				break;
			}
		}
		// r is the monthly rate and n is 240 months for 20 years. For a rate of 0.049, r is about
		// 0.0040833 and (1+r)^240 about 2.659, which gives a monthly payment of about 3272.22.
		double r = rate / 12, p = 500000, n = 240;
		double monthly = p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
		System.out.println("rate " + rate + ": " + Start.visibleTexts(calc));
		// The label shows the rate as a percentage with two decimals, so 0.049 appears as "4.90%".
		assertEquals(String.format("%.2f", rate * 100), text(calc, R.id.module_page_calc_mortgage_loan_rate).replace("%", ""));
		assertTrue(text(calc, R.id.module_page_calc_mortgage_amount).startsWith(String.format("%.2f", monthly)));
		// Totals are shown in units of 10,000. For example, 3272.22 over 240 months is about
		// 785,333, shown as 78.53, and its interest of 285,333 as 28.53. startsWith allows for
		// text after the number.
		assertTrue(text(calc, R.id.module_page_calc_mortgage_total_payement).startsWith(String.format("%.2f", monthly * n / 10000)));
		assertTrue(text(calc, R.id.module_page_calc_mortgage_total_intest).startsWith(String.format("%.2f", (monthly * n - p) / 10000)));
	}

	@Test
	public void anEmptyAmountOrALoneDecimalPointIsRefusedWithItsMessage() {
		CalculatorFrame calc = commercialPage();
		// An empty field and a lone "." must both give the invalid_total message.
		for (String amount : new String[] {"", "."}) {
			ShadowToast.reset();
			((EditText) calc.findViewById(R.id.loan_limit)).setText(amount);
			calc.findViewById(R.id.btnCompute).performClick();
			assertEquals(calc.getString(R.string.invalid_total), ShadowToast.getTextOfLatestToast());
			// The calculator stays on tab 1, the middle commercial-loan page that commercialPage
			// opened.
			assertEquals(1, calc.getCurrentTab());
		}
	}

	private static String text(CalculatorFrame calc, int id) {
		return ((TextView) calc.findViewById(id)).getText().toString();
	}
}
