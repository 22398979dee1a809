/*
 * Checks that Timer hands its id to its listener through the looper of the thread that started it,
 * here the main one. The call therefore waits until that looper runs.
 */
package com.bradelio.balloonpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timer behind the interstitial's reload. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest
{
	private Integer reached;
	private Looper reachedOn;

	@Test
	public void handsItsIdToTheListenerOnTheStartingLooper() throws Exception
	{
		TimerListener listener = new TimerListener()
		{
			public void timerReached(int timerId)
			{
				reached = timerId;
				reachedOn = Looper.myLooper();
			}
		};
		Timer timer = new Timer(7, 10);
		timer.start(listener);
		timer.join();
		// The call has been posted but has not run yet.
		assertNull(reached);
		Play.runClock(0);
		assertEquals(Integer.valueOf(7), reached);
		assertEquals(Looper.getMainLooper(), reachedOn);
	}
}
