/*
 * Robolectric tests of the me tab's screens against the stub server started before each test: the
 * profile header, the history task, order and install audit lists with their detail pages, and the
 * settings screen. Each test logs in through MeTab.open, taps a row of the tab, waits for the
 * screen's fragment by its tag, and reads titles, row texts and the HTML the stub server serves
 * for a page's WebView. Each list is expected to hold exactly two rows of the stub data. A bridge
 * message posted from a detail page pushes the next page, which the title-bar back pops.
 */
package com.brivetro.service.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The me tab's jobs, each from the tab of a logged-in user against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Date and time to the minute: four digits, two, two, then hours and minutes; a value with
     * seconds fails, because matches must cover the whole joined row string.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    @Before
    public void setUp() throws Exception {
        // The server is not kept here; every check goes through the screens.
        Backend.start();
    }

    /** U30: name and dealer from the server under the "我的" title. */
    @Test
    public void profile() throws Exception {
        MainActivity main = MeTab.open();
        assertEquals("我的", MeTab.title(main));
        // Both header fields come from the logged-in user's data on the stub server.
        assertEquals("张建国", MeTab.text(main, R.id.tv_real_name));
        assertEquals("北京清风环境科技有限公司", MeTab.text(main, R.id.tv_dealer_name));
    }

    /** U32: history tasks, newest first; a task's page; its button opens the settlement page; back. */
    @Test
    public void historyTasks() throws Exception {
        MainActivity main = MeTab.open();
        MeTab.click(main, R.id.rl_history_task);
        Fragment list = MeTab.shown(main, "HistoryTasksFragment");
        assertEquals("历史工单", MeTab.title(main));
        // Waits until the list holds exactly two rows and has laid out at least one.
        RecyclerView rv = MeTab.rows(list, R.id.xrv_history_tasks, 2);
        // MeTab.row joins the texts of the given views with "|" in the order of the ids, so each
        // expected string lists the fields in that order.
        assertEquals("保养|孙伟|工单ID：3201|新风机 DM-300   x 2",
                MeTab.row(rv, 0, R.id.tv_task_type, R.id.tv_customer_name, R.id.tv_task_id, R.id.tv_task_product));
        // the adapter writes the id's label; the row shows no second one
        ArrayList<View> labels = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label; an empty result means no
        // view in the row carries that label, only the one written into the id text.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(labels, "工单号", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(labels.isEmpty());
        // Only the row's dates are variable, so they are checked against the TIME pattern.
        assertTrue(MeTab.row(rv, 1, R.id.tv_task_id, R.id.tv_task_create_time, R.id.tv_task_complete_time)
                .matches("工单ID：3202\\|工单创建时间：" + TIME + "\\|工单完成时间：" + TIME));
        MeTab.tapRow(rv, 0);
        Fragment detail = MeTab.shown(main, "HistoryTaskDetailFragment");
        assertEquals("历史工单详情", MeTab.title(main));
        String html = MeTab.html(detail);
        // The page posts JSON of the form {type:t} through the bridge object, the same form
        // MeTab.postMessage sends.
        assertTrue(html.contains("DMServiceApp_Android.postMessage(JSON.stringify({type:t}))"));
        assertTrue(html.contains("<button onclick=\"go('SettleAccount')\">"));
        // Posting the type the page's button would send opens the settlement page.
        MeTab.postMessage(detail, "{\"type\":\"SettleAccount\"}");
        Fragment settle = MeTab.shown(main, "SettleAccountFragment");
        assertEquals("服务结算明细", MeTab.title(main));
        assertTrue(MeTab.html(settle).contains("80.00 元"));
        // The detail page stays added but hidden beneath the settlement page.
        assertFalse(MeTab.visible(detail));
        MeTab.back(main);
        // A single back pops only the settlement page, restoring the detail page and its title.
        assertEquals("历史工单详情", MeTab.title(main));
        assertTrue(MeTab.visible(detail));
    }

    /** U33: my orders; an order's page; its button opens the order's handling record. */
    @Test
    public void orders() throws Exception {
        MainActivity main = MeTab.open();
        MeTab.click(main, R.id.rl_history_order);
        Fragment list = MeTab.shown(main, "HistoryOrderFragment");
        assertEquals("我的订单", MeTab.title(main));
        RecyclerView rv = MeTab.rows(list, R.id.xrv_history_order, 2);
        assertEquals("订单ID：5001|赵丽|新风机 DM-300   x 2",
                MeTab.row(rv, 0, R.id.tv_order_id, R.id.tv_customer_name, R.id.tv_order_product));
        assertTrue(MeTab.row(rv, 1, R.id.tv_order_id, R.id.tv_order_create_time)
                .matches("订单ID：5005\\|下单时间：" + TIME));
        // Row 1 is the second order, so the detail test does not depend on the first row.
        MeTab.tapRow(rv, 1);
        Fragment detail = MeTab.shown(main, "HistoryOrderDetailFragment");
        assertEquals("订单详情", MeTab.title(main));
        assertTrue(MeTab.html(detail).contains("<button onclick=\"go('OrderHandleDetail')\">"));
        // The order detail's button sends OrderHandleDetail, which opens the order's handling
        // record.
        MeTab.postMessage(detail, "{\"type\":\"OrderHandleDetail\"}");
        Fragment handle = MeTab.shown(main, "OrderHandleDetailFragment");
        assertEquals("订单处理过程", MeTab.title(main));
        assertTrue(MeTab.html(handle).contains("设备激活 DM300C0001"));
    }

    /** U34: my install audits; an audit's page; its button opens the audit's record. */
    @Test
    public void installAudits() throws Exception {
        MainActivity main = MeTab.open();
        MeTab.click(main, R.id.rl_install_audit);
        Fragment list = MeTab.shown(main, "InstallAuditFragment");
        assertEquals("我的安装审核", MeTab.title(main));
        // Two audits are expected; the first is an approved one with its traceable code.
        RecyclerView rv = MeTab.rows(list, R.id.xrv_install_audit, 2);
        assertEquals("设备SN：DM300C0001|审核通过|追溯码：TC300C0001",
                MeTab.row(rv, 0, R.id.tv_device_sn, R.id.tv_audit_status, R.id.tv_traceable_code));
        assertTrue(MeTab.row(rv, 1, R.id.tv_device_sn, R.id.tv_active_time)
                .matches("设备SN：DM300B0003\\|激活时间：" + TIME));
        // Row 1 is the audit whose record asks for install photos.
        MeTab.tapRow(rv, 1);
        Fragment detail = MeTab.shown(main, "InstallAuditDetailFragment");
        assertEquals("安装审核详情", MeTab.title(main));
        assertTrue(MeTab.html(detail).contains("<button onclick=\"go('InstallHandleDetail')\">"));
        // The message type InstallHandleDetail opens a fragment tagged AuditHandleDetailFragment.
        MeTab.postMessage(detail, "{\"type\":\"InstallHandleDetail\"}");
        Fragment handle = MeTab.shown(main, "AuditHandleDetailFragment");
        assertEquals("审核处理过程", MeTab.title(main));
        assertTrue(MeTab.html(handle).contains("缺少安装照片，请补传"));
    }

    /** U35, U37, U38: the version, "check for updates", clearing the cache, the disclaimer; back to the tab. */
    @Test
    public void settings() throws Exception {
        MainActivity main = MeTab.open();
        // A file placed in the service subfolder of the cache directory before the settings screen
        // opens; clearing the cache must delete it.
        File cached = new File(FileUtil.getCacheDirectory(main, "service"), "a.jpg");
        // createNewFile returns true only if the file did not exist yet, so the test starts from a
        // known state.
        assertTrue(cached.createNewFile());
        MeTab.click(main, R.id.rl_setting);
        MeTab.shown(main, "SettingFragment");
        assertEquals("设置", MeTab.title(main));
        assertEquals("1.0", MeTab.text(main, R.id.tv_app_version));
        MeTab.click(main, R.id.rl_check_version);
        // Only the latest toast is compared, so each click's toast is checked right after that
        // click.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        MeTab.click(main, R.id.rl_clear_cache);
        assertEquals("缓存已经清除！", ShadowToast.getTextOfLatestToast());
        // The cache is cleared on disk, not just reported by the toast.
        assertFalse(cached.exists());
        MeTab.click(main, R.id.rl_disclaimer);
        ViewGroup disclaimer = (ViewGroup) MeTab.shown(main, "DisclaimerFragment").getView();
        assertEquals("免责声明", MeTab.title(main));
        // The statement is the first child of the disclaimer's root view; a layout that puts
        // anything before it breaks this cast or check.
        String statement = ((TextView) disclaimer.getChildAt(0)).getText().toString();
        assertTrue(statement.endsWith("即表示您已阅读并同意以上声明。"));
        // Two backs pop the disclaimer and then the settings screen.
        MeTab.back(main);
        MeTab.back(main);
        assertEquals("我的", MeTab.title(main));
    }
}
