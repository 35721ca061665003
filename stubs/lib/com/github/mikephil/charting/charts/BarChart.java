/*
 * Stand-in for MPAndroidChart 3.0.x (charts.BarChart), which no reachable registry serves: a plain
 * view that keeps the data, axes and description it is given and draws one bar per entry, in its
 * data set's colours, with the x axis label under it. No animation, zoom or touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Ignored here, unlike MPAndroidChart, which draws a grid background behind the bars when this
     * is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * No animation is run, unlike MPAndroidChart, which grows the bars over the given
     * milliseconds; here the final bars are drawn at once.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        if (description.isEnabled()) {
            paint.setColor(0xFF666666);
            canvas.drawText(description.getText(), description.getX(), description.getY(), paint);
        }
        if (data == null) {
            return;
        }
        // Bars rise from the set axis minimum, which is 0 unless set, up to the largest y;
        // MPAndroidChart instead works out any unset axis bounds from the data.
        float min = axisLeft.getAxisMinimum();
        float max = min;
        int count = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
            count += set.getEntryCount();
        }
        if (count == 0 || max <= min) {
            return;
        }
        float slot = getWidth() / (float) count;
        float bottom = getHeight() - textSize * 1.5f;
        int n = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, n++) {
                BarEntry entry = set.getEntryForIndex(i);
                float top = bottom - (entry.getY() - min) / (max - min) * (bottom - textSize * 2);
                paint.setColor(set.getColor(i));
                canvas.drawRect(slot * n + slot * 0.15f, top, slot * (n + 0.85f), bottom, paint);
                if (xAxis.getValueFormatter() != null) {
                    paint.setColor(0xFF333333);
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis),
                            slot * (n + 0.5f), getHeight() - textSize * 0.4f, paint);
                }
            }
        }
    }
}
