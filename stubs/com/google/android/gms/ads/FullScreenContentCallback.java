// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served here): written for this project, events of a full-screen ad.
package com.google.android.gms.ads;

/** Receives the show and dismiss events of an interstitial or rewarded ad; all no-ops. */
public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
