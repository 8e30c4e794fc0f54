/*
 * Robolectric tests that drive MainActivity through its home screen, permission request, ad flow,
 * privacy link and back dialog. Each test builds a fresh activity with start(), which drains the
 * main looper so work posted during creation has run before any assertion. Dialogs are found
 * through ShadowDialog as the latest one shown, so helpers snapshot it before a click to prove a
 * new one appeared. Locale tests change the JVM default and restore it in finally so later tests
 * keep their locale.
 */
package com.zallaNor.LightLettersFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // H1: buttons, underlined privacy text, banner AdView, camera+storage request and the consent form
    @Test
    public void startShowsHomeBannerConsentAndAsksPermissions() {
        // Because start() already idled the looper, the permission request and consent form posted
        // during creation can be checked directly here.
        MainActivity main = start();
        assertEquals("Letters", text(main, R.id.lettersButId));
        assertEquals("Words", text(main, R.id.wordsButId));
        TextView privacy = main.findViewById(R.id.privacyPolicy);
        assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        ViewGroup banner = main.findViewById(R.id.endLayout1Id);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // assertArrayEquals compares by position, so CAMERA must be requested before
        // WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // An interrupted request comes back with no results.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
    }

    // H1 rule: with CAMERA already granted nothing is requested
    @Test
    public void grantedCameraAsksNothing() {
        // Granting before start() lets the activity's creation-time check see CAMERA held; the
        // test expects no request at all even though storage stays ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    // H2+H3: Letters opens the editor with count=1, Words with count=2, each followed by the loaded interstitial
    @Test
    public void modeButtonsOpenEditorThenInterstitial() {
        MainActivity main = start();
        Dialog ad = clickAfterAdLoads(main, R.id.lettersButId, 1);
        // The first ad is dismissed so that the Words click must show a dialog of its own, which
        // assertNotSame then checks.
        ad.dismiss();
        assertNotSame(ad, clickAfterAdLoads(main, R.id.wordsButId, 2));
    }

    // H4: the privacy text opens the privacy-policy address
    @Test
    public void privacyTextOpensPolicy() {
        MainActivity main = start();
        main.findViewById(R.id.privacyPolicy).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://apps.example/privacy-policy"), view.getData());
    }

    // H5: back opens rate_app; cancel closes it, rate opens the store page and closes it, exit finishes
    @Test
    public void backDialogCancelRateAndExit() {
        MainActivity main = start();
        // Each round calls back() again because cancel and rate both close the dialog; back()
        // fails at once if nothing is showing.
        Dialog dialog = back(main);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = back(main);
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id="
                + "com.zallaNor.LightLettersFrames"), store.getData());
        // Rate must leave the activity running; only the exit button finishes it.
        assertFalse(main.isFinishing());

        back(main).findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    // H5 rule: under Arabic the dialog background is rate_bg_ar
    @Test
    public void arabicBackDialogGetsArabicBackground() {
        MainActivity main = start();
        Locale before = Locale.getDefault();
        // The locale is switched after start(), so only the dialog that back() builds sees Arabic.
        Locale.setDefault(new Locale("ar"));
        try {
            Dialog dialog = back(main);
            // getCreatedFromResId reports the drawable resource the background came from, so the
            // check compares resource ids, not pixels.
            assertEquals(R.drawable.rate_bg_ar, shadowOf(
                    dialog.findViewById(R.id.lin_bg).getBackground()).getCreatedFromResId());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * setup() takes the activity through create, start and resume; idling then runs anything those
     * steps posted.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Waits for the interstitial, clicks the button, checks the editor intent and returns the new ad dialog. */
    private static Dialog clickAfterAdLoads(MainActivity main, int button, int count) {
        // Advancing the paused looper's clock by 1000 ms runs delayed tasks scheduled within that
        // time, so the interstitial's load has been handled before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Snapshot of the latest dialog so the one the click opens can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(button).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // getIntExtra falls back to 0, which equals neither 1 nor 2, so an intent missing the
        // extra fails here.
        assertEquals(count, editor.getIntExtra("count", 0));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(before, ad);
        assertTrue(ad.isShowing());
        return ad;
    }

    private static Dialog back(MainActivity main) {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
