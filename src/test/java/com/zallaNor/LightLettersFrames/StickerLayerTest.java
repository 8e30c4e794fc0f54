/*
 * Covers the sticker layer of EditorActivity through real clicks and synthetic touch gestures.
 * Each test first calls addSticker, which clicks the "Stickers" view, runs the StickerActivity it
 * started and sends the picker's result back to the editor. drag and send then build down, move
 * and up events on a shared fake clock. Tests read sticker corners as x,y pairs: k[0..1] left-top,
 * k[2..3] right-top and k[4..5] the icon the zoom test drags.
 */
package com.zallaNor.LightLettersFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zallaNor.LightLettersFrames.sticker.DrawableSticker;
import com.zallaNor.LightLettersFrames.sticker.Sticker;
import com.zallaNor.LightLettersFrames.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StickerLayerTest {
    private EditorActivity editor;
    private StickerView layer;
    /**
     * Fake event clock; each drag moves it 1000 ms forward, so every gesture is separate and event
     * times only increase.
     */
    private long time;
    /**
     * Shared by every event of one gesture, so the move and the up belong to the same down.
     */
    private long downTime;

    @Before
    public void openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("count", 1);
        ActivityController<EditorActivity> controller =
                Robolectric.buildActivity(EditorActivity.class, intent).setup();
        // setup() does not report window focus, so focus is given here before the tests run;
        // idle() then runs whatever that posted.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        editor = controller.get();
        layer = editor.findViewById(R.id.sticker_view);
    }

    // E5: stickersFun opens StickerActivity; bg0 returns sticker39 and the layer adds it as a DrawableSticker
    @Test
    public void pickedStickerJoinsTheLayer() {
        Sticker sticker = addSticker();
        assertTrue(sticker instanceof DrawableSticker);
        // The sticker is added at the drawable's own intrinsic width, with no scaling.
        assertEquals(ContextCompat.getDrawable(editor, R.drawable.sticker39).getIntrinsicWidth(),
                sticker.getWidth());
    }

    // E5 rules: a tap selects, a drag moves, the constrained layer keeps the sticker inside, a touch on empty space is not taken
    @Test
    public void tapSelectsDragMovesEmptySpaceIsNotTaken() {
        Sticker sticker = addSticker();
        PointF c = sticker.getCenter();
        // A tap at (5, 5) is away from the sticker, so a false return means the layer let the
        // event pass.
        assertFalse(drag(layer, 5, 5, 5, 5)); // not taken, so the parent passes it on to the photo
        assertNull(layer.getCurrentSticker());
        assertTrue(drag(layer, c.x, c.y, c.x, c.y));
        assertSame(sticker, layer.getCurrentSticker());
        // A move of (+30, +20) from the centre should shift the centre by exactly that much,
        // within half a pixel.
        drag(layer, c.x, c.y, c.x + 30, c.y + 20);
        assertEquals(c.x + 30, sticker.getCenter().x, 0.5f);
        assertEquals(c.y + 20, sticker.getCenter().y, 0.5f);

        c = sticker.getCenter();
        // A pull far up and to the right is clamped, so the right-top corner ends on the layer's
        // right edge and at y = 0.
        drag(layer, c.x, c.y, c.x + 5000, c.y - 5000);
        float[] k = sticker.getCorners();
        assertEquals(layer.getWidth(), k[2], 0.5f);
        assertEquals(0, k[3], 0.5f);
    }

    // E5: imageId locks the layer (no touch taken, sticker stays) and a second click unlocks it
    @Test
    public void lockedLayerTakesNoTouch() {
        Sticker sticker = addSticker();
        PointF c = sticker.getCenter();
        View lock = editor.findViewById(R.id.imageId);
        // The first click locks the layer: the drag is refused and the centre does not move. The
        // second click unlocks it.
        lock.performClick();
        assertFalse(drag(layer, c.x, c.y, c.x + 30, c.y + 30));
        assertEquals(c.x, sticker.getCenter().x, 0.5f);
        lock.performClick();
        assertTrue(drag(layer, c.x, c.y, c.x + 30, c.y + 30));
        assertEquals(c.x + 30, sticker.getCenter().x, 0.5f);
    }

    // E5: corner icons: right-top flips, right-bottom dragged outward zooms, left-top deletes
    @Test
    public void cornerIconsFlipZoomAndDelete() {
        Sticker sticker = addSticker();
        float[] k = sticker.getCorners();
        // A tap on the right-top corner hits its icon, which is taken and flips the sticker.
        assertTrue(drag(layer, k[2], k[3], k[2], k[3]));
        assertTrue(sticker.isFlippedHorizontally());

        float width = k[2] - k[0];
        drag(layer, k[4], k[5], k[4] + 24, k[5] + 24);
        k = sticker.getCorners();
        // A 24-pixel diagonal pull is expected to make the sticker 1.5 times as wide, within 1 px.
        assertEquals(width * 1.5f, k[2] - k[0], 1f);

        PointF c = sticker.getCenter();
        // A tap on the left-top icon deletes the sticker, so nothing is selected and a tap at its
        // old centre is refused.
        drag(layer, k[0], k[1], k[0], k[1]);
        assertNull(layer.getCurrentSticker());
        assertFalse(drag(layer, c.x, c.y, c.x, c.y));
    }

    private Sticker addSticker() {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "Stickers", ignoring case; the
        // first match is clicked.
        editor.getWindow().getDecorView().findViewsWithText(found, "Stickers",
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        IntentForResult sent;
        // Skips other activities started for a result until StickerActivity comes up. If none is
        // queued, sent becomes null and the test fails here.
        do {
            sent = shadowOf(editor).getNextStartedActivityForResult();
        } while (!sent.intent.getComponent().getClassName().equals(StickerActivity.class.getName()));
        StickerActivity picker =
                Robolectric.buildActivity(StickerActivity.class, sent.intent).setup().get();
        picker.findViewById(R.id.bg0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(R.drawable.sticker39, shadowOf(picker).getResultIntent().getIntExtra("image", 0));
        // Hands the picker's code and intent to the editor's onActivityResult; idle() lets any
        // posted work finish so the new sticker is current.
        shadowOf(editor).receiveResult(sent.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return layer.getCurrentSticker();
    }

    /** Down at (x, y), one move and up at (toX, toY); returns whether the down was taken. */
    private boolean drag(View target, float x, float y, float toX, float toY) {
        time += 1000;
        downTime = time;
        boolean taken = send(target, MotionEvent.ACTION_DOWN, x, y);
        // The move comes 50 ms after the down, and the up shares the move's time and point.
        time += 50;
        send(target, MotionEvent.ACTION_MOVE, toX, toY);
        send(target, MotionEvent.ACTION_UP, toX, toY);
        return taken;
    }

    private boolean send(View target, int action, float x, float y) {
        // Meta state is 0. dispatchTouchEvent sends the event through the view's listeners and
        // onTouchEvent, and its return value reports whether the event was taken. recycle() gives
        // the event back to the pool once the return value is read.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        boolean taken = target.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }
}
