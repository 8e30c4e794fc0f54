// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served here): written for this project, the outcome of an ad load.
package com.google.android.gms.ads;

/** Receives the loaded ad or the load error; both no-ops. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
