// Stand-in for the MPAndroidChart chart library (not available here), written from its caller
// TeanMangmanetActivity: a plain renderer that keeps the data it is given and draws it simply.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {

    /** Label for an x value; callers override it. By default the whole number. */
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
