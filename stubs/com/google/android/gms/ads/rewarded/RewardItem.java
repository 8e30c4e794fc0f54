// Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): written for this project, a reward type and amount.
package com.google.android.gms.ads.rewarded;

/** The reward earned by watching a rewarded ad. */
public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
