// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here): written for this project, an AdError reported by a failed load.
package com.google.android.gms.ads;

/** An error reported when an ad fails to load; the stand-in loads never fail. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
