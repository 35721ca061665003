/*
 * Opens the page screen with the type extras 1 to 3, then checks the title and the last loaded web
 * address for each.
 */
package com.calridor.wharf;

import android.content.Intent;
import android.webkit.WebView;

import com.calridor.wharf.activity.AboutActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends WharfTestCase {

    @Test
    public void eachTypeShowsItsTitleAndLoadsItsPage() {
        // Row i holds the expected title and address for type i + 1, because the extra is built
        // from the loop index.
        String[][] pages = {{"关于我们", "http://wharf.example/chb/api/apiWharfController/sharejump.jhtml?style=6&id=1"},
                {"船舶定位", "http://weixin.shipxy.com/shipxy/map"},
                {"码头端操作指引", "http://wharf.example/chb/portAppGuide.html"}};
        for (int i = 0; i < pages.length; i++) {
            // The type goes in as a String extra, not an int.
            AboutActivity about = open(AboutActivity.class, new Intent().putExtra("type", String.valueOf(i + 1)));
            assertEquals(pages[i][0], text(about, R.id.base_title_tv));
            assertEquals(pages[i][1], shadowOf((WebView) about.findViewById(R.id.web_web_page)).getLastLoadedUrl());
        }
    }
}
