// Working replacement for uCrop's UCrop class, written for this project because the uCrop
// version the app is written against is not served.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/** Builds the intent that starts UCropActivity and reads its result. */
public class UCrop {

    /** Result code UCropActivity returns when loading or saving the image failed. */
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Starts a crop of source whose result is written to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Adds the options' values to the intent extras. */
    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    /** Intent for UCropActivity carrying the source, destination and options. */
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /** The cropped image Uri from a RESULT_OK intent, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The failure from a RESULT_ERROR intent, or null. */
    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /** Crop screen settings, kept in a Bundle. */
    public static class Options {

        static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormat";
        static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
        static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.ToolbarTitleText";
        static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";
        static final String EXTRA_ROOT_VIEW_BACKGROUND_COLOR = "com.yalantis.ucrop.RootViewBackgroundColor";
        static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";
        static final String EXTRA_DIMMED_LAYER_COLOR = "com.yalantis.ucrop.DimmedLayerColor";
        static final String EXTRA_CROP_FRAME_COLOR = "com.yalantis.ucrop.CropFrameColor";
        static final String EXTRA_CROP_GRID_COLOR = "com.yalantis.ucrop.CropGridColor";

        private final Bundle optionBundle = new Bundle();

        // Status bar, logo and active control colours are taken and not used, as the replacement
        // screen has none of those parts.

        Bundle getOptionBundle() {
            return optionBundle;
        }

        /** Format the cropped image is saved in. */
        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        /** Quality (0-100) the cropped image is saved with. */
        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        /** Whether the user may move the crop frame and its corners. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        /** Title shown in the bar. */
        public void setToolbarTitle(String title) {
            optionBundle.putString(EXTRA_TOOLBAR_TITLE, title);
        }

        public void setStatusBarColor(int color) {
        }

        /** Background colour of the bar. */
        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        /** Text colour of the title and the Crop button. */
        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }

        /** Colour laid over the image outside the crop frame. */
        public void setDimmedLayerColor(int color) {
            optionBundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
        }

        /** Background colour of the screen. */
        public void setRootViewBackgroundColor(int color) {
            optionBundle.putInt(EXTRA_ROOT_VIEW_BACKGROUND_COLOR, color);
        }

        /** Colour of the crop frame's border. */
        public void setCropFrameColor(int color) {
            optionBundle.putInt(EXTRA_CROP_FRAME_COLOR, color);
        }

        /** Colour of the 3x3 grid inside the crop frame. */
        public void setCropGridColor(int color) {
            optionBundle.putInt(EXTRA_CROP_GRID_COLOR, color);
        }

        public void setLogoColor(int color) {
        }

        public void setActiveControlsWidgetColor(int color) {
        }
    }
}
