/*
 * Stand-in for the result codes of China Mobile's game billing SDK, a billing service that is not
 * rebuilt here.
 */
package cn.cmgame.billing.api;

public class BillingResult {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
}
