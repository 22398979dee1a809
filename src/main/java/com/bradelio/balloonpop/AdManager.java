/*
 * Holds one banner ad, a fallback image banner and an interstitial ad, all built by createView
 * from an activity, and adds whichever banner is current to the ViewGroup given by setParent. A
 * banner load turns _load on through onReceiveAd and a failed one turns it off, and showBanner
 * uses that flag to pick the ad or the image. When the interstitial is dismissed or fails to load,
 * a Timer waits and timerReached requests a new one. setParent should come before showBanner,
 * because showView and hideBanner do nothing while no parent is set.
 */
package com.bradelio.balloonpop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class AdManager implements AdListener, TimerListener
{
	private static AdManager manager = null;
	
	private ViewGroup	_parent;
	private AdView		_adView;
	private ImageView	_nextView;
	private InterstitialAd	_interstitialAd;
	/**
	 * The banner currently added to _parent, or null; onReceiveAd reads non-null as "a banner is
	 * on screen".
	 */
	private View		_showedView;
	/**
	 * True once the banner has received an ad, false after a failed load or destroyView.
	 */
	private boolean		_load = false;
	
	public static synchronized AdManager instance()
	{
		if (null == manager)
		{
			manager = new AdManager();
		}
		return manager;
	}
	
	private AdManager()
	{
		
	}
	
	public void setParent(ViewGroup parent)
	{
		_parent = parent;
	}

	public void createView(Activity parent)
	{
		createAdView(parent);
		createNextView(parent);
		createInterstitialAdView(parent);
	}
	
	// Releases the banner and the parent of an activity that is destroyed; its next onCreate
	// sets a parent and calls createView again.
	public void destroyView()
	{
		hideBanner();
		_adView.destroy();
		_load = false;
		_parent = null;
	}
	
	private void createAdView(Activity parent)
	{
		_adView = new AdView(parent, AdSize.BANNER, MY_AD_UNIT_ID);
		_adView.setAdListener(this);
		AdRequest request = new AdRequest();
		
		_adView.loadAd(request);
	}
	
	private void createInterstitialAdView(Activity parent)
	{
		_interstitialAd = new InterstitialAd(parent, MY_AD_UNIT_ID);
		_interstitialAd.setAdListener(this);
		_interstitialAd.loadAd(new AdRequest());
		
	}
	
	// Fallback banner shown while no ad has been received
	private void createNextView(Activity parent)
	{
		_nextView = new ImageView(parent);
		Drawable dr = parent.getResources().getDrawable(R.drawable.g4next);
		dr.setBounds(0, 0, 320, 50);
		_nextView.setImageDrawable(dr);
	}
	
	public void showBanner()
	{
		// Removing the previous view first keeps at most one banner in _parent, e.g. when the
		// fallback image is replaced by the ad.
		hideBanner();
		if (_load)
		{
			showView(_adView);
		}
		else
		{
			showView(_nextView);
		}
	}
	
	private void showView(View item)
	{
		// With no parent nothing is added and _showedView is left unchanged.
		if (null != _parent)
		{
			_showedView = item;
			FrameLayout.LayoutParams margin = 
					new FrameLayout.LayoutParams
					(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT
					);
			_parent.addView(_showedView, margin);
		}		
	}
	
	public void hideBanner()
	{
		if (null != _showedView && null != _parent)
		{
			_parent.removeView(_showedView);
			_showedView = null;
		}
	}
	
	public void showPopAd()
	{
		if (_interstitialAd.isReady())
		{
			_interstitialAd.show();
		}
	}	



	@Override
	public void onDismissScreen(Ad ad) 
	{
		if (ad == _interstitialAd)
		{
			// 5 * 60 * 1000 = 300000 ms, five minutes before timerReached loads a new
			// interstitial; the id 0 is not read back.
			new Timer(0, 5 * 60 * 1000).start(this);
		}
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad,
			AdRequest.ErrorCode error) 
	{
		if (ad == _interstitialAd)
		{
			new Timer(0, 5 * 60 * 1000).start(this);			
		}
		else if (ad == _adView)
		{
			_load = false;
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) 
	{
		
	}

	@Override
	public void onPresentScreen(Ad ad) 
	{
		
	}

	@Override
	public void onReceiveAd(Ad ad) 
	{
		if (ad == _adView)
		{
			_load = true;
			
			// The ad replaces the banner only while one is shown; a hidden banner stays hidden
			// until the next showBanner.
			if (null != _showedView)
			{
				showBanner();
			}
		}
	}

	@Override
	public void timerReached(int timerId) 
	{
		// Runs through TimerHandler, on the thread whose looper the handler was created on, not on
		// the sleeping Timer thread.
		_interstitialAd.loadAd(new AdRequest());
	}

	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
}
