// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (not served here): written for this project.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Receives the outcome of RewardedAd.load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
