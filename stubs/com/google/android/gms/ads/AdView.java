// Stand-in for the Google Mobile Ads SDK's AdView (not served here): written for this project, a banner view that draws a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/** Banner view: as wide as it is given, as high as its AdSize, filled with a placeholder. */
public class AdView extends View {
    /** Placeholder fill, shared with the full-screen placeholder. */
    static final int PLACEHOLDER_COLOR = 0xFF37474F;

    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        fillPaint.setColor(PLACEHOLDER_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /** Kept for the caller; nothing is requested from an ad unit. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Nothing is fetched; the placeholder is drawn once the view is laid out. */
    public void loadAd(AdRequest adRequest) {
        // The SDK throws IllegalStateException when the size or unit id is unset; this only
        // redraws.
        invalidate();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the AdSize height converted from dp to px; 0 until a size is set.
        int height = adSize == null ? 0
                : Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        // Centres the text vertically around the middle of its ascent and descent.
        float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, y, textPaint);
    }
}
