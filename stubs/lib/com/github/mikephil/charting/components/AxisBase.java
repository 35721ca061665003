/*
 * Stand-in for MPAndroidChart 3.0.x (components.AxisBase), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private float axisMinimum;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Every label is drawn, so the count is not kept. */
    public void setLabelCount(int count, boolean force) {
    }

    /** No grid lines are drawn. */
    public void setDrawGridLines(boolean enabled) {
    }
}
