/*
 * Stand-in for MPAndroidChart 3.0.x (components.XAxis), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /** Labels are drawn level, under the bars. */
    public void setLabelRotationAngle(float angle) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
