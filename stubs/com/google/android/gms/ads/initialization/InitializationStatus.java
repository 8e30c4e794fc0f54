// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served here): written for this project, carries nothing.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize; empty. */
public class InitializationStatus {
}
