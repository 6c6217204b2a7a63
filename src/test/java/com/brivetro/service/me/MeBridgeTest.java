/*
 * Robolectric tests for the bridge messages that history and audit detail pages post to the app: a
 * message with a known type pushes that type's page, and anything else must change nothing. detail
 * walks from a tab row through its list to a row's detail fragment. open posts one type from that
 * fragment, checks the pushed page's title and HTML, goes back and checks that the source page,
 * its visibility and its title are restored. Screen access, waiting and message posting all go
 * through MeTab.
 */
package com.brivetro.service.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bridge messages the detail pages send (DMServiceApp_Android.postMessage), by type. */
@RunWith(RobolectricTestRunner.class)
public class MeBridgeTest {

    @Before
    public void setUp() throws Exception {
        // The server is not kept, since these tests only check screens and the HTML it serves.
        Backend.start();
    }

    /** The types the job tests do not send: each opens its page on the same id; back returns. */
    @Test
    public void eachTypeOpensItsPage() throws Exception {
        MainActivity main = MeTab.open();
        // Row 0 of the history task list leads to the task whose page offers both types sent next.
        Fragment task = detail(main, R.id.rl_history_task, "HistoryTasksFragment", R.id.xrv_history_tasks,
                "HistoryTaskDetailFragment", 0);
        open(main, task, "MaintainDetail", "MaintainDetailFragment", "维保详情", "DM300B0003");
        open(main, task, "HandleDetail", "HandleDetailFragment", "工单处理过程", "已清洗两台主机滤网");
        // Two backs pop the task detail and then the task list, returning to the tab before the
        // orders row is tapped.
        MeTab.back(main);
        MeTab.back(main);
        Fragment order = detail(main, R.id.rl_history_order, "HistoryOrderFragment", R.id.xrv_history_order,
                "HistoryOrderDetailFragment", 1);
        open(main, order, "TaskHandleDetail", "OrderHandleDetailFragment", "工单处理过程", "AZ20261202202");
    }

    /**
     * Waits for exactly two rows in the list before tapping row i; a different row count makes the
     * wait fail.
     */
    private static Fragment detail(MainActivity main, int row, String listTag, int listId, String tag, int i)
            throws Exception {
        MeTab.click(main, row);
        RecyclerView rv = MeTab.rows(MeTab.shown(main, listTag), listId, 2);
        MeTab.tapRow(rv, i);
        return MeTab.shown(main, tag);
    }

    private static void open(MainActivity main, Fragment from, String type, String tag, String title, String shows)
            throws Exception {
        String html = MeTab.html(from);
        // The source page's HTML must contain go('type'), so only types the page really sends are
        // tested.
        assertTrue(type, html.contains("go('" + type + "')"));
        // Saved to check that going back restores the source page's title.
        String fromTitle = MeTab.title(main);
        MeTab.postMessage(from, "{\"type\":\"" + type + "\"}");
        Fragment page = MeTab.shown(main, tag);
        assertEquals(title, MeTab.title(main));
        assertTrue(shows, MeTab.html(page).contains(shows));
        // The source page is hidden behind the new page, not removed.
        assertFalse(MeTab.visible(from));
        MeTab.back(main);
        // Back removes the pushed fragment altogether instead of hiding it.
        assertNull(main.getFragment(tag));
        assertTrue(MeTab.visible(from));
        assertEquals(fromTitle, MeTab.title(main));
    }

    /** Messages without a known type (another page's, empty, not JSON) leave the page as it is. */
    @Test
    public void otherMessagesAreIgnored() throws Exception {
        MainActivity main = MeTab.open();
        Fragment audit = detail(main, R.id.rl_install_audit, "InstallAuditFragment", R.id.xrv_install_audit,
                "InstallAuditDetailFragment", 1);
        // The stack depth before the messages; each ignored message must leave it unchanged.
        int depth = FragmentStack.getInstance().getSize();
        // An unhandled type, an empty type, an object without a type, and a bare type name that is
        // not JSON at all.
        String[] messages = {"{\"type\":\"SettleAccount\"}", "{\"type\":\"\"}", "{}", "InstallHandleDetail"};
        for (String json : messages) {
            MeTab.postMessage(audit, json);
            assertEquals(json, depth, FragmentStack.getInstance().getSize());
            assertTrue(MeTab.visible(audit));
            assertEquals("安装审核详情", MeTab.title(main));
        }
    }
}
