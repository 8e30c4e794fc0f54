package com.zallaNor.LightLettersFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Sticker picker: returns the drawable resource id of the chosen sticker to the activity that
 * opened it, then closes.
 */
public class StickerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stickers);
	}
	
	/**
	 * Takes a View, as a layout click handler does. The clicked view's id picks the sticker: bg0
	 * maps to sticker39, and bgN maps to stickerN for N from 1 to 38.
	 */
	public void packege2(View view) {
		// If the id matches no branch, no result is set and the activity stays open.
		if (view.getId() == R.id.bg0) {
			Intent Intent = new Intent();
			// "image" holds an int drawable resource id, not bitmap data, so the receiving
			// activity must load the drawable itself.
			Intent.putExtra("image", R.drawable.sticker39);
			// -1 is the value of Activity.RESULT_OK, so the caller treats this as a successful
			// pick.
			setResult(-1, Intent);
			// Finishing right after setResult delivers the sticker at once; each branch repeats
			// this same set, return and close pattern.
			finish();
		} else if (view.getId() == R.id.bg1) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker1);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg2) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker2);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg3) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker3);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg4) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker4);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg5) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker5);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg6) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker6);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg7) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker7);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg8) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker8);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg9) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker9);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg10) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker10);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg11) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker11);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg12) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker12);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg13) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker13);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg14) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker14);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg15) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker15);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg16) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker16);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg17) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker17);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg18) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker18);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg19) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker19);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg20) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker20);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg21) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker21);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg22) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker22);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg23) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker23);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg24) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker24);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg25) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker25);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg26) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker26);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg27) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker27);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg28) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker28);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg29) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker29);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg30) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker30);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg31) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker31);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg32) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker32);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg33) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker33);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg34) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker34);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg35) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker35);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg36) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker36);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg37) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker37);
			setResult(-1, Intent);
			finish();
		} else if (view.getId() == R.id.bg38) {
			Intent Intent = new Intent();
			Intent.putExtra("image", R.drawable.sticker38);
			setResult(-1, Intent);
			finish();
		}


	
	}

}
