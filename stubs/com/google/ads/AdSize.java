// Stand-in for the ad service's SDK (not rebuilt): the size of a banner.
package com.google.ads;

public final class AdSize
{
	/**
	 * This carries no width or height, whereas the SDK's BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize()
	{
	}
}
