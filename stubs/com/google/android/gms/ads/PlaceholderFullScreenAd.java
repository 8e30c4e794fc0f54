// Stand-in for the shared part of the Google Mobile Ads SDK's full-screen ads (not served here): written for this project, simulated loading and a placeholder dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Base of InterstitialAd and RewardedAd: delayed loading and the "Ad" placeholder dialog. */
public abstract class PlaceholderFullScreenAd {
    /** Simulated time an ad takes to load. */
    protected static final long SIMULATED_LOAD_MILLIS = 1000;

    private FullScreenContentCallback callback = new FullScreenContentCallback();

    /** Hands ad to callback on the main thread after the simulated load time. */
    protected static <T> void loadLater(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onAdLoaded(ad),
                SIMULATED_LOAD_MILLIS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens a full-screen "Ad" dialog that a tap or back closes. On close, runs onClosed, then
     * reports the dismissal.
     */
    protected void showPlaceholder(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(AdView.PLACEHOLDER_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            onClosed.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
