package com.zallaNor.LightLettersFrames.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers that can be selected, dragged, and changed through the corner icons of the
 * selected sticker. A locked layer draws no border or icons and lets every touch through.
 */
public class StickerView extends FrameLayout {

    /** Reports what the user did to a sticker. */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /** Stickers in drawing order; the last one is on top. */
    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size, placed in onSizeChanged. */
    private final List<Sticker> unplaced = new ArrayList<>();
    /**
     * Icons are drawn and hit-tested in list order. On a down, the first icon whose circle holds
     * the point wins.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    /**
     * Null when nothing is selected. Set by addSticker, replace and a down on a sticker. Cleared
     * by a down on empty space and by removal.
     */
    private Sticker currentSticker;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener listener;

    // State of the touch in progress.
    private BitmapStickerIcon activeIcon;
    /**
     * The sticker touched at ACTION_DOWN. At that moment it is also the selected sticker.
     */
    private Sticker draggedSticker;
    /**
     * The dragged sticker's matrix at ACTION_DOWN. Each move rebuilds the matrix from it plus the
     * total offset, so errors do not build up.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private long downTime;
    /**
     * Set once the finger passes the touch slop, and stays set for the rest of the touch. A touch
     * that never passes it counts as a tap.
     */
    private boolean moved;
    // The last tap, for double taps.
    private Sticker lastTapSticker;
    private long lastTapUpTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 15 dp, e.g. 45 px at density 3.
        iconRadius = 15 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        // Black at alpha 0x99 (about 60% opaque), drawn behind the icon drawable.
        iconPaint.setColor(0x99000000);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** With true, a dragged sticker is kept inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** The selected sticker, or null when none is selected. */
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds a sticker in the middle of the view, scaled down to fit, and selects it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        // Before the first layout the size is 0, and place would divide by it. The sticker waits
        // in unplaced until onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void place(Sticker sticker) {
        // The scale never goes above 1, so small stickers keep their size. Example: a 600x300
        // sticker in a 400x800 view gets 400/600 = 0.667, ends up 400x200, and is placed at x 0, y
        // (800 - 200) / 2 = 300.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        // setScale resets the matrix first, so any earlier transform is dropped.
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves the waiting stickers waiting.
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    /**
     * Puts the given sticker in place of the selected one, centred where it was and with the same
     * scale, rotation and flip. The same object may be passed back after changing it. Does nothing
     * when no sticker is selected.
     */
    public void replace(Sticker sticker) {
        Sticker old = currentSticker;
        if (old == null) {
            return;
        }
        if (sticker != old) {
            Matrix matrix = new Matrix(old.getMatrix());
            // preTranslate works in the sticker's own units, before the old scale and rotation, so
            // the centres line up. Example: old 600x300, new 200x100 shifts by (200, 100), and the
            // new centre (100, 50) lands where (300, 150) was.
            matrix.preTranslate((old.getWidth() - sticker.getWidth()) / 2f,
                    (old.getHeight() - sticker.getHeight()) / 2f);
            sticker.setMatrix(matrix);
            sticker.setFlippedHorizontally(old.isFlippedHorizontally());
            // The new sticker takes the old one's place in the drawing order.
            stickers.set(stickers.indexOf(old), sticker);
            // A replaced sticker that is still waiting for a size keeps waiting, and place then
            // overwrites the copied matrix.
            if (unplaced.remove(old)) {
                unplaced.add(sticker);
            }
            currentSticker = sticker;
        }
        invalidate();
    }

