// Stand-in for the MPAndroidChart chart library (not available here), written from its caller
// TeanMangmanetActivity: a plain renderer that keeps the data it is given and draws it simply.
package com.github.mikephil.charting.components;

public class Description {

    // The stand-in draws no description text, so there is nothing to switch off.
    public void setEnabled(boolean enabled) {
    }
}
