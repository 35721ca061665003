/*
 * Drives the application screen logged in as admin, where the list opens with three applications.
 * The cases cover confirming an application onto berth 2, refusals when the berth or number is
 * missing, cancelling with a reason, the detail popup, a refresh while the server is down, and
 * view holder reuse. Results are checked on screen and also against the server's lists through ask
 * and idsIn.
 */
package com.calridor.wharf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calridor.wharf.activity.AboutActivity;
import com.calridor.wharf.activity.ApplyActivity;
import com.calridor.wharf.adapter.WharfAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyActivityTest extends WharfTestCase {

    private ApplyActivity screen;
    private SwipeMenuRecyclerView list;

    /**
     * Rows can only be read once the adapter is set, so each case waits for it first.
     */
    private void openApplications() throws Exception {
        login("admin", "123456");
        screen = open(ApplyActivity.class);
        list = (SwipeMenuRecyclerView) screen.findViewById(R.id.smrv_apply);
        waitUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void anApplicationConfirmedOntoBerth2JoinsItsQueue() throws Exception {
        openApplications();
        assertEquals(3, rows(list).size());
        int id = rows(list).get(0).getId();
        swipe(list, 0, 0);
        // Child 1 of the berth group is the second berth, which is why the id is later found in
        // the berth-2 queue.
        RadioGroup berth = (RadioGroup) popup().findViewById(R.id.rg_paiqi);
        ((RadioButton) berth.getChildAt(1)).setChecked(true);
        ((EditText) popup().findViewById(R.id.edt_paiqi_no)).setText("8");
        popup().findViewById(R.id.btn_paiqi_submit).performClick();
        waitForToast("排期成功");
        // A confirmed row leaves the application list, so three rows become two. The id then sits
        // at index 3 of the berth-2 queue, and the server stores the entered 8 as pai_no.
        assertEquals(2, rows(list).size());
        assertFalse(idsIn("申请排期").contains(id));
        assertEquals(id, (int) idsIn("泊位2排期").get(3));
        assertEquals("8", ((Map<?, ?>) ask("getsc", "scid", String.valueOf(id)).get("data")).get("pai_no"));
    }

    @Test
    public void confirmingNeedsABerthAndANumber() throws Exception {
        openApplications();
        swipe(list, 0, 0);
        // With nothing chosen, the berth check refuses first; the second try picks berth 1 but
        // leaves the number empty.
        popup().findViewById(R.id.btn_paiqi_submit).performClick();
        assertEquals("请选择排期方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        swipe(list, 0, 0);
        ((RadioGroup) popup().findViewById(R.id.rg_paiqi)).check(R.id.rb_bo1);
        popup().findViewById(R.id.btn_paiqi_submit).performClick();
        assertEquals("请输入排号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server, so all three applications are still pending.
        assertEquals(3, idsIn("申请排期").size());
    }

    @Test
    public void cancellingAnApplicationNeedsAReason() throws Exception {
        openApplications();
        int id = rows(list).get(1).getId();
        // Menu 1 on row 1 opens the cancel dialog; confirming with no reason is refused.
        swipe(list, 1, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        waitForToast("请填写取消排期原因");
        swipe(list, 1, 1);
        answer("货源取消", DialogInterface.BUTTON_POSITIVE);
        waitForToast("已经成功取消");
        // Once cancelled, the row leaves the list and the server record holds the refund-cancel
        // state and the given reason.
        assertEquals(2, rows(list).size());
        Map<?, ?> cancelled = (Map<?, ?>) ask("getsc", "scid", String.valueOf(id)).get("data");
        assertEquals("退款取消", cancelled.get("state_id"));
        assertEquals("货源取消", cancelled.get("cancel_reason"));
    }

    @Test
    public void theDetailPopupCopiesTheShipNameAndOpensShipLocation() throws Exception {
        openApplications();
        tap(list, 0);
        waitUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
        ListView lines = (ListView) popup().findViewById(R.id.lv_det);
        String ship = rows(list).get(0).getShip_name();
        assertTrue(items(lines).contains("财务初审：待审核"));
        assertTrue(items(lines).contains("排期类型：普通排期"));
        assertTrue(items(lines).contains("排队状态：待确认"));
        // The first line holds the ship name. Clicking it copies the name and starts the page
        // screen with type 2, the ship-location page.
        lines.performItemClick(null, 0, 0);
        assertEquals(ship, ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        Intent location = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), location.getComponent().getClassName());
        assertEquals("2", location.getStringExtra("type"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        openApplications();
        // With the server stopped, a pull must end in the no-network dialog and stop the spinner
        // while keeping the three rows already shown.
        server.stop();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.srl_apply);
        pull(refresh);
        waitForNoNetwork(screen.getLoading());
        assertFalse(refresh.isRefreshing());
        assertEquals(3, rows(list).size());
    }

    @Test
    public void aRowReusedAfterAFinanceConfirmedOneLosesItsGreen() throws Exception {
        openApplications();
        WharfAdapter rows = (WharfAdapter) adapter(list);
        // One holder is bound to the finance-confirmed row 1 and then to row 0. The transparent
        // background proves that binding resets the colour instead of keeping the earlier green.
        WharfAdapter.ViewHolder holder = rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(holder, 1);
        assertEquals("财务已确认", holder.getNum().getText().toString());
        rows.onBindViewHolder(holder, 0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) holder.itemView.getBackground()).getColor());
    }
}
