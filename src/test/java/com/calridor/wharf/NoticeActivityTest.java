/*
 * Drives the notice list screen in a logged-in session and checks each action against what the
 * server holds afterwards. The first test reads the two listed notices from the adapter. It taps a
 * row and then the menu button to check the intents for the details screen in update and insert
 * mode. It then swipes the first row and expects both the adapter and the server's list to drop to
 * one. The second test stops the server before the swipe and expects a network toast, a hidden
 * loading dialog and two unchanged rows.
 */
package com.calridor.wharf;

import android.content.Intent;

import com.calridor.wharf.activity.NoticeActivity;
import com.calridor.wharf.activity.NoticeDetailsActivity;
import com.calridor.wharf.adapter.WharfNoticeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivityTest extends WharfTestCase {

    @Test
    public void noticesAreListedOpenedAndDeleted() throws Exception {
        login("admin", "123456");
        NoticeActivity screen = open(NoticeActivity.class);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) screen.findViewById(R.id.smrv_notice);
        waitUntil(() -> list.getAdapter() != null);
        WharfNoticeAdapter notices = (WharfNoticeAdapter) adapter(list);
        assertEquals(2, notices.getItemCount());
        assertEquals("大风天气停止装卸作业通知", notices.getListData().get(0).getNotice_title());
        // The first row's id is kept so the tap's "id" extra can be compared with it in string
        // form.
        int newest = notices.getListData().get(0).getId();

        tap(list, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("type"));
        assertEquals(String.valueOf(newest), edit.getStringExtra("id"));

        screen.findViewById(R.id.base_menu_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so this call yields the menu
        // button's intent and not the row tap's, which was already taken.
        assertEquals("insert", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));

        swipe(list, 0, 0);
        waitForToast("删除成功");
        assertEquals(1, notices.getItemCount());
        // The server is asked as well, so the deletion is proven to have reached it and not just
        // the adapter; the notice left must be the second one listed before.
        List<?> left = (List<?>) ask("portnotice", "portid", "1").get("notices");
        assertEquals(1, left.size());
        assertEquals("关于春节期间码头作业安排的通知", ((Map<?, ?>) left.get(0)).get("notice_title"));
    }

    @Test
    public void failedRequestsTakeTheLoadingDialogDown() throws Exception {
        login("admin", "123456");
        NoticeActivity screen = open(NoticeActivity.class);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) screen.findViewById(R.id.smrv_notice);
        waitUntil(() -> list.getAdapter() != null);
        // The list has already loaded, so only the delete request meets the stopped server.
        server.stop();
        swipe(list, 0, 0);
        waitForToast("请检查你的网路连接");
        assertFalse(screen.getLoading().isShowing());
        assertEquals(2, adapter(list).getItemCount());
        // A fresh screen opened while the server is down must end its own load the same way, with
        // its loading dialog handled by waitForNoNetwork.
        waitForNoNetwork(open(NoticeActivity.class).getLoading());
    }
}
