package com.mellerel.pho.util;

import static org.junit.Assert.assertEquals;

import com.mellerel.pho.AppTest;
import com.mellerel.pho.PublicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calculator's figures for a 300,000 loan over 20 years at the commercial rate the app gives
 * (type 2, more than 5 years: 6.55 %), in both repayment modes. The set-up asks the backend for
 * fresh tables, so it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceMathTest extends AppTest {

	private static final double LOAN = 300000;

	private static final int MONTHS = 20 * 12;

	@Test
	public void repaymentFiguresAgreeWithTheAnnuityAndEqualPrincipalFormulas() {
		PublicApplication app = (PublicApplication) RuntimeEnvironment.getApplication();
		// The app's built-in rate tables, not ones fetched by an earlier run.
		app.getDataCache().remove("loan_rate_seri");
		if (app.isInitRequired()) {
			app.initialize();
		}
		double ratePercent = app.findLoanRate(2, 20).getValue();
		assertEquals(6.55, ratePercent, 1e-9);
		// As RepaymentResultView does it: the percent rate becomes a monthly fraction.
		double r = FinanceMath.monthlyRate(ratePercent / 100.0);

		// 等额本息: M = P·r·(1+r)^n / ((1+r)^n − 1), and paying M each month clears the loan.
		double monthly = FinanceMath.equalInstallment(LOAN, MONTHS, r);
		double total = FinanceMath.totalByTerm(monthly, MONTHS);
		double interest = FinanceMath.difference(total, LOAN);
		System.out.printf("equal instalments: monthly %.2f, total %.2f, interest %.2f%n", monthly, total, interest);
		assertEquals(2245.56, monthly, 0.005);
		assertEquals(538934.18, total, 0.01);
		assertEquals(238934.18, interest, 0.01);
		double balance = LOAN;
		for (int k = 0; k < MONTHS; k++) {
			balance = balance * (1 + r) - monthly;
		}
		assertEquals(0, balance, 1e-6);

		// 等额本金: month k pays P/n plus interest on what is still owed; the payments add up to
		// the total the calculator shows.
		double first = FinanceMath.firstPaymentDecreasing(LOAN, 1, MONTHS, r);
		double last = FinanceMath.firstPaymentDecreasing(LOAN, MONTHS, MONTHS, r);
		double total2 = FinanceMath.totalInterestDecreasing(LOAN, MONTHS, r);
		double interest2 = FinanceMath.difference(total2, LOAN);
		System.out.printf("equal principal: first %.2f, last %.2f, total %.2f, interest %.2f%n", first, last, total2, interest2);
		assertEquals(2887.50, first, 0.005);
		assertEquals(1256.82, last, 0.005);
		assertEquals(497318.75, total2, 0.005);
		assertEquals(197318.75, interest2, 0.005);
		double sum = 0;
		for (int k = 1; k <= MONTHS; k++) {
			sum += FinanceMath.firstPaymentDecreasing(LOAN, k, MONTHS, r);
		}
		assertEquals(total2, sum, 1e-6);
	}
}
