/*
 * Carries a timer id from the Timer thread to the handler's looper thread: timerReached posts it
 * in arg1, and handleMessage passes it on only if the weakly held listener still exists.
 */
package com.bradelio.balloonpop;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimerHandler extends Handler 
{
	private WeakReference<TimerListener> _timerListener;
	
	public TimerHandler(TimerListener listener)
	{
		_timerListener = new WeakReference<TimerListener>(listener);
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		TimerListener listener = _timerListener.get();
		if (null != listener)
		{
			listener.timerReached(msg.arg1);
		}
	}
	
	public void timerReached(int timerId)
	{
		sendMessage(Message.obtain(this, 0, timerId, timerId));
	}
}
