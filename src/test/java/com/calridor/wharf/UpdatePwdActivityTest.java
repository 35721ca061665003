/*
 * Tests the password change screen by filling its three fields, submitting, and then asking
 * sys_login which password the server accepts, where code "1" means accepted and "0" refused. One
 * test changes the password and expects the old one to fail. The other walks each validation
 * message in order and confirms the stored password is unchanged.
 */
package com.calridor.wharf;

import com.calridor.wharf.activity.UpdatePwdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdatePwdActivityTest extends WharfTestCase {

    /**
     * All three fields are typed on every call, so each call overwrites what the previous one
     * left.
     */
    private static void submit(UpdatePwdActivity screen, String old, String password, String again) {
        type(screen, R.id.edt_update_pwd_pwd, old);
        type(screen, R.id.edt_update_pwd_new_pwd, password);
        type(screen, R.id.edt_update_pwd_new_pwds, again);
        screen.findViewById(R.id.btn_login_submit).performClick();
    }

    @Test
    public void theNewPasswordWorksAtTheNextLogin() throws Exception {
        login("admin", "123456");
        UpdatePwdActivity screen = open(UpdatePwdActivity.class);
        submit(screen, "123456", "654321", "654321");
        waitForToast("修改成功！");
        assertTrue(screen.isFinishing());
        assertEquals("0", ask("sys_login", "username", "admin", "password", "123456").get("code"));
        assertEquals("1", ask("sys_login", "username", "admin", "password", "654321").get("code"));
    }

    @Test
    public void eachMissingOrMismatchedFieldIsToldAndAWrongOldPasswordRefused() throws Exception {
        login("admin", "123456");
        UpdatePwdActivity screen = open(UpdatePwdActivity.class);
        submit(screen, "", "a", "a");
        waitForToast("请输入当前密码");
        submit(screen, "123456", "", "a");
        waitForToast("请输入新密码");
        submit(screen, "123456", "a", "");
        waitForToast("请再次输入新密码");
        submit(screen, "123456", "a", "b");
        waitForToast("两次密码输入不一致");
        // Only the old password is wrong here; the screen must stay open and the server must still
        // accept the original password.
        submit(screen, "000000", "a", "a");
        waitForToast("原密码错误");
        assertFalse(screen.isFinishing());
        assertEquals("1", ask("sys_login", "username", "admin", "password", "123456").get("code"));
    }
}
