package com.zallaNor.LightLettersFrames.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** A round handle drawn at one corner of the selected sticker, with an event for its touches. */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTTOM = 2;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Moves the icon to its corner of the corners from Sticker.getCorners(). */
    void place(float[] corners) {
        // Corners are x, y pairs ordered left-top, right-top, right-bottom, so the pair starts at
        // index 0, 2 or 4. Any other gravity uses right-bottom.
        int i = gravity == LEFT_TOP ? 0 : gravity == RIGHT_TOP ? 2 : 4;
        x = corners[i];
        y = corners[i + 1];
    }

    /**
     * Tests against a circle around the last placed point, so place must have run with the current
     * corners.
     */
    boolean contains(float px, float py, float radius) {
        return Math.hypot(px - x, py - y) <= radius;
    }

    /** Draws a circle of the given radius at the icon's place, with the drawable inside it. */
    void draw(Canvas canvas, Paint circlePaint, float radius) {
        canvas.drawCircle(x, y, radius, circlePaint);
        // The drawable fills a square reaching 70% of the radius from the centre: radius 45 gives
        // r 31 and a 62 px square.
        int r = (int) (radius * 0.7f);
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
