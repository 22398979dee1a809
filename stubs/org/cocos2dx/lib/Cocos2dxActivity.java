// Stand-in for the cocos2d-x engine's activity (not rebuilt: no renderer, no GL view). Its frame,
// id 1000, is the content view, where the game's view would sit; the native game's messages come
// in through onNativeMessage and go to the hook for their MessageId.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity
{
	private static Cocos2dxActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setId(1000);
		setContentView(frame);
		current = this;
	}

	protected abstract void showBanner(AndroidTransM data);

	protected abstract void hideBanner(AndroidTransM data);

	protected abstract void showPopAd(AndroidTransM data);

	protected abstract void onCMethod(AndroidTransM data);

	/**
	 * Called by the native game with a message in AndroidTransM's string form. A message that does
	 * not parse is dropped.
	 */
	public static void onNativeMessage(String message)
	{
		final Cocos2dxActivity activity = current;
		final AndroidTransM data = new AndroidTransM();
		if (null == activity || !data.fromString(message))
		{
			return;
		}
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				switch (data.messageId)
				{
				case 1: activity.showBanner(data); break;
				case 2: activity.hideBanner(data); break;
				case 3: activity.showPopAd(data); break;
				default: activity.onCMethod(data);
				}
			}
		});
	}
}
