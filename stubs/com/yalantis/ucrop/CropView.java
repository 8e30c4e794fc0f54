// Part of the working replacement for uCrop, written for this project because the uCrop version
// the app is written against is not served.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image fitted in the view with a crop frame over it. The frame is kept in the image's
 * own pixels and starts on the whole image. With free style on, a finger that goes down near a
 * corner moves that corner and one inside the frame moves the frame.
 */
public class CropView extends ImageView {

    private static final float TOUCH_DP = 24;
    private static final float MIN_SIZE_DP = 32;

    private final Bitmap bitmap;
    private final RectF frame;
    private final boolean freeStyle;
    private final Paint dimmedPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final float density;

    /** Corner being moved: bit 1 right side, bit 2 bottom side; MOVE_FRAME or NONE otherwise. */
    private int dragged = NONE;
    private static final int NONE = -1;
    private static final int MOVE_FRAME = 4;
    private float lastX;
    private float lastY;

    public CropView(Context context, Bitmap bitmap, boolean freeStyle,
                    int dimmedColor, int frameColor, int gridColor) {
        super(context);
        this.bitmap = bitmap;
        this.freeStyle = freeStyle;
        frame = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        density = context.getResources().getDisplayMetrics().density;
        dimmedPaint.setColor(dimmedColor);
        framePaint.setColor(frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(density);
        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(bitmap);
    }

    /** The framed part in the image's pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        frame.round(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF();
        Matrix toView = toView();
        toView.mapRect(image);
        toView.mapRect(shown, frame);
        canvas.drawRect(image.left, image.top, image.right, shown.top, dimmedPaint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, dimmedPaint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, dimmedPaint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, dimmedPaint);
        for (int i = 1; i < 3; i++) {
            float x = shown.left + shown.width() * i / 3;
            float y = shown.top + shown.height() * i / 3;
            canvas.drawLine(x, shown.top, x, shown.bottom, gridPaint);
            canvas.drawLine(shown.left, y, shown.right, y, gridPaint);
        }
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freeStyle) {
            return false;
        }
        Matrix toView = toView();
        Matrix toImage = new Matrix();
        toView.invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        float scale = toView.mapRadius(1);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = cornerAt(point[0], point[1], TOUCH_DP * density / scale);
            if (dragged == NONE && frame.contains(point[0], point[1])) {
                dragged = MOVE_FRAME;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != NONE) {
            if (dragged == MOVE_FRAME) {
                moveFrame(point[0] - lastX, point[1] - lastY);
            } else {
                moveCorner(point[0], point[1], Math.min(MIN_SIZE_DP * density / scale,
                        Math.min(bitmap.getWidth(), bitmap.getHeight())));
            }
            invalidate();
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            dragged = NONE;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    private Matrix toView() {
        Matrix matrix = new Matrix(getImageMatrix());
        // The drawable may be scaled from the bitmap's density to the screen's.
        matrix.preScale((float) getDrawable().getIntrinsicWidth() / bitmap.getWidth(),
                (float) getDrawable().getIntrinsicHeight() / bitmap.getHeight());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    /** The nearest corner within reach of (x, y), or NONE. */
    private int cornerAt(float x, float y, float reach) {
        int nearest = NONE;
        float best = reach;
        for (int corner = 0; corner < 4; corner++) {
            float distance = (float) Math.hypot(x - ((corner & 1) == 0 ? frame.left : frame.right),
                    y - ((corner & 2) == 0 ? frame.top : frame.bottom));
            if (distance <= best) {
                best = distance;
                nearest = corner;
            }
        }
        return nearest;
    }

    /** Moves the dragged corner to (x, y), keeping the frame on the image and min wide and high. */
    private void moveCorner(float x, float y, float min) {
        if ((dragged & 1) == 0) {
            frame.left = clamp(x, 0, frame.right - min);
        } else {
            frame.right = clamp(x, frame.left + min, bitmap.getWidth());
        }
        if ((dragged & 2) == 0) {
            frame.top = clamp(y, 0, frame.bottom - min);
        } else {
            frame.bottom = clamp(y, frame.top + min, bitmap.getHeight());
        }
    }

    /** Shifts the frame by (dx, dy) as far as the image's edges allow. */
    private void moveFrame(float dx, float dy) {
        frame.offset(clamp(dx, -frame.left, bitmap.getWidth() - frame.right),
                clamp(dy, -frame.top, bitmap.getHeight() - frame.bottom));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
