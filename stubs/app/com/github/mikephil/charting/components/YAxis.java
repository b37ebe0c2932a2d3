// Stand-in for the MPAndroidChart chart library (not available here), written from its caller
// TeanMangmanetActivity: a plain renderer that keeps the data it is given and draws it simply.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
