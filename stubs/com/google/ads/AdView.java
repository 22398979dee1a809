// Stand-in for the ad service's SDK (not rebuilt): the banner, a plain view that asks the
// stand-in service for its ad.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad
{
	private AdListener _listener;

	/**
	 * size and adUnitId go unused here, whereas the SDK sizes the banner by size.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
	}

	public void setAdListener(AdListener listener)
	{
		_listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		request.send(this, "banner", _listener);
	}

	public void destroy()
	{
		Log.i(AdRequest.TAG, "banner destroyed");
	}
}
