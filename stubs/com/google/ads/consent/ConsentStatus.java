// Stand-in for the Google consent SDK's ConsentStatus (not served here): written for this project.
package com.google.ads.consent;

/** The user's choice about ad personalization; UNKNOWN until one is made. */
public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
