// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): written for this project, an empty request built by its Builder.
package com.google.android.gms.ads;

/** A request for an ad; carries no targeting data. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
