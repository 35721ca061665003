/*
 * Stand-in for MPAndroidChart 3.0.x (animation.Easing), which no reachable registry serves: only the members that
 * OutCargoActivity calls, kept as given so BarChart can draw them plainly.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear
    }
}
