// Stand-in for the Google consent SDK's ConsentForm (not served here): written for this project, a plain AlertDialog offering the enabled options.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.net.URL;

/** Asks the user to choose personalized or non-personalized ads and stores the choice. */
public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    /** Nothing to fetch: reports onConsentFormLoaded on the main looper. */
    public void load() {
        // The SDK fetches the form online and may report an error; this load never fails.
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    /** Opens the dialog; it closes only through one of the option buttons. */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setMessage("Choose how ads are shown. Privacy policy: " + privacyUrl)
                .setCancelable(false);
        if (personalizedOption) {
            dialog.setPositiveButton("Personalized ads",
                    (d, which) -> choose(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            dialog.setNegativeButton("Non-personalized ads",
                    (d, which) -> choose(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // Always FALSE here; the SDK passes the user's ad-free choice.
        listener.onConsentFormClosed(status, Boolean.FALSE);
    }

    /** Builds a ConsentForm for a context and privacy policy address. */
    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener = new ConsentFormListener() { };
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
