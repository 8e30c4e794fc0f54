/*
 * Sticker picker that hands the chosen drawable back to the activity that opened it. packege2
 * matches the tapped view's id against bg0 through bg38 in turn. On a match it puts the matching
 * drawable resource id into a new Intent under "image", sets RESULT_OK and finishes. bg0 maps to
 * sticker39, and every other bgN maps to stickerN. A view with any other id does nothing, and
 * leaving with back returns the default canceled result without data.
 */
package com.zallaNor.LightLettersFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * A plain Activity with no fields; the selection exists only in the result Intent.
 */
public class StickerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stickers layout supplies the tappable views whose ids packege2 compares; none of
		// them is looked up here.
		setContentView(R.layout.stickers);
	}
	
	/**
	 * Public, void, with a single View parameter, which is the signature an XML onClick attribute
	 * requires. The chain stops at the first id that matches, so each tap yields at most one
	 * result.
	 */
	public void packege2(View view) {
		// bg0 is the one exception to the numbering: it returns sticker39, because there is no
		// sticker0.
		if (view.getId() == R.id.bg0) {
			Intent intent = new Intent();
			// The extra holds an int resource id, not image data, so the receiver needs the app's
			// own resources to turn it into a picture.
			intent.putExtra("image", R.drawable.sticker39);
			// The result is set before finish() so that it is delivered when the activity closes.
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg1) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker1);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg2) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker2);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg3) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker3);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg4) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker4);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg5) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker5);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg6) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker6);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg7) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker7);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg8) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker8);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg9) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker9);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg10) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker10);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg11) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker11);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg12) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker12);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg13) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker13);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg14) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker14);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg15) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker15);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg16) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker16);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg17) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker17);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg18) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker18);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg19) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker19);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg20) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker20);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg21) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker21);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg22) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker22);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg23) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker23);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg24) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker24);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg25) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker25);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg26) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker26);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg27) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker27);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg28) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker28);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg29) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker29);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg30) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker30);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg31) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker31);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg32) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker32);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg33) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker33);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg34) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker34);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg35) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker35);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg36) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker36);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg37) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker37);
			setResult(RESULT_OK, intent);
			finish();
		} else if (view.getId() == R.id.bg38) {
			Intent intent = new Intent();
			intent.putExtra("image", R.drawable.sticker38);
			setResult(RESULT_OK, intent);
			// finish() closes the picker right after a match, and a caller that started it for a
			// result receives the Intent in onActivityResult.
			finish();
		}


	
	}

}
