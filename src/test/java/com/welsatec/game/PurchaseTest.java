/*
 * Checks how a purchase started through onStartIap is reported to the game as f with the purchase
 * number and a result code, 7 for paid and 8 for not paid. The stub GameInterface answers every
 * purchase with the code chosen by setBillingResult.
 */
package com.welsatec.game;

import static com.welsatec.game.MainActivityTest.logged;
import static com.welsatec.game.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import com.welsatec.pay.R;
import com.welsatec.util.JniProxy;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@After
	public void billingAnswersUnpaidAgain()
	{
		// The chosen code is static, so it goes back to FAILED after each test; otherwise a paid
		// answer would carry into the next test.
		GameInterface.setBillingResult(BillingResult.FAILED);
	}

	@Test
	public void unpaidPurchaseTellsTheGameNotPaid()
	{
		start("46000");
		JniProxy.mListener.onStartIap(3);
		assertEquals(List.of("f 3 8"), logged("game"));
	}

	@Test
	public void paidPurchaseTellsTheGamePaidWithItsThreeDigitIndex()
	{
		start("46000");
		GameInterface.setBillingResult(BillingResult.SUCCESS);
		JniProxy.mListener.onStartIap(3);
		assertEquals(List.of("f 3 7"), logged("game"));
		// Purchase 3 goes to billing as index 003, which comes back through the callback and is
		// logged under the tag SpaceRacing.
		assertEquals(List.of("003"), logged("SpaceRacing"));
	}

	@Test
	public void withoutSimPurchasesAreClosed()
	{
		MainActivity activity = start("");
		// Billing is set to answer paid, but with no operator the state is 0, so purchase 5 is
		// refused before billing, reported not paid, and the closeiap toast is shown.
		GameInterface.setBillingResult(BillingResult.SUCCESS);
		JniProxy.mListener.onStartIap(5);
		assertEquals(List.of("f 5 8"), logged("game"));
		assertEquals(activity.getString(R.string.closeiap), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseThatThrowsIsReportedNotPaid()
	{
		MainActivity activity = start("46000");
		// This SpaceRacing never went through OnCreate or SetVibrator and is not registered with
		// JniProxy, yet purchase 4 must still reach the game as not paid.
		new SpaceRacing(activity).onStartIap(4);
		assertEquals(List.of("f 4 8"), logged("game"));
	}
}
