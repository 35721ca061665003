/*
 * Exercises the notice editor, whose mode comes from the "type" extra: "insert" starts empty,
 * while "update" with an "id" loads that notice. The main test inserts a notice, reopens it in
 * update mode to change its title, and then deletes it from the menu button, asking the server
 * after each step. The other tests check that a notice without a title is refused without closing
 * the screen. They also check that, with the server stopped, loading, saving and deleting each end
 * with the loading dialog down and the screen still open.
 */
package com.calridor.wharf;

import android.content.Intent;

import com.calridor.wharf.activity.NoticeDetailsActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NoticeDetailsActivityTest extends WharfTestCase {

    /**
     * Element 0 of the port's notice list is taken as the newest notice; every call asks the
     * server again, so it reflects the latest write.
     */
    private Map<?, ?> newestNotice() {
        return (Map<?, ?>) ((List<?>) ask("portnotice", "portid", "1").get("notices")).get(0);
    }

    @Test
    public void aNoticeIsWrittenEditedAndDeleted() throws Exception {
        login("admin", "123456");
        NoticeDetailsActivity insert = open(NoticeDetailsActivity.class, new Intent().putExtra("type", "insert"));
        type(insert, R.id.edt_notice_title, "三号泊位检修通知");
        type(insert, R.id.edt_notice_content, "三号泊位明日检修一天。");
        insert.findViewById(R.id.btn_notice_submit).performClick();
        waitForToast("保存成功");
        assertTrue(insert.isFinishing());
        // The id is read as a Number, so whichever numeric type the reply carries works; it is
        // then turned into the string form the "id" extra takes.
        String id = String.valueOf(((Number) newestNotice().get("id")).intValue());
        assertEquals("三号泊位检修通知", newestNotice().get("notice_title"));

        NoticeDetailsActivity edit = open(NoticeDetailsActivity.class, new Intent().putExtra("type", "update").putExtra("id", id));
        // Waiting on the content field shows the update-mode load has finished, so the title read
        // next is the loaded one and is not overwritten too early.
        waitUntil(() -> text(edit, R.id.edt_notice_content).equals("三号泊位明日检修一天。"));
        assertEquals("三号泊位检修通知", text(edit, R.id.edt_notice_title));
        type(edit, R.id.edt_notice_title, "三号泊位检修延期");
        edit.findViewById(R.id.btn_notice_submit).performClick();
        waitUntil(edit::isFinishing); // the insert's toast already reads 保存成功
        assertEquals("三号泊位检修延期", ((Map<?, ?>) ask("getnotice", "noticeid", id).get("notice")).get("notice_title"));

        NoticeDetailsActivity delete = open(NoticeDetailsActivity.class, new Intent().putExtra("type", "update").putExtra("id", id));
        delete.findViewById(R.id.base_menu_btn).performClick();
        waitForToast("删除成功");
        // A lookup of the deleted id must give code "0", the same code the login endpoint returns
        // for a refused password in the password tests.
        assertEquals("0", ask("getnotice", "noticeid", id).get("code"));
    }

    @Test
    public void aNoticeWithoutTitleIsNotSaved() throws Exception {
        login("admin", "123456");
        NoticeDetailsActivity insert = open(NoticeDetailsActivity.class, new Intent().putExtra("type", "insert"));
        type(insert, R.id.edt_notice_content, "没有标题");
        insert.findViewById(R.id.btn_notice_submit).performClick();
        waitForToast("保存失败");
        assertFalse(insert.isFinishing());
        // The server still lists exactly two notices for the port, so the refused save wrote
        // nothing.
        assertEquals(2, ((List<?>) ask("portnotice", "portid", "1").get("notices")).size());
    }

    @Test
    public void failedLoadSaveAndDeleteTakeTheLoadingDialogDown() throws Exception {
        login("admin", "123456");
        // Stopping the server before the screen opens makes the update-mode load fail first;
        // submit and delete are then each tried against the stopped server in turn.
        server.stop();
        NoticeDetailsActivity edit = open(NoticeDetailsActivity.class, new Intent().putExtra("type", "update").putExtra("id", "1"));
        waitForNoNetwork(edit.getLoading());
        edit.findViewById(R.id.btn_notice_submit).performClick();
        waitForNoNetwork(edit.getLoading());
        edit.findViewById(R.id.base_menu_btn).performClick();
        waitForToast("请检查你的网路连接");
        assertFalse(edit.getLoading().isShowing());
        // A failed delete must neither close the screen nor leave its dialog showing.
        assertFalse(edit.isFinishing());
    }
}
