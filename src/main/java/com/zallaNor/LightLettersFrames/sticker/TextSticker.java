package com.zallaNor.LightLettersFrames.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker in a fixed 600x300 px box. The text size is fitted to the box, and an optional
 * background drawable is stretched over the whole box behind the text.
 */
public class TextSticker extends Sticker {
    /**
     * The box size is fixed whatever the text or background. The sticker's matrix scales it on
     * screen.
     */
    private static final int WIDTH = 600;
    private static final int HEIGHT = 300;
    private static final int PADDING = 20;
    private static final float MAX_TEXT_SIZE = 150f;
    private static final float MIN_TEXT_SIZE = 8f;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private Drawable background;
    /** The laid-out text; null when a setter changed it, so the next draw fits it again. */
    private StaticLayout layout;

    /** The context is not needed for drawing; the constructor takes it to match its callers. */
    public TextSticker(Context context) {
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        // Keeps the laid-out text. The layout draws with this paint, so the new colour shows on
        // the next draw.
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    public Drawable getDrawable() {
        return background;
    }

    /** Sets the background drawn behind the text over the whole box; null shows none. */
    public TextSticker setDrawable(Drawable drawable) {
        background = drawable;
        return this;
    }

    /**
     * Fits the text to the box: starts at the largest size and lowers it until the wrapped text
     * fits the box height and no single word is wider than the box.
     */
    public TextSticker resizeText() {
        // The text area is 560x260 px inside the 20 px padding.
        int availableWidth = WIDTH - 2 * PADDING;
        int availableHeight = HEIGHT - 2 * PADDING;
        float size = MAX_TEXT_SIZE;
        while (true) {
            textPaint.setTextSize(size);
            layout = makeLayout(availableWidth);
            // The size drops by 2 from 150 on each try, so there are at most 72 layouts. At size 8
            // or below, the text is kept even if it still overflows.
            if (size <= MIN_TEXT_SIZE || fits(availableWidth, availableHeight)) {
                return this;
            }
            size -= 2f;
        }
    }

    private boolean fits(int availableWidth, int availableHeight) {
        if (layout.getHeight() > availableHeight) {
            return false;
        }
        // StaticLayout splits a word wider than the line across lines. Measuring each word keeps
        // words whole.
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > availableWidth) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation") // StaticLayout.Builder needs API 23; minSdk is 21.
    private StaticLayout makeLayout(int width) {
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (background != null) {
            // The background is stretched over the whole box, including the padding.
            background.setBounds(0, 0, WIDTH, HEIGHT);
            background.draw(canvas);
        }
        // Setters that change wrapping clear the layout, so the first draw after them fits the
        // text again. Calling resizeText beforehand fits it at once.
        if (layout == null) {
            resizeText();
        }
        canvas.save();
        // Centres the text block vertically; a 100 px high layout starts at y 100. Horizontal
        // placement within the 560 px width comes from the alignment.
        canvas.translate(PADDING, (HEIGHT - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
