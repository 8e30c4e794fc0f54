/*
 * Runs a photo-frame editor: a frame image chosen in another screen fills imgMain, a user photo in
 * picture1 can be dragged, pinched and rotated, and text or drawable stickers sit on top in a
 * StickerView. Font buttons, palette swatches, a colour picker dialog and an alpha seek bar all
 * act on the currently selected sticker and update the shared static custom_font and currentColor,
 * which every new text sticker takes; countcolor decides whether a colour goes to the text or to
 * its background. Photos come from the gallery or camera, pass through UCrop and are decoded
 * downsampled into picture1. Saving or sharing goes through a storage permission check, locks the
 * sticker layer, snapshots linImage into the MediaStore and opens SharePics. Banner, interstitial
 * and rewarded ads are loaded in onCreate and kept going by countdown timers that onPause and
 * onResume stop and restart; earning a reward hides the watermark.
 */
package com.zallaNor.LightLettersFrames;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zallaNor.LightLettersFrames.sticker.BitmapStickerIcon;
import com.zallaNor.LightLettersFrames.sticker.DeleteIconEvent;
import com.zallaNor.LightLettersFrames.sticker.DrawableSticker;
import com.zallaNor.LightLettersFrames.sticker.FlipHorizontallyEvent;
import com.zallaNor.LightLettersFrames.sticker.Sticker;
import com.zallaNor.LightLettersFrames.sticker.StickerView;
import com.zallaNor.LightLettersFrames.sticker.TextSticker;
import com.zallaNor.LightLettersFrames.sticker.ZoomIconEvent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * All editor state lives in fields of this one activity, and the many click listeners built in
 * onCreate read and write those fields directly, so a change to any field's meaning affects
 * listeners far apart in the class.
 */
public class EditorActivity extends AppCompatActivity {
    /**
     * These two codes go to requestPermissions, not to startActivityForResult;
     * onRequestPermissionsResult compares against them to open the gallery or camera after a
     * grant, and any other code, including the 1 used for the storage request, falls through to
     * the pending save or share.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int PICK_FROM_GALLERY_CODE = 179;
    /**
     * Base name of the crop output in the cache directory; startCropActivity appends ".jpg", so
     * every crop writes the same file and replaces the previous one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * The three launchers are registered in onCreate because AndroidX requires
     * registerForActivityResult before the activity reaches STARTED; they chain gallery or camera
     * into the crop screen, and the crop screen into handleCropResult.
     */
    private ActivityResultLauncher<Intent> galleryResult;
    private ActivityResultLauncher<Intent> cameraResult;
    private ActivityResultLauncher<Intent> uCropResult;
    /**
     * Where captureImage tells the camera to write the photo; cameraResult reads this field rather
     * than the returned intent, so it must stay unchanged between launching the camera and
     * handling its result.
     */
    Uri uri;
    /**
     * Both are set by handleCropResult: resultUri to the crop output location (or null), src1 to
     * the decoded, downsampled bitmap shown in picture1, which is null when decoding fails.
     */
    Uri resultUri;
    Bitmap src1;

    LinearLayout bgFont , typeFont , colorFont ,addText;
    RelativeLayout RelForSeekBar, RelTypeFont, RelColorFont;
    EditText editText;
    LinearLayout contextOfText;
    /**
     * Colour target chosen by the two colour buttons: 0 sends palette and picker colours to the
     * text, 1 to the text background; with any other value the palette handlers change nothing.
     */
    int countcolor = 0;

    SeekBar seekbarColor;
    ImageView chooseColor;
    /**
     * Static, so it is shared by every instance of this activity and outlives it within the
     * process; onCreate overwrites the starting value with colorAccent, and dialogTextfun gives
     * this colour to each new text sticker while openDialog opens the picker on it.
     */
    public static int currentColor = 123456;

    TextView color2 , color3 , color4 , color5 , color6 ,color7 ,color8 , color9 ,
            color10 ,color11 ,color12,color13,color14,color15,color16,color17,color18,
            color19,color20,color21,color22,color23,color24,color25;

    LinearLayout linArabicFonts, linEnglishFonts;
    TextView arabicFonts ,t3,t4,t5,t6,t7, englishFonts;
    /**
     * Static typeface handed to every new text sticker by dialogTextfun; onCreate resets it to
     * afont1 and each font button replaces it, so the last font picked also applies to text added
     * later.
     */
    public static Typeface custom_font;
    TextView arFont1, arFont2 , arFont3 , arFont4 , arFont5 , arFont6 , arFont7 , arFont8 , arFont9
            , arFont10, arFont11 , arFont12 , arFont13 , arFont14 , arFont15, arFont16, arFont17, arFont18,
            arFont19, arFont20, arFont21, arFont22, arFont23, arFont24, arFont25, arFont26, arFont27 ,
            arFont28, arFont29, arFont30, arFont31;

    TextView enFont1, enFont2 , enFont3 , enFont4 , enFont5 , enFont6 , enFont7 , enFont8 , enFont9
            , enFont10, enFont11 , enFont12 , enFont13 , enFont14 , enFont15;

    /**
     * Taken from the launching intent's "count" extra (default 1): 1 opens FramesLettersActivity
     * at start, 2 opens FramesActivity, any other value opens neither.
     */
    int count;
    LinearLayout linPhotos;
    LinearLayout linEditPhoto;
    private RelativeLayout linImage;
    ImageView imgMain, addPhoto, waterMark;
    /**
     * Filled by onWindowFocusChanged from imgMain's laid-out size and then used to size the layers
     * above it.
     */
    int width, height;
    AnimationDrawable showAdsAnimation, addPhotoAnimation, waterMarkAnimation;
    private StickerView stickerView;
    ImageView picture1;

    /**
     * Seconds left on the rewarded countdown, refreshed by onTick and used by resumeTime after a
     * pause; the initializer may read COUNTER_TIME declared further down because that field is a
     * compile-time constant.
     */
    private long timeRemaining = COUNTER_TIME;
    /**
     * Milliseconds left on the interstitial countdown, stored on each 50 ms tick so onResume can
     * restart it from where onPause cancelled it.
     */
    private long interstitialTimerMilliseconds;
    private String TAG = getClass().getSimpleName();
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    private AdView adView;
    private CountDownTimer countDownTimer;
    /**
     * timeOver becomes true when the rewarded countdown ends with an ad loaded, timePaused while
     * onPause has it cancelled, and interstitialTimerIsInProgress from a start or resume until the
     * interstitial countdown finishes.
     */
    private boolean timeOver, timePaused, interstitialTimerIsInProgress;
    /**
     * True while a rewarded ad request is running; startTime checks it so an expiring countdown
     * does not issue a second request on top of one already running.
     */
    boolean isLoading;
    /**
     * COUNTER_TIME is in seconds (createTimer multiplies by 1000), while
     * INTERSTITIAL_LENGTH_MILLISECONDS is already in milliseconds, so 10 means ten seconds and
     * 3000 means three seconds.
     */
    private static final long COUNTER_TIME = 10, INTERSTITIAL_LENGTH_MILLISECONDS = 3000;
    private CountDownTimer interstitialCountDownTimer;
    private FrameLayout adContainerView;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ads and timers start first, then views are found and listeners
        // attached; listeners set up early may refer to fields such as contextOfText that are only
        // assigned further down, which works because none of them runs until onCreate has
        // returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // The empty callback means nothing waits for initialization; the banner and the
        // interstitial and rewarded loads below are started regardless.
        MobileAds.initialize(this, initializationStatus -> {
        });

        adContainerView = findViewById(R.id.endLayout1Id);
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(this::loadBanner);

        // Starts an interstitial load, a three-second interstitial countdown and a rewarded ad
        // load; onPause later cancels both countdowns, so they must exist before the first pause.
        loadInterstitialAd();
        startInterstitialAdTimer();
        loadRewardedAd();

