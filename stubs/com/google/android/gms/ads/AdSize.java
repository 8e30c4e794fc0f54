// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): written for this project, a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

/** Width and height of a banner, in dp. */
public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as widthDp: 50 dp high, or 90 dp from tablet widths (728 dp) up. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Unlike the SDK, this ignores the screen's size.
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
