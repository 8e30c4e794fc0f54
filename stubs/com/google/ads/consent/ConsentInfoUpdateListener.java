// Stand-in for the Google consent SDK's ConsentInfoUpdateListener (not served here): written for this project.
package com.google.ads.consent;

/** Receives the outcome of ConsentInformation.requestConsentInfoUpdate. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
