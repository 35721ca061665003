/*
 * Stand-in for MPAndroidChart 3.0.x (components.ComponentBase), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
