// Stand-in for the MPAndroidChart chart library (not available here), written from its caller
// TeanMangmanetActivity: a plain renderer that keeps the data it is given and draws it simply.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> values;
    private final String label;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawFilled;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    // The settings below are accepted but not drawn: the stand-in draws straight lines, solid points,
    // no value texts and a fixed legend mark.
    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    public void setValueTextSize(float size) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormSize(float formSize) {
    }

    public void setMode(Mode mode) {
    }
}
