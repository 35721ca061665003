/*
 * Tests the schedule form, where an operator picks a user and then that user's ship, fills one or
 * more cargo rows in a RecyclerView, and submits. The success path checks that the new
 * application, as the server lists it, has the chosen ship, the computed tonnage and both cargo
 * rows. The validation path triggers each refusal toast in the order the screen checks them and
 * ends with the server's list still at three applications. With the server stopped, the cargo list
 * fails to load, and submit must still refuse the empty form.
 */
package com.calridor.wharf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calridor.wharf.activity.WharfScheduleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WharfScheduleActivityTest extends WharfTestCase {

    private WharfScheduleActivity screen;
    /**
     * Set by openForm; holds one view holder per cargo row.
     */
    private RecyclerView cargo;

    private void openForm() throws Exception {
        login("admin", "123456");
        screen = open(WharfScheduleActivity.class);
        cargo = (RecyclerView) screen.findViewById(R.id.rcy_wharf_schedule);
        // The form is ready once its adapter is attached with a single empty cargo row.
        waitUntil(() -> cargo.getAdapter() != null && cargo.getAdapter().getItemCount() == 1);
    }

    private TextView cell(int row, int id) throws Exception {
        // A row can exist in the adapter before its view holder is laid out, so the wait covers a
        // row just added by the plus cell.
        waitUntil(() -> cargo.findViewHolderForAdapterPosition(row) != null);
        return (TextView) cargo.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Fills one cargo row: the cargo, its spec (or none), the quantity and the unit. */
    private void fillRow(int row, int name, int spec, String quantity, int unit) throws Exception {
        // Each cell opens a chooser answered by pick with an index; a negative spec skips the spec
        // chooser for cargos that have none.
        cell(row, R.id.txt_adapter_wharf_schedule_name).performClick();
        pick(name);
        if (spec >= 0) {
            cell(row, R.id.txt_adapter_wharf_schedule_type).performClick();
            pick(spec);
        }
        // The quantity is set directly on the cell, with no chooser.
        cell(row, R.id.txt_adapter_wharf_schedule_weight).setText(quantity);
        cell(row, R.id.txt_adapter_wharf_schedule_unit).performClick();
        pick(unit);
    }

    private void chooseUserAndShip(String phone) throws Exception {
        screen.findViewById(R.id.txt_wharf_schedule_user).performClick();
        ((EditText) popup().findViewById(R.id.edt_select_time)).setText(phone);
        ListView users = (ListView) popup().findViewById(R.id.lv_select_time);
        waitUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0);
        users.performItemClick(null, 0, 0);
        // The ship click is left to the caller, which handles either a list dialog of ships or the
        // toast for a user without any.
        screen.findViewById(R.id.txt_wharf_schedule_ship).performClick();
    }

    @Test
    public void aScheduleIsAddedWithItsComputedTonnage() throws Exception {
        openForm();
        chooseUserAndShip("13800000001");
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        pick(1);
        assertEquals("13800000001", text(screen, R.id.txt_wharf_schedule_user));
        assertEquals("皖芜湖货1002", text(screen, R.id.txt_wharf_schedule_ship));

        // Row 0 takes cargo 0, spec 1 and 100 in unit 1; spec index 1 must show as the second
        // option.
        fillRow(0, 0, 1, "100", 1);
        assertEquals("二类", cell(0, R.id.txt_adapter_wharf_schedule_type).getText().toString());
        cell(0, R.id.txt_adapter_wharf_schedule_plus).performClick();
        // Row 1 exists only after the plus cell is clicked; its cargo has no spec, so the spec
        // cell shows the no-spec text.
        fillRow(1, 2, -1, "50", 0);
        assertEquals("无规格", cell(1, R.id.txt_adapter_wharf_schedule_type).getText().toString());
        type(screen, R.id.edt_wharf_schedule_phone, "13800000001");
        type(screen, R.id.edt_wharf_schedule_wahrf, "南京港");
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        waitForToast("排期成功！");
        assertTrue(screen.isFinishing());

        List<?> applications = (List<?>) ((Map<?, ?>) ask("list", "paitype", "申请排期", "gangkou", "1", "pageNumber", "1").get("page")).get("content");
        // The new application is taken as the last entry on page 1 of the server's list.
        Map<?, ?> added = (Map<?, ?>) applications.get(applications.size() - 1);
        assertEquals("皖芜湖货1002", added.get("ship_name"));
        assertEquals("200.0", added.get("ship_dun")); // 100 方 of 黄沙 at 1.5 t/方, plus 50 t of 水泥
        assertEquals("1", added.get("type_id"));
        assertEquals(2, ((List<?>) added.get("sch_cargo")).size());
    }

    @Test
    public void anIncompleteFormIsTold() throws Exception {
        openForm();
        screen.findViewById(R.id.txt_wharf_schedule_ship).performClick();
        // A ship cannot be chosen before a user, so the screen only shows a toast.
        assertEquals("请先选择用户", ShadowToast.getTextOfLatestToast());
        cell(0, R.id.txt_adapter_wharf_schedule_type).performClick();
        assertEquals("请先选择货物", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        assertEquals("检查货物信息是否填写完整", ShadowToast.getTextOfLatestToast());

        // Row 0 is filled so the next submit gets past the cargo check and stops at the missing
        // ship.
        fillRow(0, 2, -1, "30", 0);
        cell(0, R.id.txt_adapter_wharf_schedule_type).performClick();
        assertEquals("当前货物无规格可选择", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        assertEquals("请选择船舶名称", ShadowToast.getTextOfLatestToast());

        // The first phone's user has no ships, so the ship click ends in a toast; the second user
        // has ships, and the first one is picked.
        chooseUserAndShip("13900000004");
        waitForToast("该用户暂无船舶");
        chooseUserAndShip("13900000003");
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        pick(0);
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_wharf_schedule_phone, "13900000003");
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        assertEquals("请输入目的码头", ShadowToast.getTextOfLatestToast());
        // The list still holds three applications, so none of the refused submits was saved.
        assertEquals(3, ((List<?>) ((Map<?, ?>) ask("list", "paitype", "申请排期", "gangkou", "1", "pageNumber", "1").get("page")).get("content")).size());
    }

    @Test
    public void aFailedCargoListIsToldAndSubmitRefusesTheEmptyForm() throws Exception {
        login("admin", "123456");
        server.stop();
        WharfScheduleActivity screen = open(WharfScheduleActivity.class);
        // With the server stopped, the cargo list load fails and the loading dialog must come
        // down.
        waitForNoNetwork(screen.getLoading());
        screen.findViewById(R.id.btn_wharf_schedule_submit).performClick();
        assertEquals("检查货物信息是否填写完整", ShadowToast.getTextOfLatestToast());
    }
}
