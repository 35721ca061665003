/*
 * Covers a successful admin login that caches the account and starts home. It also covers empty or
 * wrong input refused with a toast, an account without the authority getting sail false, the
 * forgotten-password call, and the no-network dialog during an outage.
 */
package com.calridor.wharf;

import android.content.DialogInterface;
import android.content.Intent;

import com.calridor.wharf.activity.HomeActivity;
import com.calridor.wharf.activity.LoginActivity;
import com.calridor.wharf.util.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends WharfTestCase {

    @Test
    public void loginCachesTheAccountAndOpensHome() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_login_account, "admin");
        type(login, R.id.edt_login_pwd, "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        // The screen finishes only after the reply, so the test waits on isFinishing before
        // checking the started intent and the cache.
        waitUntil(login::isFinishing);

        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(CacheUtils.getBoolean(login, "isLogin"));
        assertEquals("1", CacheUtils.getString(login, "id"));
        assertEquals("芜湖港一号码头", CacheUtils.getString(login, "portName"));
        assertEquals("admin", CacheUtils.getString(login, "userName"));
        // admin gets sail true here, while zhangsan gets false in the case below.
        assertTrue(CacheUtils.getBoolean(login, "sail"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The checks run in order: account first, then password, then the server's verdict, each
        // refused with its own toast.
        login.findViewById(R.id.btn_login_submit).performClick();
        waitForToast("请输入账号！");
        type(login, R.id.edt_login_account, "admin");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitForToast("请输入密码！");
        type(login, R.id.edt_login_pwd, "wrong");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A refused login writes nothing, so the cached port id is still absent.
        assertNull(CacheUtils.getString(login, "id"));
    }

    @Test
    public void anAccountWithoutTheLeaveAuthorityIsNotGivenSail() throws Exception {
        login("zhangsan", "123456");
        assertFalse(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "sail"));
        assertEquals("铜陵港码头", CacheUtils.getString(RuntimeEnvironment.getApplication(), "portName"));
    }

    @Test
    public void forgottenPasswordCallsTheServiceCentre() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.txt_login_forget).performClick();
        // The link opens a confirmation dialog, and only its positive button starts the
        // ACTION_CALL intent to a tel: address.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:12345678912", call.getDataString());
    }

    @Test
    public void aStoppedServerShowsTheNoNetworkDialog() throws Exception {
        // The server is stopped before the click so the request fails; the no-network dialog must
        // appear and the screen must stay open.
        server.stop();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_login_account, "admin");
        type(login, R.id.edt_login_pwd, "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitForNoNetwork(login.getLoading());
        assertFalse(login.isFinishing());
    }
}
