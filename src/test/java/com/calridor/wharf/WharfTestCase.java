package com.calridor.wharf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calridor.wharf.activity.HomeActivity;
import com.calridor.wharf.adapter.WharfAdapter;
import com.calridor.wharf.bean.ManagerBean;
import com.calridor.wharf.activity.LoginActivity;
import com.calridor.wharf.server.WharfServer;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a freshly seeded stand-in server, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class WharfTestCase {

    protected WharfServer server;

    @Before
    public void startServer() throws Exception {
        server = WharfServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's requests come back. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    protected static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The class name of the activity the given one started last, or null. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text a view of the screen shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as a user does before every other job. */
    protected static void login(String username, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_login_account, username);
        type(login, R.id.edt_login_pwd, password);
        login.findViewById(R.id.btn_login_submit).performClick();
        waitUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(login));
    }

    /** Waits for the no-network dialog of a failed request and checks the loading dialog is gone. */
    protected static void waitForNoNetwork(ProgressDialog loading) throws Exception {
        waitUntil(() -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog));
        assertEquals("网络连接失败，请检查网络设置", message(latestDialog()));
        assertFalse(loading.isShowing());
    }

    /** Pulls a list down to refresh it, as a finger would. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog, framework or AppCompat. */
    protected static void press(int which) {
        Dialog dialog = latestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the latest list dialog, framework or AppCompat. */
    protected static void pick(int position) {
        Dialog dialog = latestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the custom view of the latest framework dialog and presses the button. */
    protected static void answer(String text, int button) {
        ((EditText) shadowOf((AlertDialog) latestDialog()).getView()).setText(text);
        press(button);
    }

    protected static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    protected static RecyclerView.Adapter<?> adapter(SwipeMenuRecyclerView list) {
        return ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter();
    }

    /** Taps a row of a swipe list. */
    protected static void tap(SwipeMenuRecyclerView list, int row) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        ((ViewGroup) item.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's right swipe menu and clicks its item, as a finger would. */
    protected static void swipe(SwipeMenuRecyclerView list, int row, int item) throws Exception {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View view = list.findViewHolderForAdapterPosition(row).itemView;
        list.smoothOpenRightMenu(row, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.computeScroll(); // nothing draws here, so the menu's scroller is run by hand
        List<View> items = new ArrayList<>();
        collectMenuItems(view, items);
        items.get(item).performClick();
    }

    private static void collectMenuItems(View view, List<View> items) {
        if (view.getTag() instanceof SwipeMenuBridge) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMenuItems(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    protected static List<ManagerBean.PageBean.ContentBean> rows(SwipeMenuRecyclerView list) {
        return ((WharfAdapter) adapter(list)).getListData();
    }

    /** The schedule ids of a queue of port 1, in queue order, read back from the server. */
    protected List<Integer> idsIn(String queue) {
        List<Integer> ids = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            for (Object row : (List<?>) ((Map<?, ?>) ask("list", "paitype", queue, "gangkou", "1", "pageNumber", String.valueOf(page)).get("page")).get("content")) {
                ids.add(((Number) ((Map<?, ?>) row).get("id")).intValue());
            }
        }
        return ids;
    }

    /** Asks the stand-in server directly, to read back what a job left there. */
    protected Map<String, Object> ask(String name, String... keysAndValues) {
        Map<String, String> params = new java.util.HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return com.calridor.wharf.util.GsonUtil.GsonToMaps(server.answer(name, params));
    }
}
