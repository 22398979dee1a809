// Stand-in for the ad service's SDK (not rebuilt): the full-screen ad. It is ready once its ad
// was received; as there is nothing to look at, showing it presents and then dismisses it.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad
{
	private AdListener _listener;
	private AdRequest _request;

	/**
	 * Both arguments go unused here.
	 */
	public InterstitialAd(Activity activity, String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		_listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		_request = request;
		request.send(this, "interstitial", _listener);
	}

	public boolean isReady()
	{
		return null != _request && _request.received;
	}

	public void show()
	{
		if (!isReady())
		{
			return;
		}
		_request = null;
		Log.i(AdRequest.TAG, "interstitial shown");
		_listener.onPresentScreen(this);
		_listener.onDismissScreen(this);
	}
}
