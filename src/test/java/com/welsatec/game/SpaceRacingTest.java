/*
 * Checks SpaceRacing members beyond numbered requests: analytics events forwarded to
 * MobclickAgent, OpenURL and ShowToastText. The listener is cast to SpaceRacing because JniProxy
 * holds it only as an OnJniListener.
 */
package com.welsatec.game;

import static com.welsatec.game.MainActivityTest.assertOpened;
import static com.welsatec.game.MainActivityTest.logged;
import static com.welsatec.game.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import com.welsatec.pay.R;
import com.welsatec.util.JniProxy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpaceRacingTest {
	@Test
	public void analyticsEventsReachTheAnalyticsService()
	{
		start("46000");
		JniProxy.mListener.onEventRecord("level");
		JniProxy.mListener.onEventRecord("buy", "coins");
		JniProxy.mListener.onEventRecordBegin("race");
		JniProxy.mListener.onEventRecordEnd("race");
		// The two-argument onEventRecord becomes onEvent with the message as label; begin and end
		// map one to one, all in call order.
		assertEquals(List.of("onEvent level", "onEvent buy coins", "onEventBegin race", "onEventEnd race"),
				logged("MobclickAgent"));
	}

	@Test
	public void openUrlOpensThePage()
	{
		MainActivity activity = start("46000");
		((SpaceRacing) JniProxy.mListener).OpenURL("http://localhost/more");
		// OpenURL starts an ACTION_VIEW of the address exactly as given.
		assertOpened(activity, "http://localhost/more");
	}

	@Test
	public void toastShowsTextAndStringResources()
	{
		MainActivity activity = start("46000");
		SpaceRacing spaceRacing = (SpaceRacing) JniProxy.mListener;
		spaceRacing.ShowToastText("加油");
		assertEquals("加油", ShadowToast.getTextOfLatestToast());
		// The int overload takes a string resource id and shows that string's text.
		spaceRacing.ShowToastText(R.string.gift);
		assertEquals(activity.getString(R.string.gift), ShadowToast.getTextOfLatestToast());
	}
}
