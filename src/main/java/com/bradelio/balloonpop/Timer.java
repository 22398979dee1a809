/*
 * Sleeps on its own thread for the given milliseconds, then passes its id to a TimerHandler, which
 * relays it to the listener; start it with start(listener) so the handler is set.
 */
package com.bradelio.balloonpop;

public class Timer extends Thread
{
	private int 		_waitMS;
	private int			_timerId;
	private TimerHandler	_timerHandler;
	
	public Timer(int timerId, int waitMS)
	{
		_timerId = timerId;
		_waitMS = waitMS;
	}
	
	public void start(TimerListener listener)
	{
		_timerHandler = new TimerHandler(listener);
		start();
	}
	
	public void run()
	{
		try 
		{
			sleep(_waitMS);
			_timerHandler.timerReached(_timerId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
