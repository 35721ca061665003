/*
 * Tests the wharf details form, which loads the account's wharf record into its fields, saves
 * edits and then finishes. A second screen opened afterwards must show the saved values, while
 * untouched fields keep theirs. With the server stopped, the failed load and the failed save must
 * each end with the loading dialog down, and the screen must not finish.
 */
package com.calridor.wharf;


import com.calridor.wharf.activity.UpdateWharfActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdateWharfActivityTest extends WharfTestCase {

    @Test
    public void detailsAreFilledSavedAndReadBack() throws Exception {
        login("admin", "123456");
        UpdateWharfActivity screen = open(UpdateWharfActivity.class);
        assertEquals("详细信息", text(screen, R.id.base_title_tv));
        // The remark field filling is the sign that the load has completed; the other fields are
        // read only after it.
        waitUntil(() -> text(screen, R.id.edt_notice_beizhu).length() > 0);
        assertEquals("5000", text(screen, R.id.edt_notice_shu));
        assertEquals("0553-88001", text(screen, R.id.edt_notice_phone));
        assertEquals("王经理", text(screen, R.id.edt_notice_linkman));
        assertEquals("散货、袋装", text(screen, R.id.edt_notice_cargo_type));
        assertEquals("2", text(screen, R.id.edt_notice_bo));
        assertEquals("陈工", text(screen, R.id.edt_notice_cao));
        assertEquals("13955300001", text(screen, R.id.edt_notice_cao_phone));

        type(screen, R.id.edt_notice_linkman, "周经理");
        type(screen, R.id.edt_notice_bo, "3");
        screen.findViewById(R.id.btn_submit).performClick();
        waitForToast("保存成功");
        assertTrue(screen.isFinishing());

        UpdateWharfActivity again = open(UpdateWharfActivity.class);
        // A new screen must show the edited contact, proving the save reached the server rather
        // than surviving only in the first screen.
        waitUntil(() -> text(again, R.id.edt_notice_linkman).equals("周经理"));
        assertEquals("3", text(again, R.id.edt_notice_bo));
        assertEquals("5000", text(again, R.id.edt_notice_shu));
    }

    @Test
    public void failedLoadAndSaveAreToldAndTakeTheLoadingDialogDown() throws Exception {
        login("admin", "123456");
        server.stop();
        UpdateWharfActivity screen = open(UpdateWharfActivity.class);
        waitForNoNetwork(screen.getLoading());
        screen.findViewById(R.id.btn_submit).performClick();
        waitForNoNetwork(screen.getLoading());
        assertFalse(screen.isFinishing());
    }
}
