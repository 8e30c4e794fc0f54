// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served here): written for this project.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Receives the outcome of InterstitialAd.load. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
