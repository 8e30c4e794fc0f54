// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (not served here): written for this project.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told the reward once a rewarded ad has been watched. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
