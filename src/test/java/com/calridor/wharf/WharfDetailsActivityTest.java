/*
 * Tests the account page. For admin, two rows open the wharf editor and the password screen, and
 * logging out confirms a dialog, starts the login screen, finishes the page and leaves the cached
 * login keys empty or false. For zhangsan, the same two rows start nothing and show a refusal
 * dialog instead.
 */
package com.calridor.wharf;

import android.content.DialogInterface;

import com.calridor.wharf.activity.LoginActivity;
import com.calridor.wharf.activity.UpdatePwdActivity;
import com.calridor.wharf.activity.UpdateWharfActivity;
import com.calridor.wharf.activity.WharfDetailsActivity;
import com.calridor.wharf.util.CacheUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WharfDetailsActivityTest extends WharfTestCase {

    @Test
    public void accountPageOpensItsScreensAndLogsOut() throws Exception {
        login("admin", "123456");
        WharfDetailsActivity details = open(WharfDetailsActivity.class);
        details.findViewById(R.id.layout_wd_d).performClick();
        assertEquals(UpdateWharfActivity.class.getName(), started(details));
        details.findViewById(R.id.layout_wd_upwd).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), started(details));

        details.findViewById(R.id.layout_wd_logout).performClick();
        // Logout goes through a confirmation dialog, and the positive button accepts it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), started(details));
        assertTrue(details.isFinishing());
        assertFalse(CacheUtils.getBoolean(details, "isLogin"));
        assertFalse(CacheUtils.getBoolean(details, "sail"));
        assertNull(CacheUtils.getString(details, "id"));
        assertNull(CacheUtils.getString(details, "userName"));
    }

    @Test
    public void editingNeedsTheLeaveAuthority() throws Exception {
        login("zhangsan", "123456");
        WharfDetailsActivity details = open(WharfDetailsActivity.class);
        // Both rows are checked the same way: no screen may start, and the dialog must carry the
        // refusal message.
        for (int id : new int[]{R.id.layout_wd_d, R.id.layout_wd_upwd}) {
            details.findViewById(id).performClick();
            assertNull(started(details));
            assertEquals("您暂无此权限", message(latestDialog()));
        }
    }
}
