package com.zallaNor.LightLettersFrames.sticker;

import android.view.MotionEvent;

/** Mirrors the selected sticker horizontally around its centre when the finger lifts. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Each lift toggles the flip, so a second tap restores the original.
        view.flipCurrentSticker();
    }
}
