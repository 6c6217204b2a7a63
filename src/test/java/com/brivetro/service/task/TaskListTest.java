/*
 * Checks the main task list. It covers the counters and row contents, the three ways the list
 * reloads, expanding a row to call the customer, accepting new tasks, and how refused requests
 * lead back to login. Before each reload the server state is changed with TaskTab.call, so the
 * reload has a counter change to show, and TaskTab.waitForText then polls that counter until it
 * reads the expected value. Session loss comes from giving OkGo an empty MemoryCookieStore, so
 * later requests carry no login cookie. Status codes are also posted directly onto EventBus as
 * MessageEventBean.
 */
package com.brivetro.service.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brivetro.service.task.TaskTab.call;
import static com.brivetro.service.task.TaskTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U4 task list and counters, U5 expanding a row, U6 calling the customer, U8 accepting new tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @After
    public void settle() {
        TaskTab.settle();
    }

    @Test
    public void listShowsCountersAndRefreshes() throws Exception {
        MainActivity main = TaskTab.login();
        assertEquals("我的工单", text(main, R.id.tv_title));
        assertEquals("刷新工单", text(main, R.id.btn_right_title));
        // The fixture starts with 11 pending, none completed or activated today, 12 list rows and
        // two new tasks waiting.
        assertEquals("11", text(main, R.id.tv_pending_count));
        assertEquals("0", text(main, R.id.tv_today_complete_count));
        assertEquals("0", text(main, R.id.tv_today_activate_count));
        assertEquals(12, TaskTab.list(main).getCount());
        assertEquals("委派给您2个新工单，请及时查收！", text(main, R.id.btn_new_task_count));
        View row = TaskTab.row(main, "3002");
        assertEquals("维修", text(row, R.id.tv_task_type));
        assertEquals("孙伟", text(row, R.id.tv_customer_name));
        assertEquals("海淀区中关村大街27号8层", text(row, R.id.tv_service_address));
        assertEquals("新风机 DM-300   x 1", text(row, R.id.tv_task_product));
        assertEquals(StringUtils.formatTime(1797010000), text(row, R.id.tv_task_create_time));
        // 3001 shows its order product with quantity 2 and 3002 shows quantity 1. 3005 shows no
        // product, so its product row is hidden.
        assertEquals("订单产品", "新风机 DM-300   x 2", text(TaskTab.row(main, "3001"), R.id.tv_task_product));
        assertEquals(View.GONE, TaskTab.row(main, "3005").findViewById(R.id.rl_product).getVisibility());

        // "刷新工单" after a device was activated elsewhere
        call("active_device.js.html/orderId/5001/deviceSN/DM300A0001/appTelephone/13912345678/productId/101",
                "{\"installPictures\":[]}");
        // Activating a device on the server raises today's activation count from 0 to 1, and the
        // right title button's reload has to pick that up.
        TaskTab.click(main.findViewById(R.id.btn_right_title));
        Backend.later(1000);
        TaskTab.waitForText(main, R.id.tv_today_activate_count, "1");

        // pulling the list down after a task was completed elsewhere
        call("remote_complete_task.js.html", "{\"taskId\":\"3002\",\"dealDetails\":\"电话指导\"}");
        // the pull's end (the spinner's animation does not run here): the listener the list set
        SwipeRefreshLayout srl = (SwipeRefreshLayout) main.findViewById(R.id.srl_my_task);
        // The private mListener field of the support library's SwipeRefreshLayout is read by
        // reflection, so this step depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        Backend.later(1000);
        TaskTab.waitForText(main, R.id.tv_today_complete_count, "1");
        assertEquals("10", text(main, R.id.tv_pending_count));
        // Remote completion of 3002 moves pending from 11 to 10 and completed from 0 to 1. The
        // spinner must be off once the reload ends.
        assertFalse(srl.isRefreshing());

        // coming back from a detail after a task was transferred elsewhere
        TaskTab.openDetail(main, "3011");
        // The transfer happens while another task's detail is open, so only the return to the list
        // can show it. Pending goes from 10 to 9, and the list has 10 rows, two fewer than at the
        // start.
        call("transfer_task.js.html", "{\"taskId\":\"3001\",\"dealDetails\":\"非本区域\"}");
        TaskTab.back(main);
        TaskTab.waitForText(main, R.id.tv_pending_count, "9");
        assertEquals(10, TaskTab.list(main).getCount());
        assertEquals("我的工单", text(main, R.id.tv_title));
    }

    @Test
    public void expandRowAndCallCustomer() throws Exception {
        MainActivity main = TaskTab.login();
        View row = TaskTab.row(main, "3001");
        View more = row.findViewById(R.id.ll_order_more);
        // Each click on the more button toggles the row's extra area: hidden, shown, then hidden
        // again.
        assertEquals(View.GONE, more.getVisibility());
        TaskTab.click(row.findViewById(R.id.ib_order_more));
        assertEquals(View.VISIBLE, more.getVisibility());
        TaskTab.click(row.findViewById(R.id.ib_order_more));
        assertEquals(View.GONE, more.getVisibility());

        TaskTab.click(row.findViewById(R.id.ib_order_more));
        // The call option is reached only with the area expanded. It asks for confirmation, then
        // starts ACTION_DIAL with the customer's number.
        TaskTab.click(row.findViewById(R.id.rb_call));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TaskTab.shows(dialog.getWindow().getDecorView(), "13900001111"));
        TaskTab.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
    }

    @Test
    public void newTasksAcceptAll() throws Exception {
        MainActivity main = TaskTab.login();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_new_task).getVisibility());
        ListView lv = TaskTab.openNewTasks(main);
        assertEquals("接收新工单", text(main, R.id.tv_title));
        // getView with a null convertView builds a fresh row, so the test can read it without a
        // layout pass.
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("维修", text(first, R.id.tv_task_type));
        assertEquals("3101", text(first, R.id.tv_task_id));
        assertEquals("主卧新风机不出风", text(first, R.id.tv_memo_information));
        assertEquals("新风机 DM-300   x 1", text(first, R.id.tv_repair_product_model));
        // 3101 is a repair task, so the order product row is hidden while the repair product
        // shows.
        assertEquals(View.GONE, first.findViewById(R.id.rl_task_product).getVisibility());

        // Accepting any row, here position 2, offers "全部接受". Confirming takes both new tasks:
        // pending goes from 11 to 13, rows from 12 to 14, and the new-task banner hides.
        TaskTab.click(lv.getAdapter().getView(2, null, lv).findViewById(R.id.btn_accept_task));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("全部接受", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        TaskTab.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TaskTab.waitForText(main, R.id.tv_pending_count, "13");
        assertEquals("新工单已经全部接收！", ShadowToast.getTextOfLatestToast());
        // On the server the tasks are now in the open stage with status "已接单".
        assertEquals("open", TaskTab.sServer.data().task("3101").get("stage").getAsString());
        assertEquals("已接单", TaskTab.sServer.data().task("3102").get("taskStatus").getAsString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_new_task).getVisibility());
        assertEquals(14, TaskTab.list(main).getCount());
        assertEquals("我的工单", text(main, R.id.tv_title));
    }

    /** The new tasks' request refused (session gone): its loading dialog closes as the screen goes to login. */
    @Test
    public void newTasksRefusedClosesLoading() throws Exception {
        MainActivity main = TaskTab.login();
        // The empty store drops the login cookie for every later OkGo request, so the server
        // refuses the next one.
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        TaskTab.click(main.findViewById(R.id.btn_new_task_count));
        // The progress dialog is already showing right after the click, before the refusal
        // arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        TaskTab.waitForToast("账户过期，请重新登录！");
        assertTrue(main.isFinishing());
        // This is checked after the screen is finishing, so a dialog left open on the refusal path
        // fails the test.
        assertFalse(loading.isShowing());
    }

    /** 307 on the list, then 400 from the server (session gone): toasts, and 400 back to login. */
    @Test
    public void listErrorCodes() throws Exception {
        MainActivity main = TaskTab.login();
        // A 307 posted with event code 1002 only produces a toast. The screen stays open.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":307}", 1002));
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        // The reload goes out without the session cookie. The refusal shows the expiry toast,
        // finishes MainActivity and starts LoginActivity.
        TaskTab.click(main.findViewById(R.id.btn_right_title));
        Backend.later(1000);
        TaskTab.waitForToast("账户过期，请重新登录！");
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
