package com.zallaNor.LightLettersFrames;

/**
 * Word-frame picker: the letter-frame picker over the word frames.
 */
public class FramesActivity extends FramesLettersActivity {
	/**
	 * Only the layout and the frame table differ from the superclass; picking and returning work
	 * the same way.
	 */
	public FramesActivity() {
		layout = R.layout.activity_frames;
		frames = new int[][]{{R.id.frameW1, R.drawable.frame_word1}, {R.id.frameW2, R.drawable.frame_word2},
				{R.id.frameW3, R.drawable.frame_word3}, {R.id.frameW4, R.drawable.frame_word4}};
	}
}
