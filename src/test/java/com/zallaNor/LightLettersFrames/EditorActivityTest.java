package com.zallaNor.LightLettersFrames;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.CropView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zallaNor.LightLettersFrames.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;

/**
 * Native graphics give bitmaps real pixels. The crop and save tests read pixel colours and decoded
 * sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    private ActivityController<EditorActivity> controller;

    // E1: the start picker (count 1 letters, count 2 words) and the Letters/Words views open the
    // frame pickers, and the picked frame shows in Image_main.
    @Test
    public void framePickersSetTheMainImage() {
        EditorActivity e = editor(1);
        pickFrame(e, FramesLettersActivity.class, R.id.frameL3, R.drawable.frame_letter3);
        click(e, "framesWordsFun");
        pickFrame(e, FramesActivity.class, R.id.frameW2, R.drawable.frame_word2);
        click(e, "framesFun");
        pickFrame(e, FramesLettersActivity.class, R.id.frameL4, R.drawable.frame_letter4);
        pickFrame(editor(2), FramesActivity.class, R.id.frameW4, R.drawable.frame_word4);
    }

    // E6: gallery pick -> crop screen, bottom-right corner dragged to the middle -> photo1 holds
    // only the left (blue) half of the blue/orange photo.
    @Test
    public void galleryPhotoIsCroppedIntoPhoto1() throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        EditorActivity e = editor(1);
        galleryResult(e, newImage());
        Activity crop = startedCrop(e);
        CropView frame = first(crop.getWindow().getDecorView(), CropView.class);
        // Bitmap points: the bottom-right corner (40, 30) and the middle of the bottom edge (20,
        // 30). The image matrix maps them to view coordinates for the touch.
        float[] corner = {40, 30, 20, 30};
        frame.getImageMatrix().mapPoints(corner);
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, corner[0], corner[1]));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, corner[2], corner[3]));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, corner[2], corner[3]));
        // The first Button found depth-first is tapped as Crop, as in crop().
        first(crop.getWindow().getDecorView(), Button.class).performClick();
        deliver(crop, e);
        // Cropping to the left half leaves 20x30.
        Bitmap photo = assertPhoto(e, 20);
        for (int x : new int[] {0, 19}) {
            // 0x33 red and 0xCC blue are channels of the left half's 0xFF3366CC. The delta of 16
            // allows for resampling and compression.
            assertEquals(0x33, Color.red(photo.getPixel(x, 15)), 16);
            assertEquals(0xCC, Color.blue(photo.getPixel(x, 15)), 16);
        }
    }

    // E6 rule: without the storage / camera permission the sources ask for it instead of opening,
    // and open once it is granted, without replaying an earlier save.
    @Test
    public void photoSourcesAskForMissingPermissions() {
        // Same reset of the static FileProvider cache as in the camera test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        assertAsks(R.id.galleryId, READ_EXTERNAL_STORAGE, Intent.ACTION_CHOOSER);
        assertAsks(R.id.cameraId, CAMERA, MediaStore.ACTION_IMAGE_CAPTURE);
    }

    // E6: camera capture into the FileProvider uri -> crop screen -> photo1.
    @Test
    public void cameraPhotoIsCroppedIntoPhoto1() throws Exception {
        // FileProvider caches its roots statically, but each Robolectric test has its own files dir.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        grant(CAMERA);
        EditorActivity e = editor(1);
        openPhotoSource(e, R.id.cameraId);
        IntentForResult capture = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture Uri must come from the app's FileProvider authority.
        assertEquals("com.zallaNor.LightLettersFrames.provider", out.getAuthority());
        // Writes the photo where the camera app would, before the result is delivered.
        writePng(out);
        shadowOf(e).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(e);
        // No crop drag here, so photo1 keeps the full 40x30 image.
        assertPhoto(e, 40);
    }

    // E6 rule: an unreadable photo makes the crop screen fail, and the editor toasts its error.
    @Test
    public void cropErrorIsToasted() {
        grant(READ_EXTERNAL_STORAGE);
        EditorActivity e = editor(1);
        // A file Uri that was never written.
        galleryResult(e, Uri.fromFile(new File(e.getCacheDir(), "missing.png")));
        Activity crop = startedCrop(e);
        // The crop screen fails during setup, before any tap.
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).getResultCode());
        deliver(crop, e);
        String message = UCrop.getError(shadowOf(crop).getResultIntent()).getMessage();
        assertNotNull(message);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A failed crop leaves photo1 empty.
        assertNull(((ImageView) e.findViewById(R.id.photo1)).getDrawable());
    }

    // E6: one finger drags the photo, two fingers zoom it; editPhotoFun toggles the photo panel.
    @Test
    public void photoGesturesMoveAndZoomIt() throws Exception {
        EditorActivity e = editor(1);
        pickFromGallery(e);
        ImageView photo = e.findViewById(R.id.photo1);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A one-finger drag by (30, -10) moves the translation by the same amount.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 90));
        float[] m = matrixOf(photo);
        assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(-10f, m[Matrix.MTRANS_Y], 0.01f);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Two fingers 100 px apart; spreading them to 200 px apart doubles the scale.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertEquals(2f, matrixOf(photo)[Matrix.MSCALE_X], 0.01f);
        // The sticker layer is locked while the photo is being edited.
        assertTrue(((StickerView) e.findViewById(R.id.sticker_view)).isLocked());

        View panel = e.findViewById(R.id.linEditPhoto);
        click(e, "editPhotoFun");
        assertEquals(View.GONE, panel.getVisibility());
        click(e, "editPhotoFun");
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    // E7 rule: without the storage permission Save asks for it and saves nothing; the grant
    // replays the save.
    @Test
    public void saveWaitsForStoragePermission() {
        EditorActivity e = editor(1);
        e.findViewById(R.id.butSaveId).performClick();
        assertRequested(e, WRITE_EXTERNAL_STORAGE);
        // Before the grant, nothing is saved and nothing is toasted.
        assertEquals(0, savedImages());
        assertNull(ShadowToast.getLatestToast());

        // The grant alone saves and opens SharePics, with no second tap.
        grantRequested(e, WRITE_EXTERNAL_STORAGE);
        assertEquals(SharePics.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, savedImages());
    }

    // E7: Save writes linImage as a PNG through MediaStore, toasts, opens SharePics on it and shows
    // an interstitial.
    @Test
    public void saveWritesImageAndOpensSharePics() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        EditorActivity e = editor(1);
        // Runs a second of queued main-thread work first, so the interstitial that Save shows has
        // had time to load.
        idleFor(1000);
        e.findViewById(R.id.butSaveId).performClick();
        Intent share = shadowOf(e).getNextStartedActivity();
        assertEquals(SharePics.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeStream(e.getContentResolver().openInputStream(share.getData()));
        View image = e.findViewById(R.id.linImage_Id);
        assertTrue(image.getWidth() > 0);
        // The saved PNG has exactly the size of the linImage view.
        assertEquals(image.getWidth(), saved.getWidth());
        assertEquals(image.getHeight(), saved.getHeight());
        assertEquals(1, savedImages());
        // The toast uses a custom view, so its text is read from R.id.toastId.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastId);
        assertEquals(e.getString(R.string.SavedImage), toast.getText().toString());
        // The interstitial that Save shows is found as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // E8: Share puts the image into MediaStore and opens SharePics, which shows it and shares it.
    @Test
    public void shareOpensSharePicsWhichSendsTheImage() {
        grant(WRITE_EXTERNAL_STORAGE);
        EditorActivity e = editor(1);
        click(e, "shareImage");
        Intent open = shadowOf(e).getNextStartedActivity();
        assertEquals(SharePics.class.getName(), open.getComponent().getClassName());
        Uri uri = open.getData();
        SharePics pics = Robolectric.buildActivity(SharePics.class, open).setup().get();
        assertNotNull(((ImageView) pics.findViewById(R.id.sharedImageId)).getDrawable());
        pics.findViewById(R.id.shareButId).performClick();
        Intent chooser = shadowOf(pics).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // E9: the watermark's reward dialog plays the rewarded ad; closing it hides the watermark.
    @Test
    public void rewardedAdRemovesWatermark() {
        EditorActivity e = editor(1);
        idleFor(1000);
        View mark = e.findViewById(R.id.waterMarkId);
        watch(mark);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is a plain Dialog, not the AlertDialog that offered it.
        assertFalse(ad instanceof AlertDialog);
        assertTrue(ad.isShowing());
        ad.dismiss();
        // The watermark is hidden only after the dismissal has been processed.
        idle();
        assertEquals(View.GONE, mark.getVisibility());
    }

    // E9 rule: Watch before the rewarded ad loaded toasts the error and keeps the watermark.
    @Test
    public void watchWithoutAdToastsError() {
        EditorActivity e = editor(1);
        View mark = e.findViewById(R.id.waterMarkId);
        watch(mark);
        assertEquals(e.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mark.getVisibility());

        // A failed load leaves no ad; the restarted countdown asks for a new one.
        idleFor(1000);
        // Clears the loaded ad by reflection; 11 s of looper time then lets the countdown load a
        // new one for Watch.
        ReflectionHelpers.setField(e, "rewardedAd", null);
        idleFor(11000);
        watch(mark);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    // E9: showAdsId shows the loaded interstitial.
    @Test
    public void showAdsShowsInterstitial() {
        EditorActivity e = editor(1);
        idleFor(1000);
        e.findViewById(R.id.showAdsId).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // E10: back closes the open text panel; otherwise the exit dialog: exit keeps editing, rate
    // shows an interstitial and closes the editor.
    @Test
    public void backClosesPanelThenAsksToLeave() {
        EditorActivity e = editor(1);
        idleFor(1000);
        View panel = e.findViewById(R.id.contextOfTextId);
        click(e, "addTextFun");
        assertEquals(View.VISIBLE, panel.getVisibility());
        e.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        // Back with the panel open closes only the panel and shows no exit dialog.
        assertNull(ShadowDialog.getLatestDialog());

        e.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        // Exit closes the dialog and keeps the editor running.
        assertFalse(e.isFinishing());

        e.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        // Rate shows an interstitial while the editor finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(e.isFinishing());
    }

    // E10: pause and resume with the banner loaded keep the banner and let the countdowns run on.
    @Test
    public void pauseAndResumeKeepTheBanner() {
        EditorActivity e = editor(1);
        controller.pause().resume();
        idleFor(11000);
        ViewGroup banner = e.findViewById(R.id.endLayout1Id);
        // After resume, the banner holds exactly one AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    private Intent start(int count) {
        // "count" picks the start picker: 1 for letters, 2 for words.
        return new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("count", count);
    }

    /** Starts the editor as MainActivity does, laid out and focused as on a device. */
    private EditorActivity editor(int count) {
        controller = Robolectric.buildActivity(EditorActivity.class, start(count)).setup();
        idle();
        // Focus is given only after the first idle, so the setup work queued by layout has already
        // run.
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** Clicks the view whose android:onClick names the given method. */
    private static void click(Activity a, String method) {
        View v = byOnClick(a.getWindow().getDecorView(), method);
        assertNotNull(method, v);
        v.performClick();
        idle();
    }

    private static View byOnClick(View v, String method) {
        // Reads View's private fields: mListenerInfo is null when no listener was set, and
        // android:onClick installs a DeclaredOnClickListener that holds the method name.
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        Object listener = info == null ? null : ReflectionHelpers.getField(info, "mOnClickListener");
        if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
                && method.equals(ReflectionHelpers.getField(listener, "mMethodName"))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byOnClick(((ViewGroup) v).getChildAt(i), method);
                // Depth-first; the first match wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Checks the next picker started, picks a frame in it and hands the result back. */
    private static void pickFrame(EditorActivity e, Class<? extends Activity> picker, int frame, int drawable) {
        IntentForResult request = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, request.intent).setup().get();
        p.findViewById(frame).performClick();
        // Hands back the picker's own result code and intent, as the system would.
        shadowOf(e).receiveResult(request.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        ImageView main = e.findViewById(R.id.Image_main);
        // getCreatedFromResId shows which drawable resource made the ImageView's drawable.
        assertEquals(drawable, shadowOf(main.getDrawable()).getCreatedFromResId());
    }

    /** After a save, checks that the source asks for the permission, then opens once it is granted. */
    private void assertAsks(int source, String permission, String opens) {
        grant(WRITE_EXTERNAL_STORAGE);
        EditorActivity e = editor(1);
        // Saves first so the test can check that the grant does not replay the save; the saved
        // count must stay the same.
        e.findViewById(R.id.butSaveId).performClick();
        int saved = savedImages();
        // Drops the activities the save started, so the next one checked is the permission
        // request.
        shadowOf(e).clearNextStartedActivities();
        openPhotoSource(e, source);
        assertRequested(e, permission);
        grantRequested(e, permission);
        assertEquals(opens, shadowOf(e).getNextStartedActivity().getAction());
        assertEquals(saved, savedImages());
    }

    /** The user grants the permission that the editor last asked for. */
    private static void grantRequested(EditorActivity e, String permission) {
        grant(permission);
        // Grants in the shadow app first, then delivers the result with the editor's own request
        // code.
        e.onRequestPermissionsResult(shadowOf(e).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void assertRequested(Activity a, String permission) {
        assertEquals(permission, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request also shows up as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** Opens the photo source dialog from img4 and taps gallery or camera in it. */
    private static void openPhotoSource(EditorActivity e, int source) {
        click(e, "addPhotoFun");
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        idle();
    }

    /** Gallery: opens the picker and returns picked to the editor. */
    private static void galleryResult(EditorActivity e, Uri picked) {
        openPhotoSource(e, R.id.galleryId);
        IntentForResult chooser = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        shadowOf(e).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static void pickFromGallery(EditorActivity e) throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        galleryResult(e, newImage());
        crop(e);
    }

    /** Builds the crop screen the editor started. */
    private static Activity startedCrop(EditorActivity e) {
        // Peeks so the request stays queued for deliver to take afterwards.
        Intent intent = shadowOf(e).peekNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
    }

    /** Taps Crop on the started crop screen and hands its result back. */
    private static void crop(EditorActivity e) {
        Activity crop = startedCrop(e);
        first(crop.getWindow().getDecorView(), Button.class).performClick();
        deliver(crop, e);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T b = first(((ViewGroup) v).getChildAt(i), type);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Hands the finished activity's result back to the editor's pending request. */
    private static void deliver(Activity from, EditorActivity e) {
        // Takes the request the editor is waiting on; the result is matched to it by its intent.
        IntentForResult request = shadowOf(e).getNextStartedActivityForResult();
        shadowOf(e).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static Bitmap assertPhoto(EditorActivity e, int width) {
        Bitmap photo = ((BitmapDrawable) ((ImageView) e.findViewById(R.id.photo1)).getDrawable()).getBitmap();
        assertEquals(width, photo.getWidth());
        // The height is 30 in every case, since the crop only narrows the image.
        assertEquals(30, photo.getHeight());
        return photo;
    }

    /** A 40x30 PNG, left half blue and right half orange, in MediaStore, as a gallery would hand it over. */
    private static Uri newImage() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // A gallery hands over a content Uri, so this adds a real MediaStore row, which
        // savedImages also counts.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePng(uri);
        return uri;
    }

    private static void writePng(Uri uri) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        Canvas right = new Canvas(bitmap);
        // The clip limits the second fill to x 20..40, the right half.
        right.clipRect(20, 0, 40, 30);
        right.drawColor(0xFFFF9900);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int savedImages() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Counts every image row, including test-made ones; a null cursor counts as none.
            return c == null ? 0 : c.getCount();
        }
    }

    /** Opens the reward dialog from the watermark and taps Watch. */
    private static void watch(View mark) {
        mark.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button is Watch.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds one x, y pair per pointer; pointer i gets id i.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and precision is 1. The action carries no pointer index, so
        // ACTION_POINTER_DOWN refers to pointer 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] matrixOf(ImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        return values;
    }
}
