package com.zallaNor.LightLettersFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Letter-frame picker: returns the drawable resource id of the chosen frame to the activity that
 * opened it, then closes.
 */
public class FramesLettersActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frames_letters);
	}

	/**
	 * Takes a View, as a layout click handler does. frameLN maps to frame_letterN.
	 */
	public void pickFrame(View view) {
		int frame;
		if (view.getId() == R.id.frameL1) {
			frame = R.drawable.frame_letter1;
		} else if (view.getId() == R.id.frameL2) {
			frame = R.drawable.frame_letter2;
		} else if (view.getId() == R.id.frameL3) {
			frame = R.drawable.frame_letter3;
		} else if (view.getId() == R.id.frameL4) {
			frame = R.drawable.frame_letter4;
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
