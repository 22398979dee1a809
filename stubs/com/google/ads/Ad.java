// Stand-in for the ad service's SDK (not rebuilt): an ad that the service fills, banner or
// interstitial.
package com.google.ads;

public interface Ad
{
}
