/*
 * Game activity that loads the native library "balloon" and routes its lifecycle and banner and
 * pop-ad hooks from Cocos2dxActivity into AdManager. onCreate makes the view with id 1000 the
 * banner parent when that view is a ViewGroup, then creates the ad views. onDestroy releases them
 * before the superclass tears down, and showPopAd shows an interstitial only if one has loaded.
 */
package com.bradelio.balloonpop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.AndroidTransM;
import org.cocos2dx.lib.Cocos2dxActivity;

public class balloonpop extends Cocos2dxActivity
{
	static 
	{
		System.loadLibrary("balloon");
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        View view = findViewById(1000);
        if (view instanceof ViewGroup)
        {
        	AdManager.instance().setParent((ViewGroup)view);
        }
        
        AdManager.instance().createView(this);
    }

    public void onResume() 
    {
		super.onResume();
    }

    public void onPause() 
    {
		super.onPause();
	}

    public void onDestroy() 
    {
		AdManager.instance().destroyView();
		super.onDestroy();
	}

	@Override
	protected void showBanner(AndroidTransM data) {
		Log.i("TEST", "Show ad banner");
		AdManager.instance().showBanner();
		
	}

	@Override
	protected void hideBanner(AndroidTransM data) {
		Log.i("TEST", "Hide ad banner");
		AdManager.instance().hideBanner();
		
	}

	@Override
	protected void onCMethod(AndroidTransM data) {
		
	}

	@Override
	protected void showPopAd(AndroidTransM data)
	{
		AdManager.instance().showPopAd();
	}

}
