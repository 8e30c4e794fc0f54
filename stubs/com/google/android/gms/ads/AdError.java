// Stand-in for the Google Mobile Ads SDK's AdError (not served here): written for this project, holds an error's code, message and domain.
package com.google.android.gms.ads;

/** Describes why an ad could not be loaded or shown. */
public class AdError {
    /**
     * Unlike the SDK's AdError, this has no getters.
     */
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
