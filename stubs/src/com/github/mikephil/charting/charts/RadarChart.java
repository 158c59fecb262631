// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts): RadarChart. It draws a
// plain web (spokes and rings), the first data set as a polygon, and the label axis at the spoke
// ends; values scale from the value axis' minimum at the centre to its maximum at the outer ring.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Unlike the library's RadarChart, this stub handles no touch, so the web can't be rotated by
 * dragging, and its first spoke always points straight up.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float webLineWidth = 1f;
    private float webLineWidthInner = 1f;
    private int webColor = Color.LTGRAY;
    private int webColorInner = Color.LTGRAY;
    private int webAlpha = 150;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Spokes, in dp. */
    public void setWebLineWidth(float widthDp) {
        webLineWidth = widthDp;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    /** Rings, in dp. */
    public void setWebLineWidthInner(float widthDp) {
        webLineWidthInner = widthDp;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        // Only the first data set is drawn, where the library's RadarChart draws every set in the
        // data.
        IRadarDataSet set = data.getDataSets().get(0);
        int count = set.getEntryCount();
        if (count < 3) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        XAxis xAxis = getXAxis();
        float textPx = xAxis.getTextSize() * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2.5f * textPx;
        if (radius <= 0) {
            return;
        }
        float min = Float.isNaN(yAxis.getAxisMinimum()) ? 0f : yAxis.getAxisMinimum();
        float max = yAxis.getAxisMaximum();
        if (Float.isNaN(max)) {
            max = min;
            for (int i = 0; i < count; i++) {
                max = Math.max(max, set.getEntryForIndex(i).getValue());
            }
        }
        float range = max > min ? max - min : 1f;

        // Web: one spoke per entry, rings at each label step.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        int rings = Math.max(1, yAxis.getLabelCount());
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / rings, null, min, range, count), paint);
        }

        // The first data set, grown in by the animation phase.
        Path shape = polygon(cx, cy, radius * phase, set, min, range, count);
        if (set.isDrawFilledEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(shape, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(shape, paint);

        // Labels just outside the spoke ends.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(textPx);
        paint.setTypeface(xAxis.getTypeface() != null ? xAxis.getTypeface() : Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = radius + textPx;
        for (int i = 0; i < count; i++) {
            canvas.drawText(xAxis.getLabel(i), x(cx, labelRadius, i, count),
                    y(cy, labelRadius, i, count) + textPx / 3, paint);
        }
    }

    /** The closed outline through each spoke: at full radius, or at each value when set is given. */
    private Path polygon(float cx, float cy, float radius, IRadarDataSet set, float min, float range, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (set != null) {
                r = radius * Math.max(0f, Math.min(1f, (set.getEntryForIndex(i).getValue() - min) / range));
            }
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    /** Spoke i points up for i = 0 and turns clockwise. */
    private static float x(float cx, float r, int i, int count) {
        return cx + r * (float) Math.sin(2 * Math.PI * i / count);
    }

    private static float y(float cy, float r, int i, int count) {
        return cy - r * (float) Math.cos(2 * Math.PI * i / count);
    }
}
