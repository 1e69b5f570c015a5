package com.mellerel.pho.util;

/**
 * Mortgage repayment figures for the loan calculator. Every amount is in yuan, every rate is a
 * fraction (0.049, not 4.9) and every term is in months.
 */
public final class FinanceMath {

	private FinanceMath() {
	}

	/**
	 * The monthly rate of a yearly rate: 0.06 a year gives 0.005 a month.
	 */
	public static double monthlyRate(double yearRate) {
		return yearRate / 12.0;
	}

	/**
	 * 等额本息: the fixed monthly payment P·r·(1+r)^n / ((1+r)^n − 1). A zero rate gives P / n.
	 */
	public static double equalInstallment(double principal, int months, double monthRate) {
		if (monthRate == 0) {
			return principal / months;
		}
		double factor = Math.pow(1 + monthRate, months);
		return principal * monthRate * factor / (factor - 1);
	}

	/**
	 * The sum of a fixed monthly payment over the whole term.
	 */
	public static double totalByTerm(double monthly, int months) {
		return monthly * months;
	}

	public static double difference(double a, double b) {
		return a - b;
	}

	/**
	 * 等额本金: the total repaid, principal plus the interest P·r·(n+1)/2 charged on the falling
	 * balance. Callers take the interest as this total less the principal.
	 */
	public static double totalInterestDecreasing(double principal, int months, double monthRate) {
		return principal + principal * monthRate * (months + 1) / 2.0;
	}

	/**
	 * 等额本金: the payment of month k (1-based), P/n plus the interest on what is still owed
	 * after k − 1 payments: P/n + (P − (k−1)·P/n)·r.
	 */
	public static double firstPaymentDecreasing(double principal, int month, int months,
			double monthRate) {
		double part = principal / months;
		return part + (principal - (month - 1) * part) * monthRate;
	}
}
