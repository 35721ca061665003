/*
 * Covers the berth queue screen, where swiping a ship opens a dialog prefilled with its cargo, and
 * the negative button confirms that the ship is sent off. The ship must leave the queue, its
 * actual load must be stored, and today's totals from the server must count it. An emptied dialog
 * is refused with a toast and the ten rows stay. Another test switches berth and opens a row's
 * details popup. The last test stops the server and checks that each spinner comes down, then
 * restarts it and checks that a page which failed to load is requested again on the next scroll.
 */
package com.calridor.wharf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.calridor.wharf.activity.SailActivity;
import com.calridor.wharf.server.WharfServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SailActivityTest extends WharfTestCase {

    private SailActivity screen;
    private SwipeMenuRecyclerView list;

    private void openBerth() throws Exception {
        login("admin", "123456");
        screen = open(SailActivity.class);
        list = (SwipeMenuRecyclerView) screen.findViewById(R.id.smrv_sail);
        waitUntil(() -> list.getAdapter() != null);
    }

    /**
     * The dialog's view is the EditText itself, so the latest dialog shown is read as the tonnage
     * field.
     */
    private static EditText tonnage() {
        return (EditText) shadowOf((AlertDialog) latestDialog()).getView();
    }

    @Test
    public void aShipSentOffLeavesTheQueueAndCountsInTodaysStatistics() throws Exception {
        openBerth();
        int id = rows(list).get(0).getId();
        swipe(list, 0, 0);
        assertEquals("石子-1类-200吨,水泥-100方", tonnage().getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        waitForToast("离港成功");
        // The departed ship's id must no longer head the queue.
        assertTrue(rows(list).get(0).getId() != id);
        Map<?, ?> left = (Map<?, ?>) ask("getsc", "scid", String.valueOf(id)).get("data");
        assertEquals("石子-1类-200吨,水泥-100方", left.get("actual_shu"));
        String today = LocalDate.now().toString();
        // Only today's shipments are counted, as two cargo rows in the order the server returns
        // them.
        List<?> shipped = (List<?>) ask("count_sum", "startTime", today + " 0:0:0", "endTime", today + " 23:59:59", "gangkou", "1").get("data");
        assertEquals(2, shipped.size());
        assertEquals(200.0, ((Map<?, ?>) shipped.get(0)).get("quantity_sum"));
        assertEquals(120.0, ((Map<?, ?>) shipped.get(1)).get("quantity_sum"));
    }

    @Test
    public void anEmptyTonnageIsRefused() throws Exception {
        openBerth();
        swipe(list, 0, 0);
        tonnage().setText("");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("请输入实载吨位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Ten rows remain, the first page, so nothing was sent off.
        assertEquals(10, rows(list).size());
    }

    @Test
    public void switchingBerthShowsItsQueueAndDetails() throws Exception {
        openBerth();
        screen.findViewById(R.id.txt_sail_bo).performClick();
        // After the berth switch the queue reloads with the second berth's three ships.
        waitUntil(() -> rows(list).size() == 3);
        assertEquals("泊2", text(screen, R.id.txt_sail_bo));
        tap(list, 2);
        // The details appear in a popup window, so the test waits until one is registered with the
        // application shadow before reading its list lines.
        waitUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
        List<String> lines = items((ListView) popup().findViewById(R.id.lv_det));
        assertTrue(lines.contains("排期类型：VIP排期"));
        assertTrue(lines.contains("货物名称：水泥-250吨"));
    }

    @Test
    public void failedRequestsTakeTheirSpinnersDownAndAFailedPageIsAskedAgain() throws Exception {
        openBerth();
        // With the server stopped, a detail tap, a send-off, a pull to refresh and a next-page
        // load each fail in turn, and every spinner involved must end hidden.
        server.stop();
        tap(list, 0);
        waitForNoNetwork(screen.getLoading());
        swipe(list, 0, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        waitForToast("网络连接失败");
        assertFalse(screen.getLoading().isShowing());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.srl_sail);
        pull(refresh);
        waitForNoNetwork(screen.getLoading());
        assertFalse(refresh.isRefreshing());

        // Scrolling to position 10 goes past the ten loaded rows and triggers the next page
        // request, which fails.
        list.smoothScrollToPosition(10);
        waitForNoNetwork(screen.getLoading());
        // The restarted server replaces the field. Scrolling back to the top and idling the main
        // looper lets pending work finish, so scrolling down again must request the same page and
        // bring the list to twelve rows.
        server = WharfServer.start();
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(10);
        waitUntil(() -> rows(list).size() == 12);
    }
}
