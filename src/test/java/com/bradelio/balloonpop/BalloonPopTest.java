/*
 * Drives the launched balloonpop activity as the native game does, passing AndroidTransM strings
 * to Cocos2dxActivity.onNativeMessage. It then checks the children of frame 1000 and the "Ads"
 * lines that AdRequest and InterstitialAd log. Ad replies wait 500 ms on the main looper and
 * arrive only when Play.runClock advances it, so a test can look both before and after an ad
 * arrives.
 */
package com.bradelio.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;

import org.cocos2dx.lib.AndroidTransM;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's ad messages, through balloonpop as the app and the native game reach it. */
@RunWith(RobolectricTestRunner.class)
public class BalloonPopTest
{
	private Activity activity;
	private ViewGroup frame;

	@Before
	public void launch() throws Exception
	{
		// AdManager outlives an activity; each test starts as a fresh process would.
		Field manager = AdManager.class.getDeclaredField("manager");
		manager.setAccessible(true);
		// The null target in set(null, ...) is how reflection writes a static field.
		manager.set(null, null);
		activity = Play.launch();
		frame = activity.findViewById(1000);
	}

	private static void send(int messageId)
	{
		// This sends a message with this id and no data. Cocos2dxActivity runs the handler through
		// runOnUiThread, which runs it at once when called on the main thread, as it is here.
		Cocos2dxActivity.onNativeMessage(new AndroidTransM(messageId).toString());
	}

	private View banner()
	{
		// The frame must hold exactly one child, so a repeated show that stacked a second banner
		// fails here.
		assertEquals(1, frame.getChildCount());
		return frame.getChildAt(0);
	}

	private static int logged(String message)
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
		{
			count += item.msg.equals(message) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void launchSetsTheFrameAndCreatesTheAds()
	{
		assertTrue(activity instanceof balloonpop);
		assertEquals(frame, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(frame instanceof FrameLayout);
		assertEquals(0, frame.getChildCount());
		assertEquals(1, logged("banner ad requested"));
		assertEquals(1, logged("interstitial ad requested"));
		// No clock has run yet, so the banner ad has not arrived and the fallback image stands in
		// at 320 by 50.
		send(1);
		Drawable fallback = ((ImageView) banner()).getDrawable();
		assertEquals(R.drawable.g4next, shadowOf(fallback).getCreatedFromResId());
		assertEquals(320, fallback.getBounds().width());
		assertEquals(50, fallback.getBounds().height());
	}

	@Test
	public void showBannerShowsOneBannerTheAdOnceItArrives()
	{
		send(1);
		send(1);
		assertTrue(banner() instanceof ImageView);
		// One second passes the 500 ms reply, and the ad replaces the fallback without another
		// message.
		Play.runClock(1);
		assertTrue(banner() instanceof AdView);
		send(1);
		assertTrue(banner() instanceof AdView);
	}

	@Test
	public void aFailedBannerLoadSendsTheNextShowBackToTheFallback()
	{
		Play.runClock(1);
		send(1);
		// AdRequest always answers with an ad, so the failure is reported by hand, on the shown
		// AdView, which is also an Ad.
		AdManager.instance().onFailedToReceiveAd((Ad) banner(), AdRequest.ErrorCode.NO_FILL);
		send(1);
		assertTrue(banner() instanceof ImageView);
	}

	@Test
	public void hideBannerRemovesIt()
	{
		send(2);
		assertEquals(0, frame.getChildCount());
		send(1);
		send(2);
		assertEquals(0, frame.getChildCount());
	}

	@Test
	public void popAdIsShownOnceReadyAndReloadedByTheTimer()
	{
		send(3);
		assertEquals(0, logged("interstitial shown"));
		Play.runClock(1);
		send(3);
		// InterstitialAd.show clears its request, so this second show finds no ready ad and logs
		// nothing.
		send(3);
		assertEquals(1, logged("interstitial shown"));
		// This is called directly with id 0 rather than waiting for a Timer, and it leads to a
		// second interstitial request.
		AdManager.instance().timerReached(0);
		assertEquals(2, logged("interstitial ad requested"));
		Play.runClock(1);
		send(3);
		assertEquals(2, logged("interstitial shown"));
	}

	@Test
	public void otherMessagesChangeNothing()
	{
		send(1);
		View shown = banner();
		// The id 7 is none of 1, 2 or 3, so Cocos2dxActivity routes it to onCMethod.
		send(7);
		assertEquals(shown, banner());
	}

	@Test
	public void lifecycleReachesTheEngineActivity()
	{
		Robolectric.buildActivity(balloonpop.class).setup().pause().stop().destroy();
	}
}
