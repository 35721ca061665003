/*
 * admin holds the gated authority and has at least two ports, while zhangsan lacks the authority
 * and has a single port. The two accounts are used so both branches are reached.
 */
package com.calridor.wharf;

import android.content.Intent;
import android.view.KeyEvent;

import com.calridor.wharf.activity.AboutActivity;
import com.calridor.wharf.activity.ApplyActivity;
import com.calridor.wharf.activity.HomeActivity;
import com.calridor.wharf.activity.ManagerActivity;
import com.calridor.wharf.activity.NoticeActivity;
import com.calridor.wharf.activity.OutCargoActivity;
import com.calridor.wharf.activity.SailActivity;
import com.calridor.wharf.activity.SelectShipActivity;
import com.calridor.wharf.activity.WharfDetailsActivity;
import com.calridor.wharf.util.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends WharfTestCase {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        login("admin", "123456");
        HomeActivity home = open(HomeActivity.class);
        assertEquals("芜湖港一号码头", text(home, R.id.txt_home_name));
        assertEquals("登录账号：admin", text(home, R.id.txt_home_account));
        // Each pair is a clickable view and the screen it must start; both the account text and
        // the wharf name lead to the wharf details.
        Object[][] tiles = {{R.id.manager, ManagerActivity.class}, {R.id.apply, ApplyActivity.class},
                {R.id.sail, SailActivity.class}, {R.id.notice, NoticeActivity.class},
                {R.id.out_cargo, OutCargoActivity.class}, {R.id.system_select, SelectShipActivity.class},
                {R.id.txt_home_account, WharfDetailsActivity.class}, {R.id.txt_home_name, WharfDetailsActivity.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), started(home));
        }
        // These three views all open the page screen, with types 1, 2 and 3 in this order.
        int[] pages = {R.id.about, R.id.layout_ship_location, R.id.img_introduce};
        for (int i = 0; i < pages.length; i++) {
            home.findViewById(pages[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("type"));
        }
    }

    @Test
    public void gatedTilesNeedTheLeaveAuthority() throws Exception {
        login("zhangsan", "123456");
        HomeActivity home = open(HomeActivity.class);
        // For an account without the authority, each of these three tiles starts nothing and shows
        // the no-permission dialog, while sail still opens.
        for (int id : new int[]{R.id.manager, R.id.apply, R.id.notice}) {
            home.findViewById(id).performClick();
            assertNull(started(home));
            assertEquals("您暂无此权限", message(latestDialog()));
        }
        home.findViewById(R.id.sail).performClick();
        assertEquals(SailActivity.class.getName(), started(home));
    }

    @Test
    public void switchingPortChangesTheCachedPort() throws Exception {
        login("admin", "123456");
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.txt_home_port).performClick();
        // Index 1 in the port chooser is the second port. The shown name and the cached id and
        // portName all switch to it, with the id cached as "2".
        pick(1);
        assertEquals("马鞍山港码头", text(home, R.id.txt_home_name));
        assertEquals("2", CacheUtils.getString(home, "id"));
        assertEquals("马鞍山港码头", CacheUtils.getString(home, "portName"));
    }

    @Test
    public void aSinglePortCannotBeSwitchedAndBackAsksTwice() throws Exception {
        login("zhangsan", "123456");
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.txt_home_port).performClick();
        // With only one port the chooser does not open, and a toast explains why.
        assertEquals("暂无可切换码头", ShadowToast.getTextOfLatestToast());
        // A single back press only shows the warning toast; no second press is sent, so the screen
        // is not expected to close.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
    }
}
