package com.zallaNor.LightLettersFrames.sticker;

import android.view.MotionEvent;

/** Removes the selected sticker when the finger lifts off the icon. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Only the lift removes the sticker. Down and move keep the interface defaults, which do
        // nothing.
        view.removeCurrentSticker();
    }
}
