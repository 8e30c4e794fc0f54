package com.zallaNor.LightLettersFrames.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * An item on the sticker layer. It draws in its own box from (0, 0) to (width, height), and its
 * matrix places that box on the view. A horizontal flip mirrors the content inside the box.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in the sticker's own coordinates. */
    protected abstract void drawContent(Canvas canvas);

    /** Draws the sticker on the view's canvas through its matrix and flip. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            // Mirrors around the box centre inside the matrix. The content stays in the same box,
            // so corners, icons and hit tests do not change with the flip.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The live matrix from the sticker's box to the view. */
    public Matrix getMatrix() {
        // Changing this matrix moves the sticker directly. setMatrix copies values in instead.
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
    }

    /** Whether the view point (x, y) lies inside the sticker's box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one with zero scale, has no inverse. Such a sticker is never
        // hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Points on the edges count as inside.
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    /** The box corners on the view as x, y pairs: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners);
        return corners;
    }

    /** The box centre on the view. */
    public PointF getCenter() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }
}
