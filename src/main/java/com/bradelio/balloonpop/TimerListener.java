/*
 * Callback that receives a Timer's id once its wait ends.
 */
package com.bradelio.balloonpop;

public interface TimerListener 
{
	public void timerReached(int timerId);
}
