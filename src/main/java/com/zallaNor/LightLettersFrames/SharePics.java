/*
 * Shows the image whose content Uri arrives as the starting intent's data. The share button sends
 * that same Uri through a system chooser as an ACTION_SEND stream.
 */
package com.zallaNor.LightLettersFrames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a saved or shared image, whose content Uri is the intent's data, and shares it.
 */
public class SharePics extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pics);

        Uri imageUri = getIntent().getData();
        ImageView image = findViewById(R.id.sharedImageId);
        image.setImageURI(imageUri);

        findViewById(R.id.shareButId).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Without this read grant, the app picked in the chooser could not open the content
            // Uri, which belongs to another provider.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, null));
        });
    }
}
