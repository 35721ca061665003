/*
 * Stand-in for MPAndroidChart 3.0.x (components.Description), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";
    private float x;
    private float y;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
