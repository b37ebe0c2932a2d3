// Stand-in for the MPAndroidChart chart library (not available here), written from its caller
// TeanMangmanetActivity: a plain renderer that keeps the data it is given and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public LineData getData() {
        return data;
    }

    /** Keeps the data; as in the library, the chart is drawn anew only when its caller invalidates it. */
    public void setData(LineData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    // The settings below are accepted but have no effect: the stand-in draws no grid background or
    // description, takes no touches and does not animate.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }

    public void setDescription(Description description) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = legend.getTextSize() * density;
        paint.setTextSize(textSize);
        paint.setStrokeWidth(density);
        // Value range: the data's, widened below to the axis minimums that were set.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float dataMinX = minX;
        float dataMaxX = maxX;
        // A set axis minimum only widens the range here, so values below it stay in view, whereas
        // MPAndroidChart makes a custom axis minimum the exact bottom of the axis; no space is
        // added above the highest value either, unlike the library's Y axis, which adds a top
        // margin by default.
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            minX = Math.min(minX, xAxis.getAxisMinimum());
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            minY = Math.min(minY, axisLeft.getAxisMinimum());
        }
        if (maxX == minX) {
            maxX = minX + 1f;
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        // No Y-axis labels or grid lines are drawn, which MPAndroidChart draws by default;
        // axisRight is never read, and axisLeft only for its minimum.
        boolean labelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float pad = 8 * density;
        float left = pad;
        float right = getWidth() - pad;
        float top = pad + (labelsTop ? textSize * 1.5f : 0f);
        float bottom = getHeight() - pad - textSize * (labelsTop ? 1.5f : 3f);
        float sx = (right - left) / (maxX - minX);
        float sy = (bottom - top) / (maxY - minY);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // X labels from the axis formatter, one every granularity step over the data's x range
        // (fewer when they would crowd).
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        while ((dataMaxX - dataMinX) / step > 10) {
            step *= 2;
        }
        float labelY = labelsTop ? top - textSize / 2 : bottom + textSize * 1.2f;
        for (float x = (float) Math.ceil(dataMinX / step) * step; x <= dataMaxX; x += step) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), left + (x - minX) * sx, labelY, paint);
        }

        // One line per data set in its colour, its points as dots, and a legend row at the bottom left.
        float legendX = left;
        float legendY = getHeight() - pad;
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float px = left + (e.getX() - minX) * sx;
                float py = bottom - (e.getY() - minY) * sy;
                if (path.isEmpty()) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.getColor());
            if (set.isDrawFilled() && !set.getValues().isEmpty()) {
                Path fill = new Path(path);
                fill.lineTo(left + (set.getValues().get(set.getValues().size() - 1).getX() - minX) * sx, bottom);
                fill.lineTo(left + (set.getValues().get(0).getX() - minX) * sx, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(60);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(left + (e.getX() - minX) * sx, bottom - (e.getY() - minY) * sy,
                        set.getCircleRadius() * density, paint);
            }
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - textSize / 2 - density, legendX + textSize, legendY - textSize / 2 + density, paint);
            paint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX + textSize * 1.3f, legendY, paint);
            legendX += textSize * 2.3f + paint.measureText(label);
        }
    }
}
