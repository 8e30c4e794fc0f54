// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): written for this project, shows a placeholder dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderFullScreenAd;

/** A full-screen ad shown between screens. */
public class InterstitialAd extends PlaceholderFullScreenAd {
    private InterstitialAd() {
    }

    /** Always succeeds, on the main thread after the simulated load time. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        loadLater(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showPlaceholder(activity, () -> { });
    }
}
