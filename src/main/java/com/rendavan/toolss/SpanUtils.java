/*
 * Accumulates text in one SpannableStringBuilder and styles it in steps. append records the start
 * and end of the piece just added. appendImage and appendSpace append a single space and cover it
 * with an image or a fixed-width gap, and each setter spans whatever start and end currently mark.
 * create hands out the builder itself, not a copy, so later calls on this object change text
 * already returned.
 */
package com.rendavan.toolss;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.UnderlineSpan;

import com.rendavan.MyApp;

/**
 * Builds styled text piece by piece; each setter styles the piece appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;
    private int end;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        end = builder.length();
        return this;
    }

    /** a line break */
    public SpanUtils appendLine() {
        // Setters called right after this style the line break itself.
        return append("\n");
    }

    /** text, then a line break; the text is the piece styled next */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // Appended past end, so the line break stays outside the styled piece.
        builder.append("\n");
        return this;
    }

    public SpanUtils appendImage(@DrawableRes int resourceId) {
        append(" ");
        // On screen the space is replaced by the drawable, aligned to the line's bottom.
        builder.setSpan(new ImageSpan(MyApp.getContext(), resourceId, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** an empty gap size pixels wide */
    public SpanUtils appendSpace(int size) {
        append(" ");
        builder.setSpan(new SpaceSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        if (isSp) {
            // Converts sp to pixels with the system's font scale: 14 sp at scaledDensity 3 gives
            // 42.
            size = (int) (size * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
        }
        return span(new AbsoluteSizeSpan(size));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object what) {
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    private static class SpaceSpan extends ReplacementSpan {

        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        /**
         * The gap is this many pixels wide whatever the text or paint.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        /**
         * Draws nothing, leaving only blank width.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
