// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served here): written for this project.
package com.google.android.gms.ads.initialization;

/** Told when MobileAds.initialize has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
