package com.brivetro.service.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the me tab's three lists rest on: pages of 10, load-more, no-more, refresh, errors. */
@RunWith(RobolectricTestRunner.class)
public class MeListRulesTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
    }

    /**
     * Each list with 12 rows: the first page shows 10, load-more adds the last 2, the short page
     * ends loading (rows added later are not asked for), and a pull starts again from page 1.
     */
    @Test
    public void pagesOfTenUntilAShortPage() throws Exception {
        MeTab.addCopies(mServer, "tasks", "taskId", "3201", 10);
        MeTab.addCopies(mServer, "orders", "orderId", "5001", 10);
        MeTab.addCopies(mServer, "activeLogs", "activeLogId", "7001", 10);
        MainActivity main = MeTab.open();
        pages(main, R.id.rl_history_task, "HistoryTasksFragment", R.id.xrv_history_tasks, "tasks", "taskId", "3201");
        pages(main, R.id.rl_history_order, "HistoryOrderFragment", R.id.xrv_history_order, "orders", "orderId", "5001");
        pages(main, R.id.rl_install_audit, "InstallAuditFragment", R.id.xrv_install_audit, "activeLogs", "activeLogId",
                "7001");
    }

    private void pages(MainActivity main, int row, String tag, int listId, String list, String idKey, String id)
            throws Exception {
        MeTab.click(main, row);
        Fragment screen = MeTab.shown(main, tag);
        XRecyclerView rv = (XRecyclerView) MeTab.rows(screen, listId, 10);
        loadMore(rv);
        MeTab.rows(screen, listId, 12);
        MeTab.addCopies(mServer, list, idKey, id, 10); // a page 3 would now have 2 rows
        loadMore(rv);
        Backend.later(1500);
        Thread.sleep(500);
        Backend.later(100);
        assertEquals(tag, 12, rv.getAdapter().getItemCount());
        rv.refresh();
        MeTab.rows(screen, listId, 10);
        MeTab.back(main);
    }

    /**
     * Each list offline: a pull ends and keeps its rows, a load-more ends; back online the same page is
     * asked again, and a pull shows page 1 once more.
     */
    @Test
    public void failedPullAndLoadMoreAreAskedAgain() throws Exception {
        MeTab.addCopies(mServer, "tasks", "taskId", "3201", 10);
        MeTab.addCopies(mServer, "orders", "orderId", "5001", 10);
        MeTab.addCopies(mServer, "activeLogs", "activeLogId", "7001", 10);
        MainActivity main = MeTab.open();
        retried(main, R.id.rl_history_task, "HistoryTasksFragment", R.id.xrv_history_tasks);
        retried(main, R.id.rl_history_order, "HistoryOrderFragment", R.id.xrv_history_order);
        retried(main, R.id.rl_install_audit, "InstallAuditFragment", R.id.xrv_install_audit);
    }

    private void retried(MainActivity main, int row, String tag, int listId) throws Exception {
        MeTab.click(main, row);
        Fragment screen = MeTab.shown(main, tag);
        XRecyclerView rv = (XRecyclerView) MeTab.rows(screen, listId, 10);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        rv.refresh();
        Backend.later(1100);
        assertEquals(tag, 10, rv.getAdapter().getItemCount());
        loadMore(rv);
        Backend.later(1100);
        shadowOf(cm).setActiveNetworkInfo(network);
        loadMore(rv);
        MeTab.rows(screen, listId, 12);
        rv.refresh();
        MeTab.rows(screen, listId, 10);
        MeTab.back(main);
    }

    /** Scrolls to the last row and lets the list settle, as a fling to the end does. */
    private static void loadMore(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Backend.later(50);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Offline a list toasts "请重新连接网络"; with an expired session it toasts "超时！" and goes to login. */
    @Test
    public void offlineAndExpiredSession() throws Exception {
        final MainActivity main = MeTab.open();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MeTab.click(main, R.id.rl_history_task);
        Backend.later(1100);
        assertTrue(ShadowToast.showedToast("请重新连接网络"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.xrv_history_tasks)).getAdapter().getItemCount());
        MeTab.back(main);

        shadowOf(cm).setActiveNetworkInfo(network);
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        MeTab.click(main, R.id.rl_install_audit);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(100);
                return main.isFinishing();
            }
        });
        assertTrue(ShadowToast.showedToast("超时！"));
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(main).getComponent().getClassName());
    }
}
