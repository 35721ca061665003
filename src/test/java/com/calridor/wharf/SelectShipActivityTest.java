/*
 * Tests the ship map screen by intercepting AMap's marker, polygon and clear calls with a
 * Robolectric shadow. The shadow records their arguments in static lists and then passes each call
 * on to the real method. Opening the screen must mark six ships and draw a four-point polygon.
 * Typing into the search field must redraw the map with the one matching ship, and clearing the
 * field must bring all six back.
 */
package com.calridor.wharf;

import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.calridor.wharf.activity.SelectShipActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

@Config(shadows = SelectShipActivityTest.MapRecorder.class)
public class SelectShipActivityTest extends WharfTestCase {

    /** The map draws nothing here, so what the screen puts on it is recorded on its way in. */
    @Implements(AMap.class)
    public static class MapRecorder {
        /**
         * Static, so the test reads them through the class without reaching the shadow instance
         * that Robolectric attaches to the map.
         */
        static final List<MarkerOptions> markers = new ArrayList<>();
        static final List<LatLng> polygon = new ArrayList<>();
        @RealObject
        private AMap map;

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            markers.add(options);
            // The @Direct reflector calls AMap's own addMarker, bypassing this shadow, so the
            // marker is still added without the call looping back here.
            return reflector(MapReflector.class, map).addMarker(options);
        }

        @Implementation
        protected Polygon addPolygon(PolygonOptions options) {
            // Only the most recent polygon's points are kept.
            polygon.clear();
            polygon.addAll(options.getPoints());
            return reflector(MapReflector.class, map).addPolygon(options);
        }

        @Implementation
        protected void clear() {
            // Clearing the map also resets the recorded markers, so a redraw after a search shows
            // up as a count of one.
            markers.clear();
            reflector(MapReflector.class, map).clear();
        }
    }

    @ForType(AMap.class)
    interface MapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        Polygon addPolygon(PolygonOptions options);

        @Direct
        void clear();
    }

    private static List<String> marked() {
        List<String> names = new ArrayList<>();
        for (MarkerOptions options : MapRecorder.markers) {
            // Each marker becomes "title@longitude,latitude", with longitude first.
            names.add(options.getTitle() + "@" + options.getPosition().longitude + "," + options.getPosition().latitude);
        }
        return names;
    }

    @Test
    public void shipsOfThePortAreMarkedAndFoundByName() throws Exception {
        login("admin", "123456");
        SelectShipActivity screen = open(SelectShipActivity.class);
        // Waiting on the count covers the ships loading after the screen opens; markers are
        // compared in the order they were added.
        waitUntil(() -> MapRecorder.markers.size() == 6);
        assertEquals("皖芜湖货1001@118.3685,31.329", marked().get(0));
        assertEquals(4, MapRecorder.polygon.size());
        // Doubles are compared with a tolerance of 1e-9.
        assertEquals(118.366, MapRecorder.polygon.get(0).longitude, 1e-9);

        ((EditText) screen.findViewById(R.id.select_ship_search)).setText("1002");
        waitUntil(() -> MapRecorder.markers.size() == 1);
        assertEquals("皖芜湖货1002@118.3695,31.33", marked().get(0));

        ((EditText) screen.findViewById(R.id.select_ship_search)).setText("");
        waitUntil(() -> MapRecorder.markers.size() == 6);
    }
}
