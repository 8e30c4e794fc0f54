package com.zallaNor.LightLettersFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Word-frame picker: returns the drawable resource id of the chosen frame to the activity that
 * opened it, then closes.
 */
public class FramesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frames);
	}

	/**
	 * Takes a View, as a layout click handler does. frameWN maps to frame_wordN.
	 */
	public void pickFrame(View view) {
		int frame;
		if (view.getId() == R.id.frameW1) {
			frame = R.drawable.frame_word1;
		} else if (view.getId() == R.id.frameW2) {
			frame = R.drawable.frame_word2;
		} else if (view.getId() == R.id.frameW3) {
			frame = R.drawable.frame_word3;
		} else if (view.getId() == R.id.frameW4) {
			frame = R.drawable.frame_word4;
		} else {
			return;
		}
		Intent Intent = new Intent();
		// "image" holds the drawable resource id, as StickerActivity returns its stickers.
		Intent.putExtra("image", frame);
		setResult(RESULT_OK, Intent);
		finish();
	}
}
