/*
 * Holds the helpers the tests share (launch, runClock and screen) and play, which strings them
 * into a run by hand. Launching must come first, as Cocos2dxActivity passes messages only to the
 * last engine activity created. Posted work, such as ad replies, waits on the main looper until
 * runClock advances it.
 */
package com.bradelio.balloonpop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;

import java.time.Duration;

import org.cocos2dx.lib.AndroidTransM;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not one of the tests: launches the manifest's launcher activity under Robolectric,
 * hands each MessageId given in -Dmessages to the engine's entry in the form the native game sends,
 * and prints what frame 1000 holds after each, and again once the ads have had time to answer.
 * mvn -q test -Dtest=Play -Dmessages="1 2 3"
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void runClock(int seconds)
	{
		// idleFor moves the looper's clock on and runs everything due by then; with 0 it runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static String screen(Activity activity)
	{
		ViewGroup frame = activity.findViewById(1000);
		String shown = "";
		for (int i = 0; i < frame.getChildCount(); ++i)
		{
			View child = frame.getChildAt(i);
			shown += child instanceof AdView ? " [ad banner]"
					: child instanceof ImageView ? " [fallback image g4next]" : " " + child;
		}
		// One AdView gives "frame 1000 holds: [ad banner]", and an empty frame gives "frame 1000
		// holds: nothing".
		return "frame 1000 holds:" + (shown.isEmpty() ? " nothing" : shown);
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		Activity activity = launch();
		System.out.println("launched " + activity.getClass().getName() + "; " + screen(activity));
		// With no property the split yields one empty string, which is skipped below, while "1 2
		// 3" yields three ids. The trim stops a leading space from making an empty first id.
		for (String id : System.getProperty("messages", "").trim().split("\\s+"))
		{
			if (id.isEmpty())
			{
				continue;
			}
			String message = new AndroidTransM(Integer.parseInt(id)).toString();
			System.out.println("> game sends " + message);
			Cocos2dxActivity.onNativeMessage(message);
			System.out.println(screen(activity));
			// Three seconds is past the 500 ms ad reply, so the second print shows the frame after
			// the ad arrived.
			runClock(3);
			System.out.println("3 s later, " + screen(activity));
		}
	}
}