    /** Removes the selected sticker and reports it as deleted. */
    void removeCurrentSticker() {
        Sticker sticker = currentSticker;
        stickers.remove(sticker);
        unplaced.remove(sticker);
        currentSticker = null;
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    /** Mirrors the selected sticker horizontally and reports it as flipped. */
    void flipCurrentSticker() {
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
        invalidate();
    }

    void notifyZoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers lie over the child views.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Stickers are drawn even when the layer is locked; only the border and icons are hidden.
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getCorners();
        // Four segments given as x0, y0, x1, y1 groups: top, right, bottom and left edges, closing
        // back at the left-top corner.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            // Icons follow the sticker's current corners on every draw, so they move, rotate and
            // scale with it.
            icon.place(c);
            icon.draw(canvas, iconPaint, iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a locked layer lets the touch reach the views below.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    activeIcon.getIconEvent().onActionMove(this, event);
                } else if (draggedSticker != null) {
                    drag(event);
                } else {
                    // A touch this view did not take on down is not consumed.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null) {
                    activeIcon.getIconEvent().onActionUp(this, event);
                } else if (draggedSticker != null) {
                    onUp(event);
                } else {
                    return false;
                }
                activeIcon = null;
                draggedSticker = null;
                return true;
            // Cancel clears the touch with no onActionUp, drag-finished or tap report. The sticker
            // stays where the last move left it.
            case MotionEvent.ACTION_CANCEL:
                activeIcon = null;
                draggedSticker = null;
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a touch is in
                // progress.
                return activeIcon != null || draggedSticker != null;
        }
    }

    /** Starts a touch on an icon of the selected sticker or on the topmost sticker under it. */
    private boolean onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downTime = event.getEventTime();
        moved = false;
        activeIcon = null;
        draggedSticker = null;
        // Icons are checked before stickers, so a handle that overlaps a sticker gets the touch.
        // An icon with no event is skipped.
        if (currentSticker != null) {
            float[] corners = currentSticker.getCorners();
            for (BitmapStickerIcon icon : icons) {
                // Placing here makes the hit test use the current corners, even if no draw has run
                // since the sticker changed.
                icon.place(corners);
                if (icon.getIconEvent() != null && icon.contains(downX, downY, iconRadius)) {
                    activeIcon = icon;
                    icon.getIconEvent().onActionDown(this, event);
                    return true;
                }
            }
        }
        // Searches from the end of the list, so the topmost sticker under the finger wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.contains(downX, downY)) {
                // Selecting a sticker does not change its drawing order.
                currentSticker = sticker;
                draggedSticker = sticker;
                downMatrix.set(sticker.getMatrix());
                if (listener != null) {
                    listener.onStickerTouchedDown(sticker);
                }
                invalidate();
                return true;
            }
        }
        // A down on empty space clears the selection and the pending double tap. It returns false,
        // so the rest of the touch is not delivered here.
        lastTapSticker = null;
        if (currentSticker != null) {
            currentSticker = null;
            invalidate();
        }
        return false;
    }

    /** Moves the touched sticker with the finger once it has passed the touch slop. */
    private void drag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // The sticker stays still until the finger is more than touchSlop from the down point.
        // After that it follows the full offset, including the slop distance.
        if (!moved && Math.hypot(dx, dy) <= touchSlop) {
            return;
        }
        moved = true;
        Matrix matrix = draggedSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            // The box is mapped to its axis-aligned bounds on the view. For a rotated sticker
            // these bounds are larger than the box.
            RectF bounds = new RectF(0, 0, draggedSticker.getWidth(), draggedSticker.getHeight());
            matrix.mapRect(bounds);
            // Left and top are checked first. Example: bounds from -30 to 170 move by +30; bounds
            // from 350 to 450 in a 400-wide view move by -50. A sticker wider than the view ends
            // with one edge on the view's edge and the other outside.
            float shiftX = bounds.left < 0 ? -bounds.left
                    : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
            float shiftY = bounds.top < 0 ? -bounds.top
                    : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
            matrix.postTranslate(shiftX, shiftY);
        }
        invalidate();
    }

    /** Ends a drag, or reports a tap and, for a second quick tap on the same sticker, a double tap. */
    private void onUp(MotionEvent event) {
        Sticker sticker = draggedSticker;
        // A moved touch reports drag finished and resets the double-tap chain instead of counting
        // as a tap.
        if (moved) {
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
            lastTapSticker = null;
            return;
        }
        // Measured from this down to the previous up, against the system double-tap timeout.
        // Example: up at 1000 ms and down at 1200 ms with a 300 ms timeout is a double tap.
        boolean doubleTap = sticker == lastTapSticker
                && downTime - lastTapUpTime <= ViewConfiguration.getDoubleTapTimeout();
        // A double tap ends the chain, so a third quick tap counts as a single tap again.
        lastTapSticker = doubleTap ? null : sticker;
        lastTapUpTime = event.getEventTime();
        if (listener != null) {
            // A double tap is also reported as a click, and the click comes first.
            listener.onStickerClicked(sticker);
            if (doubleTap) {
                listener.onStickerDoubleTapped(sticker);
            }
        }
    }
}
