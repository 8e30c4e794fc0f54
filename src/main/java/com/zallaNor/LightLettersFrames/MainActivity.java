/*
 * Home screen with two buttons that open EditorActivity with an int "count" extra of 1 or 2. Each
 * tap also shows an interstitial ad if one has loaded, and then requests the next one. On creation
 * the activity asks for camera and storage permissions when camera access is missing, starts the
 * Mobile Ads SDK, places an adaptive banner once its container has been laid out, and requests a
 * consent status update and a consent form. The interstitial reference, a 3000 ms countdown and
 * its remaining time are shared between the ad callbacks and the lifecycle methods: onPause
 * cancels the countdown and onResume restarts it from the time that was left.
 */
package com.zallaNor.LightLettersFrames;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    Button letters, words;
    ConsentForm form;

    TextView privacyPolicy;

    private AdView adView;
    /**
     * True from resumeInterstitialAdTimer until the countdown's onFinish runs; onResume restarts
     * the timer only while this is true.
     */
    private boolean interstitialTimerIsInProgress;
    /**
     * Time left on the countdown, refreshed by onTick roughly every 50 ms. For example, a pause
     * with 1200 ms left makes onResume start a new 1200 ms timer.
     */
    private long interstitialTimerMilliseconds;
    /**
     * Null until a load succeeds, and set back to null when the ad is dismissed, fails to show or
     * fails to load, so an ad that has been shown is not shown again.
     */
    private InterstitialAd interstitialAd;
    /**
     * Full length of the countdown that onCreate starts through startInterstitialAdTimer.
     */
    private static final long INTERSTITIAL_LENGTH_MILLISECONDS = 3000;
    private FrameLayout adContainerView;
    private CountDownTimer interstitialCountDownTimer;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

  // Request code sent with the permission request; onRequestPermissionsResult does not compare it.
  int PERMISSION_ALL =0;

        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Only the camera grant is checked. When it is missing, both entries in PERMISSIONS are
        // requested together, and the answer arrives in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                  @Override
                  public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Load a banner ad.
        adContainerView = findViewById(R.id.endLayout1Id);
        // post defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(this::loadBanner);

        // Load an interstitial ad.
        loadInterstitialAd();
        // Start the timer for the next interstitial ad to be displayed.
        startInterstitialAdTimer();


        letters = findViewById(R.id.lettersButId);
        letters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from starting the editor is caught and dropped, so the
                // interstitial below is still attempted.
                try {
                    // EditorActivity receives "count" as an int extra: this button passes 1 and
                    // the words button passes 2.
                    Intent intent = new Intent(MainActivity.this, EditorActivity.class);
                    intent.putExtra("count", 1);
                    startActivity(intent);
                } catch (Exception e) {
                }
                // Shows a loaded interstitial if there is one, then requests the next one.
                displayInterstitialAd();
            }
        });

        words = findViewById(R.id.wordsButId);
        words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(MainActivity.this, EditorActivity.class);
                    intent.putExtra("count", 2);
                    startActivity(intent);
                } catch (Exception e) {
                }
                displayInterstitialAd();
            }
        });


        privacyPolicy = findViewById(R.id.privacyPolicy);

        // The text is underlined so it reads as a link. A tap sends an ACTION_VIEW intent for the
        // policy URL.
        privacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://apps.example/privacy-policy"));
                startActivity(i);
            }
        });



        // Both callbacks of this update are empty, so the returned consent status is not stored or
        // acted on.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        // privacyUrl stays null if the literal fails to parse, and the builder below then receives
        // null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://apps.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // form must be assigned before form.load() is called, because onConsentFormLoaded reads
        // this field to show the form. The status passed to onConsentFormClosed is not kept.
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // Loading is asynchronous; the form appears later, from onConsentFormLoaded.
        form.load();


    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads only the first result, which belongs to the camera permission, the first entry in
        // PERMISSIONS; the value is not used. An interrupted request delivers no results.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }




    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    public void onBackPressed() {
        // Back opens a rating dialog instead of closing the screen; the activity finishes only
        // through the dialog's exit button.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_app);
        RelativeLayout background = dialog.findViewById(R.id.lin_bg);
        // An Arabic default locale gets a separate background drawable; other languages keep the
        // background from the layout.
        if (Locale.getDefault().getLanguage().contentEquals("ar")) {
            background.setBackgroundResource(R.drawable.rate_bg_ar);
        }


        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so its window closes before the activity
                // goes away.
                dialog.cancel();

                finish();

            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the app's store page, found by package name, through ACTION_VIEW.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zallaNor.LightLettersFrames"));
                startActivity(i);
                dialog.cancel();
            }
        });

        dialog.show();
    }



    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which is why this method,
        // onResume and onDestroy check it first.
        if (adView != null) adView.pause();
        // Cancelling stops onTick without calling onFinish. interstitialTimerMilliseconds
        // therefore keeps the time left at the pause, and the in-progress flag stays true for
        // onResume.
        interstitialCountDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A countdown that has already reached onFinish has cleared the flag, so it is not
        // restarted below.
        if (adView != null) adView.resume();
        // Resume the paused timer.
        if (interstitialTimerIsInProgress) resumeInterstitialAdTimer(interstitialTimerMilliseconds);
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Each run replaces whatever the container holds with a new AdView, then sizes it and starts
     * its load.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id1));

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it is divided by density below because the adaptive size call takes dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.625 gives 411.43, which the cast truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * The load is asynchronous, and interstitialAd is set only in onAdLoaded. Dismissing the ad
     * clears the reference and loads a replacement; a failed show or a failed load only clears it.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.admob_interstetial_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // Callbacks for interstitial ad
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the ad only if a load has completed, then requests a new load whether or not anything
     * was shown.
     */
    public void displayInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        // Load the next interstitial ad.
        loadInterstitialAd();

    }

    /**
     * Requests a load if no ad is held, then starts the countdown at its full 3000 ms.
     */
    private void startInterstitialAdTimer() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }

        // Create the new timer for the interstitial ad.
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS);
    }

    /**
     * Cancelling the old timer first keeps only one countdown running. The 50 ms interval sets how
     * often onTick records the remaining time.
     */
    private void createInterstitialAdTimer(long milliseconds) {
        // Cancel the current timer if it exists.
        if (interstitialCountDownTimer != null) interstitialCountDownTimer.cancel();

        // Create a new interstitial timer for 'milliseconds' time in the future with an interval of 50 milliseconds.
        interstitialCountDownTimer =
                new CountDownTimer(milliseconds, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        interstitialTimerMilliseconds = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag stops onResume from restarting a finished countdown;
                        // nothing else happens when the time runs out.
                        interstitialTimerIsInProgress = false;
                    }
                };
    }

    /**
     * The flag and the remaining time are set before the timer is built, so a pause right after
     * this call still has a value to resume from.
     */
    private void resumeInterstitialAdTimer(long milliseconds) {
        interstitialTimerIsInProgress = true;
        interstitialTimerMilliseconds = milliseconds;

        createInterstitialAdTimer(interstitialTimerMilliseconds);
        interstitialCountDownTimer.start();
    }



}
