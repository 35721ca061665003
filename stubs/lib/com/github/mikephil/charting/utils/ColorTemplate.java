/*
 * Stand-in for MPAndroidChart 3.0.x (utils.ColorTemplate), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Five soft colours for the bars. */
    public static final int[] VORDIPLOM_COLORS = {
            0xFFC5E1A5, 0xFFFFF59D, 0xFFFFCC80, 0xFF90CAF9, 0xFFF48FB1
    };
}
