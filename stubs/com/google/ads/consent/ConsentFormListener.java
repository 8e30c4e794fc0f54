// Stand-in for the Google consent SDK's ConsentFormListener (not served here): written for this project.
package com.google.ads.consent;

/** Receives the events of a ConsentForm; all no-ops. */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
