package com.zallaNor.LightLettersFrames.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Scales and rotates the selected sticker around its centre: the scale follows the finger's
 * distance from the centre and the rotation follows its angle, both relative to where it went down.
 */
public class ZoomIconEvent implements StickerIconEvent {
    private final Matrix startMatrix = new Matrix();
    private PointF centre;
    private float startDistance;
    private float startAngle;

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        Sticker sticker = view.getCurrentSticker();
        startMatrix.set(sticker.getMatrix());
        // The centre is taken once at down, so it stays fixed while the sticker scales and rotates
        // around it.
        centre = sticker.getCenter();
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        // The ratio of distances from the centre: 100 px away at down and 150 px now gives a scale
        // of 1.5.
        float scale = distance(event) / startDistance;
        Matrix matrix = view.getCurrentSticker().getMatrix();
        // Each move rebuilds from the down matrix, so scale and angle are relative to the down and
        // errors do not accumulate.
        matrix.set(startMatrix);
        matrix.postScale(scale, scale, centre.x, centre.y);
        // Angles are in degrees from atan2. A difference that crosses ±180 is off by 360, which is
        // the same rotation.
        matrix.postRotate(angle(event) - startAngle, centre.x, centre.y);
        view.invalidate();
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.notifyZoomFinished();
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - centre.x, event.getY() - centre.y);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - centre.y, event.getX() - centre.x));
    }
}
