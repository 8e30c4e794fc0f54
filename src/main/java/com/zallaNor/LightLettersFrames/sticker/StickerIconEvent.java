package com.zallaNor.LightLettersFrames.sticker;

import android.view.MotionEvent;

/** What an icon of the selected sticker does while a finger that went down on it moves. */
public interface StickerIconEvent {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    /**
     * Only the lift must be handled. StickerView sends down, move and up to the icon whose down it
     * took. A cancelled touch gets no onActionUp.
     */
    void onActionUp(StickerView view, MotionEvent event);
}
