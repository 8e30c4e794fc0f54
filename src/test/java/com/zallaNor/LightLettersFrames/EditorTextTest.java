package com.zallaNor.LightLettersFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zallaNor.LightLettersFrames.sticker.Sticker;
import com.zallaNor.LightLettersFrames.sticker.StickerView;
import com.zallaNor.LightLettersFrames.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Locale;

// TextSticker has no getters for colour, font or background, so these tests compare what the
// sticker draws (the user's view of it) with a reference TextSticker or with pixel colours.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {
    private EditorActivity activity;
    private StickerView layer;

    /**
     * Opens the editor in count=1 mode and gives it window focus. The idle runs work posted during
     * setup before the sticker layer is looked up.
     */
    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("count", 1);
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        idle();
        layer = activity.findViewById(R.id.sticker_view);
    }

    /**
     * The main looper is paused under Robolectric, so posted work from clicks and dialogs runs
     * only when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Acts on the most recently shown dialog, so call it straight after the click that opens one.
     * The dialog is returned so the caller can check it closed.
     */
    private static Dialog typeInDialog(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    /**
     * Relies on Done making the new sticker the layer's current sticker.
     */
    private TextSticker addText(String text) {
        click(R.id.addTextButId);
        typeInDialog(text, R.id.doneId);
        return (TextSticker) layer.getCurrentSticker();
    }

    // Draws the sticker in its own 600x300 box, as the layer shows it.
    private static Bitmap render(Sticker sticker) {
        // The inverse of the sticker's own matrix cancels its placement on the layer. Two stickers
        // at different spots then compare equal when they draw alike.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix inverse = new Matrix();
        sticker.getMatrix().invert(inverse);
        canvas.concat(inverse);
        sticker.draw(canvas);
        return bitmap;
    }

    /**
     * The text is checked first so a wrong text fails with a clear message, not as a pixel
     * mismatch.
     */
    private void assertDrawnAs(String text, int color, Typeface font) {
        TextSticker expected = new TextSticker(activity).setText(text).setTextColor(color)
                .setTypeface(font).resizeText();
        Sticker actual = layer.getCurrentSticker();
        assertEquals(text, ((TextSticker) actual).getText());
        assertTrue("drawn in another colour or font", render(actual).sameAs(render(expected)));
    }

    // The background only: the top edge of the box, away from the centred text and the corners.
    private int backgroundPixel() {
        return render(layer.getCurrentSticker()).getPixel(300, 8);
    }

    /**
     * Both events share the down time and are 10 ms apart, which makes a tap, not a long press.
     * The caller passes the time so a second tap can land inside the double-tap window.
     */
    private void tap(PointF p, long time) {
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    // E2: Done adds the typed text as the selected TextSticker in the current colour and font.
    @Test
    public void doneAddsTextInCurrentColourAndFont() {
        start();
        click(R.id.addTextButId);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(typeInDialog("Hello", R.id.doneId).isShowing());
        assertDrawnAs("Hello", ContextCompat.getColor(activity, R.color.colorAccent), EditorActivity.custom_font);
    }

    // E2: Cancel closes the dialog and adds nothing; blank text with Done adds nothing.
    @Test
    public void cancelAndBlankTextAddNothing() {
        start();
        click(R.id.addTextButId);
        assertFalse(typeInDialog("Hello", R.id.cancelId).isShowing());
        assertNull(layer.getCurrentSticker());
        click(R.id.addTextButId);
        assertFalse(typeInDialog("   ", R.id.doneId).isShowing());
        assertNull(layer.getCurrentSticker());
    }

    // E2: a tap on a text sticker opens the text panel; a double tap edits its text.
    @Test
    public void tapOpensPanelAndDoubleTapReplacesText() {
        start();
        PointF centre = addText("Hello").getCenter();
        assertFalse(visible(R.id.contextOfTextId));
        long t = SystemClock.uptimeMillis();
        tap(centre, t);
        assertTrue(visible(R.id.contextOfTextId));
        // Captured so the check below proves the double tap opened a new dialog rather than
        // leaving an old one in place.
        Dialog before = ShadowDialog.getLatestDialog();
        // Half the double-tap timeout after the first tap, so the two taps count as a double tap.
        tap(centre, t + ViewConfiguration.getDoubleTapTimeout() / 2);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit != before && edit.isShowing());
        assertEquals("Hello", ((EditText) edit.findViewById(R.id.editText)).getText().toString());
        typeInDialog("World", R.id.doneId);
        Sticker current = layer.getCurrentSticker();
        assertEquals("World", ((TextSticker) current).getText());
        // Replaced, not added: with the layer locked (no border), it draws the new sticker only.
        click(R.id.imageId);
        // The whole layer and the current sticker alone are drawn on equal-size bitmaps. They
        // match only if the old "Hello" sticker is gone.
        Bitmap shown = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(shown));
        Bitmap only = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        current.draw(new Canvas(only));
        assertTrue(shown.sameAs(only));
    }

    // E3: addTextFun toggles the panel; its buttons show their sub-panels and font lists.
    @Test
    public void textPanelButtonsShowSubPanels() {
        start();
        ArrayList<View> found = new ArrayList<>();
        // The toggle has no id here, so it is found by its visible "Text" label among clickable
        // views. This assumes the English label and that the first match is the toggle.
        activity.getWindow().getDecorView().findViewsWithText(found, "Text", View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.hasOnClickListeners());
        View addTextFun = found.get(0);
        addTextFun.performClick();
        assertTrue(visible(R.id.contextOfTextId));
        click(R.id.typeFontButId);
        assertTrue(visible(R.id.linTypeFontId));
        click(R.id.colorFontButId);
        // The colour button hides the font list and the seekbar. The background button below also
        // shows the seekbar.
        assertTrue(visible(R.id.linColorId) && !visible(R.id.linTypeFontId) && !visible(R.id.RelForSeekBarId));
        click(R.id.bgFontButId);
        assertTrue(visible(R.id.linColorId) && visible(R.id.RelForSeekBarId));
        click(R.id.typeFontButId);
        click(R.id.EnButId);
        assertTrue(visible(R.id.linEnglishFontsId) && !visible(R.id.linArabicFontsId));
        click(R.id.arButId);
        assertTrue(visible(R.id.linArabicFontsId) && !visible(R.id.linEnglishFontsId));
        addTextFun.performClick();
        assertFalse(visible(R.id.contextOfTextId));
    }

    // E3: a font entry applies its typeface to the selected text and to the next new text.
    @Test
    public void fontEntryAppliesToSelectedAndNewText() {
        start();
        addText("Hello");
        click(R.id.typeFontButId);
        click(R.id.EnButId);
        // The font is read from the entry itself before the click, so the check does not depend on
        // which typeface the entry uses.
        Typeface font = ((TextView) activity.findViewById(R.id.enFont3)).getTypeface();
        click(R.id.enFont3);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        assertDrawnAs("Hello", accent, font);
        // The chosen font stays in effect, so text added afterwards uses it too.
        addText("Next");
        assertDrawnAs("Next", accent, font);
    }

    // E4: a palette entry recolours the text, or in background mode tints the bg_text background,
    // whose opacity the seekbar then sets (40 -> alpha 100), keeping its tint.
    @Test
    public void paletteColoursTextOrBackgroundAndSeekbarSetsOpacity() {
        start();
        addText("Hi");
        // A new text sticker starts with a fully transparent background.
        assertEquals(0, Color.alpha(backgroundPixel()));
        click(R.id.colorFontButId);
        click(R.id.color10);
        assertDrawnAs("Hi", Color.parseColor("#64b5f6"), EditorActivity.custom_font);
        click(R.id.bgFontButId);
        click(R.id.color10);
        assertEquals(Color.parseColor("#64b5f6"), backgroundPixel());
        ((SeekBar) activity.findViewById(R.id.seekbarColor)).setProgress(40);
        idle();
        int background = backgroundPixel();
        // The white bg_text shape draws alpha 100 as 255 * 100 >> 8 = 99.
        assertEquals(255 * 100 >> 8, Color.alpha(background));
        // getPixel un-premultiplies a half-transparent pixel, so colour channels may round off by
        // a step or two.
        assertEquals(0x64, Color.red(background), 2);
        assertEquals(0xf6, Color.blue(background), 2);
    }

    // E4: the colour picker's OK applies its colour (here to the background, in background mode).
    @Test
    public void colourPickerOkAppliesColour() {
        start();
        addText("Hi");
        click(R.id.bgFontButId);
        click(R.id.chooseColorId);
        // OK is pressed without picking anything, so the picker's starting colour is applied. That
        // colour is expected to be colorAccent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), backgroundPixel());
    }

    // E4 rule: with no text selected a palette entry toasts, in Arabic under an Arabic locale.
    @Test
    public void paletteWithoutTextToastsInDeviceLanguage() {
        start();
        click(R.id.color10);
        assertEquals("Select or add item first", ShadowToast.getTextOfLatestToast());
        // The default locale is restored in finally so later tests keep the English strings.
        Locale saved = Locale.getDefault();
        try {
            // Only the JVM default locale changes, not the resources configuration. This passes
            // only if the message is chosen from Locale.getDefault() at click time.
            Locale.setDefault(new Locale("ar"));
            click(R.id.color10);
            assertEquals("حدد أو أضف النص أولاً", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