        // Starts the ten-second rewarded countdown; pauseTime in onPause calls cancel on the timer
        // this creates.
        startTime();

        // Replaces the placeholder start value, so the first text sticker and the first colour
        // picker use the accent colour.
        currentColor = ContextCompat.getColor(this, R.color.colorAccent); //color text R.color.colorAccent
        linImage = findViewById(R.id.linImage_Id);
        linPhotos = findViewById(R.id.linPhotosId);
        linEditPhoto = findViewById(R.id.linEditPhoto);

        imgMain = findViewById(R.id.Image_main);

        addPhoto = findViewById(R.id.img4);
        // The animation drawable is only captured here; onWindowFocusChanged starts it once the
        // window has focus.
        addPhoto.setBackgroundResource(R.drawable.animation_but);
        addPhotoAnimation = (AnimationDrawable) addPhoto.getBackground();

        picture1 = findViewById(R.id.photo1);
        // Pan, pinch and rotate on the user photo are handled by photoTouchListener, which keeps
        // its transform in the matrix fields declared near it.
        picture1.setOnTouchListener(photoTouchListener);

        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);

        Intent intent = getIntent();
        // When the extra is missing the default 1 sends the user to the letters frame picker at
        // start.
        count = intent.getIntExtra("count", 1);

        // Both pickers use request code 1, whose result onActivityResult puts into imgMain as a
        // drawable resource id; any exception from starting them is ignored and the editor simply
        // opens without a frame.
        try {
            if (count == 1) {
                startActivityForResult(new Intent(this, FramesLettersActivity.class), 1);
            } else if (count == 2) {
                startActivityForResult(new Intent(this, FramesActivity.class), 1);
            }
        }catch (Exception e){
        }

        // Tapping the animated ads button shows an interstitial if one is loaded and in any case
        // starts a new interstitial load.
        ImageView showAds = findViewById(R.id.showAdsId);
        showAds.setBackgroundResource(R.drawable.animation_bg);
        showAdsAnimation = (AnimationDrawable) showAds.getBackground();
        showAds.setOnClickListener(v -> {
            displayInterstitialAd();
        });

        // The watermark animation starts at once; a tap leads through dialogAds to a rewarded
        // video whose reward hides the watermark.
        waterMark = findViewById(R.id.waterMarkId);
        waterMark.setBackgroundResource(R.drawable.animation_for_watermark);
        waterMarkAnimation = (AnimationDrawable) waterMark.getBackground();
        waterMarkAnimation.start();
        waterMark.setOnClickListener(v -> {
            dialogAds();
        });


        // For Sticker
        stickerView = findViewById(R.id.sticker_view);
        // Each handle pairs an icon with a corner and an event: delete at top left, zoom at bottom
        // right, horizontal flip at top right; setIcons receives all three as one list.
        BitmapStickerIcon close = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        close.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTTOM);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flip = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flip.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(close, zoom, flip));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Most callbacks only log; the two that act are clicks, which open the text panel, and
        // double taps, which open the text dialog in edit mode.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                try {
                    // The parameter is replaced by the view's current sticker, and the cast throws
                    // for drawable stickers, so the empty catch leaves the panel closed unless a
                    // text sticker is selected.
                    sticker = stickerView.getCurrentSticker();
                    String text = ((TextSticker) sticker).getText();

                    // A sticker whose text is exactly one space does not open the panel; any other
                    // text opens contextOfText and closes the three sub-panels so the panel starts
                    // in its plain state.
                    if (!text.equalsIgnoreCase(" ")) {
                        if (!contextOfText.isShown()) {
                            contextOfText.setVisibility(View.VISIBLE);

                            if (RelTypeFont.isShown())
                                RelTypeFont.setVisibility(View.GONE);
                            if (RelColorFont.isShown())
                                RelColorFont.setVisibility(View.GONE);
                            if (RelForSeekBar.isShown())
                                RelForSeekBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                try {
                    // Opens the text dialog with action 1 and the sticker's text prefilled, so
                    // Done replaces this sticker; a non-text sticker makes the cast throw and
                    // nothing opens.
                    String text = ((TextSticker) stickerView.getCurrentSticker()).getText();
                    dialogTextfun(1, text);
                } catch (Exception e) {
                }
            }
        });

        // Tapping the frame toggles whether the sticker layer is locked and, when the text panel
        // is open, closes it together with its three sub-panels.
        findViewById(R.id.imageId).setOnClickListener(v -> {
            stickerView.setLocked(!stickerView.isLocked());
            if (contextOfText.isShown()) {
                if (RelTypeFont.isShown())
                    RelTypeFont.setVisibility(View.GONE);
                if (RelColorFont.isShown())
                    RelColorFont.setVisibility(View.GONE);
                if (RelForSeekBar.isShown())
                    RelForSeekBar.setVisibility(View.GONE);
                contextOfText.setVisibility(View.GONE);
            }
        });

        // Handles the system chooser started by pickFromGallery: a cancelled pick does nothing, a
        // missing URI shows a toast, and any exception from starting the crop is shown as a toast
        // with its text.
        galleryResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        final Uri selectedUri = result.getData().getData();
                        // The picked image goes straight into UCrop; it only reaches picture1
                        // after handleCropResult decodes the crop output.
                        if (selectedUri != null) {
                            try {
                                startCropActivity(selectedUri);
                            } catch (Exception ex) {
                                Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // The camera writes to the EXTRA_OUTPUT location, so only the result code is checked and
        // the returned intent is ignored; the URI comes from the uri field captureImage set.
        cameraResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            startCropActivity(uri);
                        } catch (Exception ex) {
                            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // UCrop reports success with RESULT_OK and failure with its own RESULT_ERROR code; both
        // need the returned intent, and a plain cancel matches neither branch and does nothing.
        uCropResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        handleCropResult(result.getData());
                    } else if (result.getResultCode() == UCrop.RESULT_ERROR && result.getData() != null) {
                        handleCropError(result.getData());
                    }
                }
        );

        // Creates the default typeface for text stickers; the first Arabic font button loads the
        // same asset again as its own Typeface object.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/afont1.ttf");

        addText = findViewById(R.id.addTextButId);
        typeFont = findViewById(R.id.typeFontButId);
        colorFont = findViewById(R.id.colorFontButId);
        bgFont = findViewById(R.id.bgFontButId);

        RelTypeFont = findViewById(R.id.linTypeFontId);
        RelColorFont = findViewById(R.id.linColorId);
        RelForSeekBar = findViewById(R.id.RelForSeekBarId);

        // Opens the text dialog in add mode and closes the font, colour and seek bar sub-panels.
        addText.setOnClickListener(view -> {
            dialogTextfun(0, "");

            if (RelTypeFont.isShown())
                RelTypeFont.setVisibility(View.GONE);
            if (RelColorFont.isShown())
                RelColorFont.setVisibility(View.GONE);
            if (RelForSeekBar.isShown())
                RelForSeekBar.setVisibility(View.GONE);
        });

        // Shows the font list and hides the colour list; the seek bar is left as it was.
        typeFont.setOnClickListener(view -> {
            if (!RelTypeFont.isShown()) {
                RelTypeFont.setVisibility(View.VISIBLE);
            }
            if (RelColorFont.isShown())
                RelColorFont.setVisibility(View.GONE);
        });

        // Colour targets text from now on (countcolor 0), shows the palette and hides both the
        // font list and the background alpha seek bar, which only applies to backgrounds.
        colorFont.setOnClickListener(view -> {
            countcolor = 0;
            if (RelTypeFont.isShown())
                RelTypeFont.setVisibility(View.GONE);

            if (!RelColorFont.isShown()) {
                RelColorFont.setVisibility(View.VISIBLE);
            }
            if (RelForSeekBar.isShown()) {
                RelForSeekBar.setVisibility(View.GONE);
            }
        });

        // Colour targets the text background (countcolor 1) and shows the palette together with
        // the alpha seek bar, since both act on the background drawable.
        bgFont.setOnClickListener(view -> {
            countcolor = 1;
            if (RelTypeFont.isShown())
                RelTypeFont.setVisibility(View.GONE);

            if (!RelColorFont.isShown()) {
                RelColorFont.setVisibility(View.VISIBLE);
            }
            if (!RelForSeekBar.isShown()) {
                RelForSeekBar.setVisibility(View.VISIBLE);
            }
        });

        linArabicFonts = findViewById(R.id.linArabicFontsId);
        linEnglishFonts = findViewById(R.id.linEnglishFontsId);

        arabicFonts = findViewById(R.id.arButId);
        // The two language tabs show one font list and hide the other; neither changes the
        // selected font.
        arabicFonts.setOnClickListener(view -> {
            linArabicFonts.setVisibility(View.VISIBLE);
            linEnglishFonts.setVisibility(View.GONE);
        });

        englishFonts = findViewById(R.id.EnButId);
        englishFonts.setOnClickListener(view -> {
            linArabicFonts.setVisibility(View.GONE);
            linEnglishFonts.setVisibility(View.VISIBLE);
        });

        //Custom Fonts
        arFont1 = findViewById(R.id.arFont1);
        // Each font button is drawn in its own typeface and, when tapped, makes it the shared
        // custom_font and applies it to the selected sticker; if the selection is not a
        // TextSticker the cast throws and the choice only affects stickers added later.
        Typeface arTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/afont1.ttf"); //path of assets folder
        arFont1.setTypeface(arTypeface1);
        arFont1.setOnClickListener(view -> {
            custom_font = arTypeface1;
            try {
                Sticker sticker = stickerView.getCurrentSticker();
                stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
            } catch (Exception e) {
            }
        });

        arFont2 = findViewById(R.id.arFont2);
        Typeface arTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/afont2.ttf"); //path of assets folder
        arFont2.setTypeface(arTypeface2);
        arFont2.setOnClickListener(view -> {
            custom_font = arTypeface2;
            try {
                Sticker sticker = stickerView.getCurrentSticker();
                stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
            } catch (Exception e) {
            }
        });

        arFont3 = findViewById(R.id.arFont3);
        Typeface arTypeface3 = Typeface.createFromAsset(getAssets(), "fonts/afont3.ttf"); //path of assets folder
        arFont3.setTypeface(arTypeface3);
        arFont3.setOnClickListener(view -> {
            custom_font = arTypeface3;
            try {
                Sticker sticker = stickerView.getCurrentSticker();
                stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
            } catch (Exception e) {
            }
        });

        arFont4 = findViewById(R.id.arFont4);
        Typeface custom_font4 = Typeface.createFromAsset(getAssets(), "fonts/afont4.ttf"); //path of assets folder
        arFont4.setTypeface(custom_font4);
        arFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font4;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont5 = findViewById(R.id.arFont5);
        Typeface custom_font5 = Typeface.createFromAsset(getAssets(), "fonts/afont5.ttf"); //path of assets folder
        arFont5.setTypeface(custom_font5);
        arFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font5;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont6 = findViewById(R.id.arFont6);
        Typeface custom_font6 = Typeface.createFromAsset(getAssets(), "fonts/afont6.ttf"); //path of assets folder
        arFont6.setTypeface(custom_font6);
        arFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font6;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont7 = findViewById(R.id.arFont7);
        Typeface custom_font7 = Typeface.createFromAsset(getAssets(), "fonts/afont7.ttf"); //path of assets folder
        arFont7.setTypeface(custom_font7);
        arFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font7;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont8 = findViewById(R.id.arFont8);
        Typeface custom_font8 = Typeface.createFromAsset(getAssets(), "fonts/afont8.ttf"); //path of assets folder
        arFont8.setTypeface(custom_font8);
        arFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font8;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont9 = findViewById(R.id.arFont9);
        Typeface custom_font9 = Typeface.createFromAsset(getAssets(), "fonts/afont9.ttf"); //path of assets folder
        arFont9.setTypeface(custom_font9);
        arFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font9;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont10 = findViewById(R.id.arFont10);
        Typeface custom_font10 = Typeface.createFromAsset(getAssets(), "fonts/afont10.ttf"); //path of assets folder
        arFont10.setTypeface(custom_font10);
        arFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font10;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont11 = findViewById(R.id.arFont11);
        Typeface custom_font11 = Typeface.createFromAsset(getAssets(), "fonts/afont11.ttf"); //path of assets folder
        arFont11.setTypeface(custom_font11);
        arFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font11;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont12 = findViewById(R.id.arFont12);
        Typeface custom_font12 = Typeface.createFromAsset(getAssets(), "fonts/afont12.ttf"); //path of assets folder
        arFont12.setTypeface(custom_font12);
        arFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font12;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont13 = findViewById(R.id.arFont13);
        Typeface custom_font13 = Typeface.createFromAsset(getAssets(), "fonts/afont13.ttf"); //path of assets folder
        arFont13.setTypeface(custom_font13);
        arFont13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font13;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont14 = findViewById(R.id.arFont14);
        Typeface custom_font14 = Typeface.createFromAsset(getAssets(), "fonts/afont14.ttf"); //path of assets folder
        arFont14.setTypeface(custom_font14);
        arFont14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font14;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont15 = findViewById(R.id.arFont15);
        Typeface custom_font15 = Typeface.createFromAsset(getAssets(), "fonts/afont15.ttf"); //path of assets folder
        arFont15.setTypeface(custom_font15);
        arFont15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font15;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont16 = findViewById(R.id.arFont16);
        Typeface custom_font16 = Typeface.createFromAsset(getAssets(), "fonts/afont16.ttf"); //path of assets folder
        arFont16.setTypeface(custom_font16);
        arFont16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font16;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont17 = findViewById(R.id.arFont17);
        Typeface custom_font17 = Typeface.createFromAsset(getAssets(), "fonts/afont17.ttf"); //path of assets folder
        arFont17.setTypeface(custom_font17);
        arFont17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font17;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont18 = findViewById(R.id.arFont18);
        Typeface custom_font18 = Typeface.createFromAsset(getAssets(), "fonts/afont18.ttf"); //path of assets folder
        arFont18.setTypeface(custom_font18);
        arFont18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font18;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont19 = findViewById(R.id.arFont19);
        Typeface custom_font19 = Typeface.createFromAsset(getAssets(), "fonts/afont19.ttf"); //path of assets folder
        arFont19.setTypeface(custom_font19);
        arFont19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font19;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont20 = findViewById(R.id.arFont20);
        Typeface custom_font20 = Typeface.createFromAsset(getAssets(), "fonts/afont20.ttf"); //path of assets folder
        arFont20.setTypeface(custom_font20);
        arFont20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font20;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont21 = findViewById(R.id.arFont21);
        // This entry loads an .otf file while its neighbours load .ttf; createFromAsset is given
        // the exact asset name, so the extension must match the bundled file.
        Typeface custom_font21 = Typeface.createFromAsset(getAssets(), "fonts/afont21.otf"); //path of assets folder
        arFont21.setTypeface(custom_font21);
        arFont21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font21;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont22 = findViewById(R.id.arFont22);
        Typeface custom_font22 = Typeface.createFromAsset(getAssets(), "fonts/afont22.ttf"); //path of assets folder
        arFont22.setTypeface(custom_font22);
        arFont22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font22;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont23 = findViewById(R.id.arFont23);
        Typeface custom_font23 = Typeface.createFromAsset(getAssets(), "fonts/afont23.ttf"); //path of assets folder
        arFont23.setTypeface(custom_font23);
        arFont23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font23;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont24 = findViewById(R.id.arFont24);
        Typeface custom_font24 = Typeface.createFromAsset(getAssets(), "fonts/afont24.ttf"); //path of assets folder
        arFont24.setTypeface(custom_font24);
        arFont24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font24;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont25 = findViewById(R.id.arFont25);
        Typeface custom_font25 = Typeface.createFromAsset(getAssets(), "fonts/afont25.ttf"); //path of assets folder
        arFont25.setTypeface(custom_font25);
        arFont25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font25;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont26 = findViewById(R.id.arFont26);
        Typeface custom_font26 = Typeface.createFromAsset(getAssets(), "fonts/afont26.ttf"); //path of assets folder
        arFont26.setTypeface(custom_font26);
        arFont26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font26;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont27 = findViewById(R.id.arFont27);
        Typeface custom_font27 = Typeface.createFromAsset(getAssets(), "fonts/afont27.ttf"); //path of assets folder
        arFont27.setTypeface(custom_font27);
        arFont27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font27;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont28 = findViewById(R.id.arFont28);
        Typeface custom_font28 = Typeface.createFromAsset(getAssets(), "fonts/afont28.ttf"); //path of assets folder
        arFont28.setTypeface(custom_font28);
        arFont28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font28;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont29 = findViewById(R.id.arFont29);
        Typeface custom_font29 = Typeface.createFromAsset(getAssets(), "fonts/afont29.ttf"); //path of assets folder
        arFont29.setTypeface(custom_font29);
        arFont29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font29;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont30 = findViewById(R.id.arFont30);
        Typeface custom_font30 = Typeface.createFromAsset(getAssets(), "fonts/afont30.ttf"); //path of assets folder
        arFont30.setTypeface(custom_font30);
        arFont30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font30;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont31 = findViewById(R.id.arFont31);
        Typeface custom_font31 = Typeface.createFromAsset(getAssets(), "fonts/afont31.ttf"); //path of assets folder
        arFont31.setTypeface(custom_font31);
        arFont31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = custom_font31;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        // The English font buttons work exactly like the Arabic ones, loading efont1 to efont15
        // and writing the same shared custom_font field.
        enFont1 = findViewById(R.id.enFont1);
        Typeface En_custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/efont1.ttf"); //path of assets folder
        enFont1.setTypeface(En_custom_font1);
        enFont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font1;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont2 = findViewById(R.id.enFont2);
        Typeface En_custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/efont2.ttf"); //path of assets folder
        enFont2.setTypeface(En_custom_font2);
        enFont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font2;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont3 = findViewById(R.id.enFont3);
        Typeface En_custom_font3 = Typeface.createFromAsset(getAssets(), "fonts/efont3.ttf"); //path of assets folder
        enFont3.setTypeface(En_custom_font3);
        enFont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font3;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont4 = findViewById(R.id.enFont4);
        Typeface En_custom_font4 = Typeface.createFromAsset(getAssets(), "fonts/efont4.ttf"); //path of assets folder
        enFont4.setTypeface(En_custom_font4);
        enFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font4;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont5 = findViewById(R.id.enFont5);
        Typeface En_custom_font5 = Typeface.createFromAsset(getAssets(), "fonts/efont5.ttf"); //path of assets folder
        enFont5.setTypeface(En_custom_font5);
        enFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font5;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont6 = findViewById(R.id.enFont6);
        Typeface En_custom_font6 = Typeface.createFromAsset(getAssets(), "fonts/efont6.ttf"); //path of assets folder
        enFont6.setTypeface(En_custom_font6);
        enFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font6;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont7 = findViewById(R.id.enFont7);
        Typeface En_custom_font7 = Typeface.createFromAsset(getAssets(), "fonts/efont7.ttf"); //path of assets folder
        enFont7.setTypeface(En_custom_font7);
        enFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font7;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont8 = findViewById(R.id.enFont8);
        Typeface En_custom_font8 = Typeface.createFromAsset(getAssets(), "fonts/efont8.ttf"); //path of assets folder
        enFont8.setTypeface(En_custom_font8);
        enFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font8;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont9 = findViewById(R.id.enFont9);
        Typeface En_custom_font9 = Typeface.createFromAsset(getAssets(), "fonts/efont9.ttf"); //path of assets folder
        enFont9.setTypeface(En_custom_font9);
        enFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font9;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont10 = findViewById(R.id.enFont10);
        Typeface En_custom_font10 = Typeface.createFromAsset(getAssets(), "fonts/efont10.ttf"); //path of assets folder
        enFont10.setTypeface(En_custom_font10);
        enFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font10;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont11 = findViewById(R.id.enFont11);
        Typeface En_custom_font11 = Typeface.createFromAsset(getAssets(), "fonts/efont11.ttf"); //path of assets folder
        enFont11.setTypeface(En_custom_font11);
        enFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font11;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont12 = findViewById(R.id.enFont12);
        Typeface En_custom_font12 = Typeface.createFromAsset(getAssets(), "fonts/efont12.ttf"); //path of assets folder
        enFont12.setTypeface(En_custom_font12);
        enFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font12;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont13 = findViewById(R.id.enFont13);
        Typeface En_custom_font13 = Typeface.createFromAsset(getAssets(), "fonts/efont13.ttf"); //path of assets folder
        enFont13.setTypeface(En_custom_font13);
        enFont13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font13;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont14 = findViewById(R.id.enFont14);
        Typeface En_custom_font14 = Typeface.createFromAsset(getAssets(), "fonts/efont14.ttf"); //path of assets folder
        enFont14.setTypeface(En_custom_font14);
        enFont14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font14;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        enFont15 = findViewById(R.id.enFont15);
        Typeface En_custom_font15 = Typeface.createFromAsset(getAssets(), "fonts/efont15.ttf"); //path of assets folder
        enFont15.setTypeface(En_custom_font15);
        enFont15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_font = En_custom_font15;
                try {
                    Sticker sticker = stickerView.getCurrentSticker();
                    stickerView.replace(((TextSticker) sticker).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });


        // Assigned after the listeners that refer to it were created; they only run once onCreate
        // has returned, by which time this field is set.
        contextOfText = findViewById(R.id.contextOfTextId);

        seekbarColor = findViewById(R.id.seekbarColor);
        // The progress is set before the listener is attached, so this starting value does not
        // trigger a background change.
        seekbarColor.setProgress(50);
        seekbarColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // The cast throws when the selected sticker is a drawable sticker, and the
                    // empty catch turns the slider into a no-op then.
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    // Keeps the text's background, and its color, when it has one.
                    Drawable drawable = sticker.getDrawable();
                    if (drawable == null)
                        drawable = getResources().getDrawable(R.drawable.bg_text);
                    // On a 0-100 seekbar this maps progress to alpha 0-250, for example 50 gives
                    // 125. It never reaches full opacity (255).
                    drawable.setAlpha((int) (progress * 2.5));
                    stickerView.replace(sticker.setDrawable(drawable));
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Opens the colour picker without an alpha channel; its result goes to text or background
        // according to countcolor, like the palette.
        chooseColor = findViewById(R.id.chooseColorId);
        chooseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(false);
            }
        });

        // Each palette swatch works the same way: in text mode it records the swatch's resource
        // colour as currentColor and sets the hex value as the text colour; in background mode it
        // loads a fresh bg_text drawable, tints it with SRC_ATOP so the shape keeps its outline,
        // and sets it as the sticker's background.
        color2 = findViewById(R.id.color2);
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        // Storing the swatch colour means the next new text sticker and the next
                        // picker dialog start from this colour.
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color2);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ffcdd2")));
                    } else if (countcolor == 1) {
                        // A freshly loaded drawable is used each time, so a background picked here
                        // starts from the resource's own alpha rather than one set earlier by the
                        // seek bar.
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ffcdd2"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    // Reached when nothing suitable is selected; the toast text is chosen by the
                    // device language, Arabic for "ar" and English otherwise.
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color3 = findViewById(R.id.color3);
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color3);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ef9a9a")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ef9a9a"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color4 = findViewById(R.id.color4);
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color4);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#e57373")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#e57373"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color5 = findViewById(R.id.color5);
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color5);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ef5350")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color6 = findViewById(R.id.color6);
        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color6);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#e1bee7")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#e1bee7"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color7 = findViewById(R.id.color7);
        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color7);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ce93d8")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ce93d8"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color8 = findViewById(R.id.color8);
        color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color8);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ba68c8")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ba68c8"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color9 = findViewById(R.id.color9);
        color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color9);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#ab47bc")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#ab47bc"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color10 = findViewById(R.id.color10);
        color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color10);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#64b5f6")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#64b5f6"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color11 = findViewById(R.id.color11);
        color11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color11);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#42a5f5")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#42a5f5"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color12 = findViewById(R.id.color12);
        color12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color12);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#2196f3")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#2196f3"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color13 = findViewById(R.id.color13);
        color13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color13);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#1e88e5")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#1e88e5"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color14 = findViewById(R.id.color14);
        color14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color14);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#81c784")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#81c784"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color15 = findViewById(R.id.color15);
        color15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color15);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#66bb6a")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#66bb6a"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color16 = findViewById(R.id.color16);
        color16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color16);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#4caf50")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#4caf50"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color17 = findViewById(R.id.color17);
        color17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color17);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#43a047")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#43a047"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color18 = findViewById(R.id.color18);
        color18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color18);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#dce775")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#dce775"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color19 = findViewById(R.id.color19);
        color19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color19);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#cddc39")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#cddc39"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color20 = findViewById(R.id.color20);
        color20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color20);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#c0ca33")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#c0ca33"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color21 = findViewById(R.id.color21);
        color21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color21);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#a4b42d")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#a4b42d"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color22 = findViewById(R.id.color22);
        color22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color22);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#9e9e9e")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color23 = findViewById(R.id.color23);
        color23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color23);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#757575")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#757575"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color24 = findViewById(R.id.color24);
        color24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color24);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#424242")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });
        color25 = findViewById(R.id.color25);
        color25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color25);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setTextColor(Color.parseColor("#212121")));
                    } else if (countcolor == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(Color.parseColor("#212121"), PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    }
                } catch (Exception e) {
                    if ((Locale.getDefault().getLanguage()).contentEquals("ar")) {
                        (Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG)).show();
                    } else {
                        (Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG)).show();
                    }
                }
            }
        });


        // The flag set to 1 tells isStoragePermissionGranted, and a later permission result, that
        // the pending action is a save rather than a share.
        findViewById(R.id.butSaveId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count_save_or_share = 1;//for save
                isStoragePermissionGranted();
            }
        });
    }

    /**
     * Opens the letters frame picker with request code 1 so the chosen frame lands in imgMain, and
     * closes the text panel with its sub-panels.
     */
    public void framesFun(View view) {
        startActivityForResult(new Intent(EditorActivity.this, FramesLettersActivity.class), 1);

        if (RelTypeFont.isShown())
            RelTypeFont.setVisibility(View.GONE);
        if (RelColorFont.isShown())
            RelColorFont.setVisibility(View.GONE);
        if (RelForSeekBar.isShown())
            RelForSeekBar.setVisibility(View.GONE);
        if (contextOfText.isShown())
            contextOfText.setVisibility(View.GONE);
    }

    /**
     * Same flow as framesFun but with FramesActivity; both pickers share request code 1 and the
     * same handling in onActivityResult.
     */
    public void framesWordsFun(View view) {
        startActivityForResult(new Intent(EditorActivity.this, FramesActivity.class), 1);

        if (RelTypeFont.isShown())
            RelTypeFont.setVisibility(View.GONE);
        if (RelColorFont.isShown())
            RelColorFont.setVisibility(View.GONE);
        if (RelForSeekBar.isShown())
            RelForSeekBar.setVisibility(View.GONE);
        if (contextOfText.isShown())
            contextOfText.setVisibility(View.GONE);
    }

    /**
     * Toggles the text panel; closing it also closes its three sub-panels so they are not left
     * visible on their own.
     */
    public void addTextFun(View view) {
        if (contextOfText.isShown()) {
            if (RelTypeFont.isShown())
                RelTypeFont.setVisibility(View.GONE);
            if (RelColorFont.isShown())
                RelColorFont.setVisibility(View.GONE);
            if (RelForSeekBar.isShown())
                RelForSeekBar.setVisibility(View.GONE);
            contextOfText.setVisibility(View.GONE);
        } else {
            contextOfText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 2 makes onActivityResult add the returned drawable as a new sticker instead of
     * setting the frame.
     */
    public void stickersFun(View view) {
        startActivityForResult(new Intent(EditorActivity.this, StickerActivity.class), 2);

        if (RelTypeFont.isShown())
            RelTypeFont.setVisibility(View.GONE);
        if (RelColorFont.isShown())
            RelColorFont.setVisibility(View.GONE);
        if (RelForSeekBar.isShown())
            RelForSeekBar.setVisibility(View.GONE);
        if (contextOfText.isShown())
            contextOfText.setVisibility(View.GONE);
    }

    public void addPhotoFun(View view) {
        // Shows a small chooser dialog with gallery and camera entries; each entry either starts
        // its source directly or requests the permission it needs first.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_photo);
        LinearLayout gallery = dialog.findViewById(R.id.galleryId);
        gallery.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // After the grant onRequestPermissionsResult opens the gallery.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_FROM_GALLERY_CODE);
            } else {
                pickFromGallery();
            }
            // The dialog closes straight away in both cases; when a permission was requested, the
            // picker is opened later by onRequestPermissionsResult.
            dialog.cancel();
        });
        // The camera entry follows the same pattern, with CAMERA_REQUEST_CODE routing a later
        // grant to captureImage.
        LinearLayout camera = dialog.findViewById(R.id.cameraId);
        camera.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // After a grant onRequestPermissionsResult starts the camera.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                captureImage();
            }
            dialog.cancel();
        });
        dialog.show();

        if (RelTypeFont.isShown())
            RelTypeFont.setVisibility(View.GONE);
        if (RelColorFont.isShown())
            RelColorFont.setVisibility(View.GONE);
        if (RelForSeekBar.isShown())
            RelForSeekBar.setVisibility(View.GONE);
        if (contextOfText.isShown())
            contextOfText.setVisibility(View.GONE);
    }

    /**
     * Toggles the photo editing bar and closes the text panel and its sub-panels so only one tool
     * area is open.
     */
    public void editPhotoFun(View view) {
        if (linEditPhoto.isShown())
            linEditPhoto.setVisibility(View.GONE);
        else
            linEditPhoto.setVisibility(View.VISIBLE);

        if (RelTypeFont.isShown())
            RelTypeFont.setVisibility(View.GONE);
        if (RelColorFont.isShown())
            RelColorFont.setVisibility(View.GONE);
        if (RelForSeekBar.isShown())
            RelForSeekBar.setVisibility(View.GONE);
        if (contextOfText.isShown())
            contextOfText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open text panel; only when it is already closed does the exit
        // dialog appear.
        if (contextOfText.isShown()) {
            if (RelTypeFont.isShown())
                RelTypeFont.setVisibility(View.GONE);
            if (RelColorFont.isShown())
                RelColorFont.setVisibility(View.GONE);
            if (RelForSeekBar.isShown())
                RelForSeekBar.setVisibility(View.GONE);
            contextOfText.setVisibility(View.GONE);
        } else {


            Dialog dialog = new Dialog(EditorActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed with back or an outside tap, so the user has to press
            // one of its two buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.premum);
            Button exit = dialog.findViewById(R.id.exit);
            // This button only closes the dialog and the editor stays open.
            exit.setOnClickListener(v ->
                    dialog.cancel());

            Button rate = dialog.findViewById(R.id.rate);
            // Shows an interstitial if one is loaded, then closes the dialog and finishes the
            // activity; finish does not wait for the ad to be dismissed.
            rate.setOnClickListener(v -> {
                displayInterstitialAd();
                dialog.cancel();
                finish();
            });

            dialog.show();
        }
    }

    /**
     * Runs on every focus change, so after layout imgMain's size is copied onto the image
     * container, the sticker layer and the photo layer, keeping all three exactly over the frame;
     * it also starts the two button animations.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        height = imgMain.getHeight();
        width = imgMain.getWidth();
        RelativeLayout.LayoutParams linImageParams = new RelativeLayout.LayoutParams(width, height);
        linImage.setLayoutParams(linImageParams);
        stickerView.setLayoutParams(linImageParams);
        linPhotos.setLayoutParams(linImageParams);
        showAdsAnimation.start();
        addPhotoAnimation.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from either frame picker and carries a drawable resource id in the
        // "image" extra; with the extra missing the default 0 is passed to setImageResource.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                int result = data.getIntExtra("image", 0);
                imgMain.setImageResource(result);
            }
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                int result = data.getIntExtra("image", 0);
                Drawable drawable = ContextCompat.getDrawable(this, result);
                // Request code 2 comes from StickerActivity; the returned resource id is loaded as
                // a drawable and added as a new sticker over the frame.
                stickerView.addSticker(new DrawableSticker(drawable));
            }
        }
    }

    /**
     * supportsAlpha is passed to the picker dialog; the only caller here passes false. Cancel does
     * nothing, and OK applies the colour to the text or to the background according to countcolor
     * at the moment OK is pressed.
     */
    private void openDialog(boolean supportsAlpha) {
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // color was selected by the user
                if (countcolor == 0) {
                    // In text mode the picked colour also becomes currentColor, so later text
                    // stickers take it too; in background mode currentColor is left unchanged.
                    currentColor = color;
                    try {
                        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                        sticker.setTextColor(color);
                        stickerView.replace(sticker);
                    } catch (Exception e) {
                    }
                } else if (countcolor == 1) {
                    // Same tinting as the palette: a new bg_text drawable with the picked colour
                    // applied through SRC_ATOP becomes the selected sticker's background.
                    try {
                        Drawable drawable = getResources().getDrawable(R.drawable.bg_text);
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        Sticker sticker = stickerView.getCurrentSticker();
                        stickerView.replace(((TextSticker) sticker).setDrawable(drawable));
                    } catch (Exception e) {
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Holds the last text confirmed in the text dialog; each press of Done overwrites it.
     */
    private String inputText = "";

    /**
     * Builds a ten-character string from Math.random; (int)(Math.random() * 9) yields 0 through 8,
     * so a result looks like "3071825460" and goes into saved file names.
     */
    public String randomDigits() {
        int n = 10;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            int random = (int) (Math.random() * 9);
            code.append(random);
        }
        return code.toString();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, four bytes per pixel, so a
     * 1080 by 1080 container needs 4,665,600 bytes; a view with zero width or height makes
     * createBitmap throw.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //this method to hide softKeyboard
    public void hideSoftKeyboard() {
        // Only acts when some view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * With action 0 a new text sticker is added, and with 1 the selected one is replaced. text is
     * the starting text in the field.
     */
    public void dialogTextfun(int action, String text) {
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through
        // Cancel or Done, and both hide the keyboard first.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.text_dialog);

        // The editText field is reassigned on each call, so it always refers to the field of the
        // newest text dialog.
        editText = dialog.findViewById(R.id.editText);
        editText.setText(text);

        Button cancel = dialog.findViewById(R.id.cancelId);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();

                dialog.cancel();
            }
        });

        Button done = dialog.findViewById(R.id.doneId);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();

                inputText = editText.getText().toString();
                // Input that is empty after trimming, such as "   ", creates no sticker; the
                // dialog still closes.
                if (!inputText.trim().equalsIgnoreCase("")) {
                    TextSticker sticker = new TextSticker(EditorActivity.this);
                    sticker.setText(inputText);
                    // The new sticker takes the shared colour and typeface as they are at the
                    // moment Done is pressed, centred text, and is resized to fit its text before
                    // being placed.
                    sticker.setTextColor(currentColor);
                    sticker.setTypeface(custom_font);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.resizeText();

                    // With action 1 the sticker is passed to stickerView.replace, with 0 it is
                    // added; any other action value builds the sticker and discards it.
                    if (action == 1)
                        stickerView.replace(sticker);
                    else if (action == 0)
                        stickerView.addSticker(sticker);

                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The flag set to 2 marks the pending action as a share, which the permission check or a later
     * permission result then runs.
     */
    public void shareImage(View view) {
        count_save_or_share = 2;//for share
        isStoragePermissionGranted();
    }

    /**
     * Pending action for the storage permission flow: 1 save, 2 share, 0 nothing yet; it persists
     * so onRequestPermissionsResult can replay the action after a grant.
     */
    int count_save_or_share = 0;

    /**
     * On API 23 and up it runs the pending action when WRITE_EXTERNAL_STORAGE is already granted
     * and otherwise requests it; below API 23 the permission is granted at install, so the action
     * runs directly.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                if (count_save_or_share == 1) {
                    try {
                        SaveImages();
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                    }
                } else if (count_save_or_share == 2)
                    ShareImages();
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                // Request code 1 matches neither camera nor gallery, so a grant for it reaches the
                // save-or-share branch of onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            if (count_save_or_share == 1) {
                try {
                    SaveImages();
                } catch (Exception e) {
                    Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                }
            } else if (count_save_or_share == 2)
                ShareImages();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for the gallery or camera request opens that source; any other grant replays
        // the pending save or share.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, so for the gallery request, which asks for read
            // and write together, the read permission alone decides whether the gallery opens.
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (requestCode == PICK_FROM_GALLERY_CODE)
                pickFromGallery();
            else if (requestCode == CAMERA_REQUEST_CODE)
                captureImage();
            else try {
                if (count_save_or_share == 1) {
                    try {
                        SaveImages();
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                    }
                } else if (count_save_or_share == 2)
                    ShareImages();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Locks the sticker layer before the snapshot so the selection handles are not drawn into the
     * saved image; the layer stays locked afterwards until the user taps the frame again.
     */
    public void SaveImages() throws IOException {
        if (!stickerView.isLocked())
            stickerView.setLocked(true);

        // The snapshot covers linImage, so the frame, photo and stickers drawn inside it are all
        // in the saved picture.
        Bitmap bitmap = screenShot(linImage);

        // A name such as "Img_3071825460.png"; the random digits make a clash between saves
        // unlikely but not impossible.
        String fileName = "Img_" + randomDigits() + ".png";
        // From Android 10 (Q) the file goes into the MediaStore under Pictures/Light Letters Frame
        // through a content URI; older versions write a file path directly and then register it
        // with the MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Light Letters Frame");

            // An IOException from opening or closing the stream in this branch leaves the method,
            // so the toast, SharePics and the interstitial below are all skipped and the caller
            // shows its error toast.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream outputStream = resolver.openOutputStream(imageUri);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

            // After a successful write the custom toast confirms the save and SharePics opens on
            // the new image's content URI.
            showSavedToast();

            Intent intent = new Intent(this, SharePics.class);
            intent.setData(imageUri);
            startActivity(intent);
        } else {
            try {
                //create folder if not found
                String imagesDir = Environment.getExternalStorageDirectory().toString() + "/Light Letters Frame";
                // Pre-Q path: the folder under the external storage root is created when missing,
                // and the PNG is written there with a plain file stream.
                File fileDir = new File(imagesDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(fileDir.getAbsolutePath() + "/" + fileName);
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                // A MediaStore row is inserted for the written file so galleries can list it; DATA
                // holds the absolute path, which is how the row is tied to the file.
                ContentValues values = new ContentValues();

                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                File parent = file.getParentFile();
                String path = parent.toString().toLowerCase();
                String name = parent.getName().toLowerCase();
                // The bucket id is the hash of the lower-cased folder path and the bucket name is
                // the lower-cased folder name, so every save lands in the same album.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

                // The URI of the new row is what SharePics receives; any exception in this branch
                // is caught, logged and shown as a toast.
                Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                showSavedToast();

                Intent intent = new Intent(this, SharePics.class);
                intent.setData(imageUri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached after both the pre-Q branch, whether it succeeded or failed, and a successful Q
        // branch; it shows an interstitial if one is loaded and starts a new load.
        displayInterstitialAd();
    }

    /**
     * Shares by first inserting the snapshot into the MediaStore, then opening SharePics on the
     * returned location; the sticker layer is locked first, as in SaveImages.
     */
    public void ShareImages() {
        if (!stickerView.isLocked())
            stickerView.setLocked(true);//use it for hidden it's frame

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Bitmap bitmap = screenShot(linImage);
            // The JPEG is written into the in-memory stream at quality 100; insertImage below
            // stores the bitmap itself.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage returns null if the insert fails, and Uri.parse(null) then throws. The
            // catch below then tells the user, and nothing is shared.
            String path = MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    bitmap, null, null);
            Uri uri = Uri.parse(path);

            // Sharing is handed to SharePics with the image's URI; the interstitial after the try
            // block is shown whether or not this succeeded.
            Intent intent = new Intent(this, SharePics.class);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
        displayInterstitialAd();
    }

    /**
     * Inflates the custom toast layout, sets the saved message and shows it centred for the long
     * duration.
     */
    public void showSavedToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, null);

        TextView toastId = layout.findViewById(R.id.toastId);
        toastId.setText(R.string.SavedImage);
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any image that can be opened as a stream;
     * the chooser result arrives in galleryResult, which starts the crop.
     */
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryResult.launch(Intent.createChooser(intent, getString(R.string.label_select_picture)));
    }

    /**
     * Points the camera at a fixed file and launches it through cameraResult; the photo is read
     * from that file when the result arrives.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "image");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(this, "com.zallaNor.LightLettersFrames.provider",
                    Objects.requireNonNull(getOutputMediaFile()));
        } else {
            uri = Uri.fromFile(getOutputMediaFile());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the content URI; without write access it
        // cannot store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraResult.launch(intent);
    }

    // file the camera writes the captured photo to
    private File getOutputMediaFile() {
        // Uses the app's own external files area, so no storage permission is needed for this
        // folder; when it can neither be found nor created a toast appears and null is returned.
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Android/Light Letters Frames");
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Toast.makeText(this, "Failed to create directory", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The name is always image.jpg, so each capture overwrites the previous photo.
        return new File(mediaStorageDir.getPath() + File.separator + "image.jpg");
    }

    /**
     * The crop output always goes to the same cache file, so each crop overwrites the previous
     * result before handleCropResult reads it.
     */
    private void startCropActivity(Uri uri) {
        Intent intent = advancedConfig(UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".jpg"))))
                .getIntent(this);
        uCropResult.launch(intent);
    }

    /**
     * Sets JPEG output at quality 100, free-form crop and the app's colours on every UCrop screen
     * element, then attaches the options to the request.
     */
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        // A single space keeps the toolbar title blank.
        options.setToolbarTitle(" ");
        options.setStatusBarColor(getResources().getColor(R.color.bgColor));
        options.setToolbarColor(getResources().getColor(R.color.bgColor));
        options.setToolbarWidgetColor(getResources().getColor(R.color.white));
        options.setDimmedLayerColor(getResources().getColor(R.color.DimmedLayerColor));
        options.setRootViewBackgroundColor(getResources().getColor(R.color.bgColor));
        options.setCropFrameColor(getResources().getColor(R.color.white));
        options.setCropGridColor(getResources().getColor(R.color.white));
        options.setLogoColor(getResources().getColor(R.color.white));
        options.setActiveControlsWidgetColor(getResources().getColor(R.color.selected_color));
        return uCrop.withOptions(options);
    }

    /**
     * Reads the crop output location, decodes it downsampled and shows it in picture1; when UCrop
     * returns no output a toast reports it and picture1 keeps its image.
     */
    private void handleCropResult(Intent result) {
        Uri output = UCrop.getOutput(result);
        resultUri = output;
        if (output != null) {
            // decodeUri returns null on any failure, and that null is then set on picture1 and
            // stored in src1.
            Bitmap bitmap = decodeUri(output);
            picture1.setImageBitmap(bitmap);
            src1 = bitmap;
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the crop error's message when UCrop supplies one, otherwise a generic error toast.
     */
    private void handleCropError(Intent result) {
        Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    // decodes the image downsampled by powers of two while both sides stay at least 400px
    private Bitmap decodeUri(Uri selectedImage) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int scale = 1;
            // First pass with inJustDecodeBounds fills only outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = getContentResolver().openInputStream(selectedImage);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            int widthTmp = options.outWidth;
            int heightTmp = options.outHeight;
            // Halves both sides while each half is still at least 400: for 3000 by 2000, 1500 by
            // 1000 passes, 750 by 500 passes, 375 fails, so scale ends at 4 and the result is
            // about 750 by 500.
            while (widthTmp / 2 >= 400 && heightTmp / 2 >= 400) {
                widthTmp /= 2;
                heightTmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            // inSampleSize of 4 makes the decoder keep one pixel in four along each side, so
            // memory drops by a factor of 16.
            scaledOptions.inSampleSize = scale;
            // The first stream was consumed by the bounds pass, so a new one is opened for the
            // real decode.
            stream = getContentResolver().openInputStream(selectedImage);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, scaledOptions);
            stream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gesture state for the photo: NONE between gestures, DRAG with one finger down, ZOOM once a
     * second finger lands far enough from the first.
     */
    private static final int NONE = 0;// touch modes
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Pointer positions stored when the second finger lands; non-null signals that a two-finger
     * gesture is running and rotation should be applied.
     */
    float[] lastEvent = null; //for rotation
    float startRotation = 0f;//for rotation
    float newRot = 0f;//for rotation

    /**
     * matrix is the transform shown on picture1; savedMatrix is its value when the current gesture
     * began, and each move rebuilds matrix from it so changes do not compound.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();

    /**
     * Finger distance when the pinch began; each move divides the current distance by it to get
     * the scale.
     */
    float oldDist = 1f;

    /**
     * Builds picture1's transform from touch events and applies it with setImageMatrix, which only
     * takes effect when the ImageView's scale type is MATRIX.
     */
    private View.OnTouchListener photoTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // Masking with ACTION_MASK removes the pointer index bits, so second-finger down and
            // up events match their cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture saves the current transform and the touch point; later moves
                    // translate relative to these.
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    lastEvent = null;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Zoom mode starts only when the fingers are more than 10 pixels apart, since
                    // a smaller spacing would make newDist / oldDist jump wildly.
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }

                    // The rotation baseline is recorded even when the fingers are too close for
                    // zoom, but rotation is only applied while mode is ZOOM.
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    startRotation = rotation(event);
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, so a finger still down does nothing until a
                // new touch starts.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    lastEvent = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // pinch zooming; the sticker layer stays locked, so its handles are hidden
                    stickerView.setLocked(true);

                    // Each move reapplies the whole gesture to savedMatrix: a drag translates by
                    // the distance from the start point, and a pinch scales about the finger
                    // midpoint and rotates about the view centre.
                    float scale;
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // For example a touch starting at (100, 200) and now at (130, 180) shifts
                        // the photo by 30 right and 20 up from where the gesture began.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); // create the transformation in the matrix of points
                    } else if (mode == ZOOM) {
                        // Moves with a number of pointers other than two are ignored in zoom mode.
                        if (event.getPointerCount() == 2) {
                            float newDist = spacing(event);
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                // Fingers that started 100 pixels apart and are now 150 apart give
                                // a scale of 1.5 about the midpoint found at the start of the
                                // pinch.
                                scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (lastEvent != null) {
                                // Rotation is the change in the angle of the line between the two
                                // fingers, e.g. from 0 to 30 degrees rotates the photo 30 degrees
                                // about the view's centre.
                                newRot = rotation(event);
                                float r = newRot - startRotation;
                                matrix.postRotate(r, (view.getMeasuredWidth() / 2), (view.getMeasuredHeight() / 2));
                            }
                        }
                    }
                    break;

            }
            // The matrix is applied after every event, including DOWN and UP, which leave it
            // unchanged.
            view.setImageMatrix(matrix);
            // Returning true keeps the rest of the event stream coming to this listener.
            return true;
        }


    };

    /**
     * Angle of the line from finger 1 to finger 0 in degrees, from atan2, so between -180 and 180;
     * e.g. finger 0 at (10, 10) and finger 1 at (0, 0) give 45.
     */
    private float rotation(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Euclidean distance between the first two pointers; fingers at (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Writes the average of the first two pointer positions into point, reusing the caller's
     * PointF; (0, 0) and (30, 40) give (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Asks whether to watch a rewarded video; the positive button starts it, and the reward
     * listener in displayRewardedVideoAd hides the watermark.
     */
    public void dialogAds() {

        new AlertDialog.Builder(EditorActivity.this)
                .setTitle(getResources().getString(R.string.title_dialog))
                .setMessage(getResources().getString(R.string.text_dialog))
                .setPositiveButton(getResources().getString(R.string.watch), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        displayRewardedVideoAd();
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setIcon(R.drawable.reward_icon)
                .show();
    }


    /**
     * Builds a fresh AdView each time, replaces any earlier view in the container, sizes it as an
     * anchored adaptive banner for the container width and requests an ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id1));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp, which the adaptive banner size needs; the
     * screen width is used if the container has not been laid out yet.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example 1080 pixels at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Interstitial ad
    public void loadInterstitialAd() {
        // On success the ad is kept in interstitialAd and given a callback that clears it when it
        // closes or fails to show; only dismissal starts a replacement load.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstetial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so the reference is
                                // dropped and another load begins once it closes.
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With the reference null, displayInterstitialAd shows nothing until a
                        // later load succeeds.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the ad only when one is loaded, then starts a new load in every case, including when
     * an ad was just shown.
     */
    public void displayInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(EditorActivity.this);
        }
        loadInterstitialAd();
    }


    /**
     * Creates and starts the interstitial counter.
     */
    private void startInterstitialAdTimer() {
        // Starts a load only when no ad is held, then starts the three-second countdown.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS);
    }

    /** Create the interstitial timer. */
    private void createInterstitialAdTimer(final long milliseconds) {
        // An earlier timer is cancelled before being replaced, so two countdowns never run at
        // once.
        if (interstitialCountDownTimer != null) {
            interstitialCountDownTimer.cancel();
        }
        // Ticks every 50 ms and stores the time left so the countdown can be restarted from that
        // point after a pause.
        interstitialCountDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                interstitialTimerMilliseconds = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Only the in-progress flag is cleared at the end; onResume then no longer
                // restarts the countdown.
                interstitialTimerIsInProgress = false;
            }
        };
    }

    /** Starts or resumes the interstitial timer */
    private void resumeInterstitialAdTimer(final long milliseconds) {
        // Marks the countdown as running and stores the starting time before creating and starting
        // the timer, so an immediate onPause still has a valid value to resume from.
        interstitialTimerIsInProgress = true;
        interstitialTimerMilliseconds = milliseconds;
        createInterstitialAdTimer(interstitialTimerMilliseconds);
        interstitialCountDownTimer.start();
    }






    /**
     * Loads a rewarded ad if none is loaded yet.
     */
    private void loadRewardedAd() {
        // Requests a new rewarded ad only when none is held; isLoading stays true until the load
        // callback fires either way.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    this,
                    getString(R.string.reward_video_ad_id),
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            rewardedAd = null;
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            isLoading = false;
                        }
                    });
        }
    }

    /** Shows the rewarded ad; earning the reward hides the watermark. */
    private void displayRewardedVideoAd() {
        // Without a loaded ad a toast reports an error and nothing is shown.
        if (rewardedAd == null) {
            // Show an error message.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Show the ad.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    // The reference is dropped on a failed show and on dismissal, since a rewarded
                    // ad cannot be shown twice; only dismissal loads the next one.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedAd();
                    }
                });
        // The watermark is hidden only when the reward is earned, not when the ad is merely shown
        // or closed early.
        rewardedAd.show(EditorActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        waterMark.setVisibility(View.GONE);
                    }
                });
    }



    /** Pauses the countdown timer. */
    private void pauseTime() {
        // Cancels the running countdown; timeRemaining keeps the seconds left from the last tick,
        // which resumeTime restarts from.
        countDownTimer.cancel();
        timePaused = true;
    }
    /** Resumes the countdown timer. */
    private void resumeTime() {
        // Restarts from the stored seconds; for example a pause at 6.4 seconds left resumes with
        // 7, because onTick rounds up.
        createTimer(timeRemaining);
        timePaused = false;
    }

    /** Starts the countdown timer. */
    private void startTime() {
        // Asks for a load when no ad is held and no load is running.
        if (rewardedAd == null && !isLoading) {
            loadRewardedAd();
        }
        // Starts a fresh ten-second countdown and clears both flags, so onResume will restart it
        // after a pause.
        createTimer(COUNTER_TIME);
        timePaused = false;
        timeOver = false;
    }

    /**
     * Creates and starts the countdown timer
     *
     * @param time time in seconds.
     */
    private void createTimer(final long time) {
        // Cancels the previous countdown before replacing it, so only one runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new CountDownTimer(time * 1000, 50) {
                    public void onTick(long millisUntilFinished) {
                        // Integer division plus one rounds up: 9,950 ms left gives 10, and 50 ms
                        // left gives 1.
                        timeRemaining = ((millisUntilFinished / 1000) + 1);
                    }

                    public void onFinish() {
                        // At the end, a loaded rewarded ad stops the cycle with timeOver; without
                        // one, startTime asks for a load if none is running and restarts the
                        // countdown, repeating every ten seconds until an ad is held.
                        if (rewardedAd != null) {
                            timeOver = true;
                        } else {
                            startTime();
                        }
                    }
                }.start();
    }


    @Override
    public void onPause() {
        // Pauses the banner and cancels both countdowns while the activity is in the background;
        // both timers are created in onCreate, so they exist here.
        if (adView != null) {
            adView.pause();
        }
        interstitialCountDownTimer.cancel();
        pauseTime();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner, restarts the interstitial countdown from its stored remainder if it
        // was still running, and restarts the rewarded countdown only if it was paused and had not
        // yet finished.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (interstitialTimerIsInProgress) {
            resumeInterstitialAdTimer(interstitialTimerMilliseconds);
        }

        if (!timeOver && timePaused) {
            resumeTime();
        }
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity goes away; both countdowns were already
        // cancelled in onPause, which runs before onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
