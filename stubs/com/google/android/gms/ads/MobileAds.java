// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): written for this project, initialization that completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Entry point of the SDK. */
public class MobileAds {
    private MobileAds() {
    }

    /** Reports completion on the main looper; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
