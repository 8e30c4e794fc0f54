package com.zallaNor.LightLettersFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Letter-frame picker: returns the drawable resource id of the chosen frame to the activity that
 * opened it, then closes. FramesActivity is the same picker over the word frames.
 */
public class FramesLettersActivity extends Activity {
	/** The picker's layout, and each frame view's id with the frame drawable it returns. */
	int layout = R.layout.activity_frames_letters;
	/**
	 * Each row is {view id, drawable id}. pickFrame matches the clicked view's id against the
	 * first entry and returns the second.
	 */
	int[][] frames = {{R.id.frameL1, R.drawable.frame_letter1}, {R.id.frameL2, R.drawable.frame_letter2},
			{R.id.frameL3, R.drawable.frame_letter3}, {R.id.frameL4, R.drawable.frame_letter4}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field is read here rather than in an initializer, so a subclass constructor that
		// reassigns it chooses the layout.
		setContentView(layout);
	}

	/**
	 * Takes a View, as a layout click handler does. The clicked view's id picks the frame.
	 */
	public void pickFrame(View view) {
		// A click on a view that is not in the table sets no result and leaves the picker open.
		for (int[] frame : frames) {
			if (view.getId() == frame[0]) {
				Intent intent = new Intent();
				// "image" holds the drawable resource id, as StickerActivity returns its stickers.
				intent.putExtra("image", frame[1]);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
