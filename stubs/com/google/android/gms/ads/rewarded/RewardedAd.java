// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served here): written for this project, shows a placeholder dialog and grants a fixed reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderFullScreenAd;

/** A full-screen ad that grants a reward once closed. */
public class RewardedAd extends PlaceholderFullScreenAd {
    private RewardedAd() {
    }

    /** Always succeeds, on the main thread after the simulated load time. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback callback) {
        loadLater(callback, new RewardedAd());
    }

    /** Closing the placeholder earns one "reward", reported before the dismissal. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is fixed; the SDK's comes from the ad unit.
        showPlaceholder(activity, () -> listener.onUserEarnedReward(new RewardItem("reward", 1)));
    }
}
