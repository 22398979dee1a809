// Stand-in for the ad service's SDK (not rebuilt). There is no ad network here: each request is
// answered on the main looper a short while later, as a network reply would be, with an ad.
package com.google.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest
{
	public enum ErrorCode
	{
		/**
		 * Only NO_FILL exists here, whereas the SDK's ErrorCode also has INVALID_REQUEST,
		 * NETWORK_ERROR and INTERNAL_ERROR.
		 */
		NO_FILL
	}

	static final String TAG = "Ads";
	static final long REPLY_MS = 500;

	boolean received = false;

	void send(final Ad ad, final String kind, final AdListener listener)
	{
		Log.i(TAG, kind + " ad requested");
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			public void run()
			{
				received = true;
				Log.i(TAG, kind + " ad received");
				if (null != listener)
				{
					listener.onReceiveAd(ad);
				}
			}
		}, REPLY_MS);
	}
}
