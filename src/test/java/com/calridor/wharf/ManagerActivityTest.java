/*
 * Drives the berth queue as admin. It covers moving entries by a count, paging until the server
 * returns nothing, switching berths, and the detail popup. It also covers cancelling with a
 * deduction or a refund, setting the start time and a failed refresh, with results checked against
 * the server's lists through ask and idsIn.
 */
package com.calridor.wharf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calridor.wharf.activity.ManagerActivity;
import com.calridor.wharf.activity.WharfScheduleActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManagerActivityTest extends WharfTestCase {

    private ManagerActivity screen;
    private SwipeMenuRecyclerView list;

    private void openQueue() throws Exception {
        login("admin", "123456");
        screen = open(ManagerActivity.class);
        list = (SwipeMenuRecyclerView) screen.findViewById(R.id.smrv_manager);
        waitUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void theBerthQueueMovesUpAndDown() throws Exception {
        openQueue();
        List<Integer> before = idsIn("泊位1排期");
        // Menu 0 on row 2 moves it up by the entered 1, so it swaps with row 1: the former third
        // id becomes second and the former second becomes third.
        swipe(list, 2, 0);
        answer("1", DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> rows(list).get(1).getId() == before.get(2));
        assertEquals(before.get(1), idsIn("泊位1排期").get(2));

        // Menu 1 moves row 0 down by 20. With twelve entries the count runs past the end, so the
        // old first id lands at index 11 and before.get(2) rises to the top.
        swipe(list, 0, 1);
        answer("20", DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> rows(list).get(0).getId() == before.get(2));
        assertEquals(before.get(0), idsIn("泊位1排期").get(11));

        swipe(list, 0, 1);
        // A negative count is refused with a toast.
        answer("-2", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("请输入正确的位数");
    }

    @Test
    public void pagesLoadMoreUntilEmptyAndSwitchingBerthRestarts() throws Exception {
        openQueue();
        assertEquals(10, rows(list).size());
        assertEquals(11, list.getAdapter().getItemCount()); // the load-more footer under a full page
        // Scrolling to the footer loads the second page and brings the total to twelve. The next
        // load finds nothing, so the footer shows its no-more text and the count stays twelve.
        list.smoothScrollToPosition(10);
        waitUntil(() -> rows(list).size() == 12);
        list.smoothScrollToPosition(12);
        String noMore = screen.getString(com.yanzhenjie.recyclerview.swipe.R.string.recycler_swipe_data_empty);
        waitUntil(() -> noMore.equals(((TextView) list.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.tv_load_more_message)).getText().toString()));
        assertEquals(12, rows(list).size());

        // The berth label switches to berth 2 and reloads from its first page: three rows, led by
        // the first berth-2 id.
        screen.findViewById(R.id.txt_manager_bo).performClick();
        waitUntil(() -> rows(list).size() == 3);
        assertEquals("泊2", text(screen, R.id.txt_manager_bo));
        assertEquals(idsIn("泊位2排期").get(0).intValue(), rows(list).get(0).getId());
    }

    @Test
    public void theDetailPopupNamesTypeAuditAndPayment() throws Exception {
        openQueue();
        String[] types = {"普通排期", "预约排期", "VIP排期"};
        // Rows 0 to 2 carry the three schedule types in order, and only the second shows a paid
        // amount of 500. The cargo line follows the row: row 2 gives class 3 at 200 + 10 * 2 = 220
        // tonnes.
        for (int row = 0; row < 3; row++) {
            // The current popup is remembered so the wait below notices a new one instead of the
            // one already shown.
            PopupWindow shown = shadowOf(screen.getApplication()).getLatestPopupWindow();
            tap(list, row);
            waitUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != shown);
            List<String> lines = items((ListView) popup().findViewById(R.id.lv_det));
            assertEquals("船舶名称：" + rows(list).get(row).getShip_name(), lines.get(0));
            assertTrue(lines.contains("排期类型：" + types[row]));
            assertTrue(lines.contains("财务初审：已通过"));
            assertTrue(lines.contains("财务审核：已到帐"));
            assertTrue(lines.contains("货物名称：石子-" + (row + 1) + "类-" + (200 + 10 * row) + "吨,水泥-100方"));
            assertTrue(lines.contains("支付金额：" + (row == 1 ? "500" : "无需支付")));
            shadowOf(screen.getApplication()).getLatestPopupWindow().dismiss();
        }
    }

    @Test
    public void cancellingNeedsAReasonAndTakesTheScheduleOff() throws Exception {
        openQueue();
        String first = rows(list).get(0).getShip_name();
        String id = String.valueOf(rows(list).get(0).getId());
        // Menu 2 cancels with a deduction: an empty reason is refused, then a given reason is
        // stored with the deduct-cancel state.
        swipe(list, 0, 2);
        answer("", DialogInterface.BUTTON_POSITIVE);
        waitForToast("请填写取消排期原因");
        swipe(list, 0, 2);
        answer("船东临时改期", DialogInterface.BUTTON_POSITIVE);
        waitForToast("已经成功取消");
        waitUntil(() -> !rows(list).get(0).getShip_name().equals(first) || rows(list).size() == 9);
        Map<?, ?> cancelled = (Map<?, ?>) ask("getsc", "scid", id).get("data");
        assertEquals("扣款取消", cancelled.get("state_id"));
        assertEquals("船东临时改期", cancelled.get("cancel_reason"));

        String second = String.valueOf(rows(list).get(0).getId());
        // Menu 3 on the new first row cancels with a refund, and the server later shows the
        // refund-cancel state for that id.
        swipe(list, 0, 3);
        answer("退款", DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "退款取消".equals(((Map<?, ?>) ask("getsc", "scid", second).get("data")).get("state_id")));
    }

    @Test
    public void theStartTimeIsSetForTheBerth() throws Exception {
        openQueue();
        screen.findViewById(R.id.txt_manager_time).performClick();
        TextView time = (TextView) popup().findViewById(R.id.txt_select_time);
        // updateDate takes a zero-based month, so month 0 shows as 1. The field has no zero
        // padding, and the server stores the time with :00 seconds added.
        time.performClick();
        ((DatePickerDialog) latestDialog()).updateDate(2026, 0, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) latestDialog()).updateTime(9, 30);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026-1-5 9:30", time.getText().toString());
        popup().findViewById(R.id.btn_set_time).performClick();
        waitForToast("设定成功");
        assertEquals("2026-1-5 9:30:00", firstSdate());

        // With the loading box checked, submitting replaces the first entry's start time on the
        // server with the in-progress text.
        screen.findViewById(R.id.txt_manager_time).performClick();
        ((CheckBox) popup().findViewById(R.id.chb_loading)).setChecked(true);
        popup().findViewById(R.id.btn_set_time).performClick();
        waitUntil(() -> "作业中".equals(firstSdate()));

        screen.findViewById(R.id.txt_manager_add).performClick();
        assertEquals(WharfScheduleActivity.class.getName(), started(screen));
    }

    /**
     * Asks the server for the first page of the berth-1 queue at port 1 and returns the sdate of
     * its first entry.
     */
    private String firstSdate() {
        Map<?, ?> page = (Map<?, ?>) ask("list", "paitype", "泊位1排期", "gangkou", "1", "pageNumber", "1").get("page");
        return (String) ((Map<?, ?>) ((List<?>) page.get("content")).get(0)).get("sdate");
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        openQueue();
        // With the server stopped, a pull must end in the no-network dialog and stop the spinner.
        server.stop();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.srl_manager);
        pull(refresh);
        waitForNoNetwork(screen.getLoading());
        assertFalse(refresh.isRefreshing());
    }
}
