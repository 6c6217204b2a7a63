/*
 * Exercises the task detail screen against the test server. It covers the displayed fields, the
 * action button and "更多" menu for each task, handling records, maintenance products, transfer,
 * remote completion and error codes. Each test logs in with TaskTab.login, opens a task's detail
 * and reads views by id. Server state is changed beforehand with TaskTab.call, which takes an
 * endpoint path and a JSON body, or checked afterwards through TaskTab.sServer.data(). Error
 * replies come either from the server refusing a request or from a MessageEventBean carrying a
 * status code posted straight onto EventBus. The assertions hard-code the fixture tasks' ids,
 * texts and counts.
 */
package com.brivetro.service.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.concurrent.Callable;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U9 task detail, U10 handling records, U11 maintenance products, U12 transfer, U13 remote completion. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @After
    public void settle() {
        TaskTab.settle();
    }

    @Test
    public void detailShowsTask() throws Exception {
        MainActivity main = TaskTab.login();
        View d = TaskTab.openDetail(main, "3001");
        assertEquals("工单详情", text(main, R.id.tv_title));
        assertEquals("更多", text(main, R.id.btn_right_title));
        assertEquals("赵丽", text(d, R.id.tv_consumer_name));
        assertEquals("13900001111", text(d, R.id.tv_consumer_Telephone));
        assertEquals("安装", text(d, R.id.tv_task_type));
        // Expected times are built with the same StringUtils formatters the screen uses, so the
        // comparison does not depend on the time format.
        assertEquals(StringUtils.formatTime2(1797000000), text(d, R.id.tv_task_create_time));
        // The planned service time shows the start and end times joined by "~".
        assertEquals(StringUtils.formatTime2(1797300000) + "~" + StringUtils.formatTime2(1797310800),
                text(d, R.id.tv_plan_service_time));
        assertEquals("北京市", text(d, R.id.tv_service_province));
        assertEquals("朝阳区望京街道阜通东大街6号院3号楼1201", text(d, R.id.tv_service_address));
        TextView status = (TextView) d.findViewById(R.id.tv_task_status);
        assertEquals("已接单", status.getText().toString());
        // The status badge is checked by the drawable resource its background was created from,
        // task_status_bg_1 for this state.
        assertEquals(R.drawable.task_status_bg_1, shadowOf(status.getBackground()).getCreatedFromResId());
        assertEquals("安装两台DM-300壁挂新风机", text(d, R.id.tv_task_details));
        // Task 3001 has no repair product, so that section is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ll_repair_product).getVisibility());
        assertEquals("北京清风环境科技有限公司", text(d, R.id.tv_dealer_name));
        assertEquals(StringUtils.formatTime3(1796900000), text(d, R.id.tv_order_create_time));
        assertEquals("新风机 DM-300   x 2", text(d, R.id.tv_order_product));
        assertEquals("客户要求白色面板", text(d, R.id.tv_order_remark));
        assertEquals("需带冲击钻", text(d, R.id.tv_remark));
        assertEquals("已电话联系客户，约定周二上午上门", text(d, R.id.tv_handle_register_details));
        // With only one handling record the more-records button stays hidden. handlingRecords adds
        // a second record, and the button is then clicked.
        assertEquals(View.GONE, d.findViewById(R.id.btn_more_handle_register).getVisibility());

        // call the customer from the detail
        TaskTab.click(d.findViewById(R.id.rl_call_customer));
        // The confirmation dialog must show the number. Its positive button starts ACTION_DIAL
        // with a tel: URI, which opens the dialer without placing the call.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TaskTab.shows(dialog.getWindow().getDecorView(), "13900001111"));
        TaskTab.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
        TaskTab.back(main);

        // survey data: rows with a value show, "0" and empty ones are hidden
        call("handle_register.js.html", "{\"taskId\":\"3004\",\"dealDetails\":\"已勘察\",\"ok\":\"可以安装\","
                + "\"installType\":\"窗式\",\"glassWidth\":\"0\",\"glassHeight\":\"800\",\"holeR\":\"60\"}");
        // The detail is opened after the call, so it loads the new survey record. For 3004 the
        // order block is hidden and the planned time reads "N/A".
        d = TaskTab.openDetail(main, "3004");
        assertEquals("可以安装", text(d, R.id.tv_ok));
        assertEquals("窗式", text(d, R.id.tv_install_type));
        assertEquals(View.GONE, d.findViewById(R.id.ll_glass_width).getVisibility());
        assertEquals("800", text(d, R.id.tv_glass_height));
        assertEquals("60", text(d, R.id.tv_hole_r));
        assertEquals(View.GONE, d.findViewById(R.id.ll_hole_x).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_glass_type).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_order_info).getVisibility());
        assertEquals("N/A", text(d, R.id.tv_plan_service_time));
        assertEquals("已勘察", text(d, R.id.tv_handle_register_details));
    }

    /** Which buttons and which "更多" items the detail offers, by task type and state. */
    @Test
    public void buttonsAndMenuByTypeAndState() throws Exception {
        MainActivity main = TaskTab.login();
        // task, visible button (cost / receipt / activate), menu items (null: no menu button)
        Object[][] cases = {
                {"3002", R.id.btn_cost, new String[]{"转交工单", "远程完工", "处理登记"}},
                {"3003", R.id.btn_receipt, new String[]{"处理登记"}},
                {"3004", R.id.btn_receipt, new String[]{"转交工单", "远程完工", "处理登记"}},
                {"3005", R.id.btn_receipt, new String[]{"转交工单", "处理登记"}},
                {"3007", R.id.btn_receipt, null},
                {"3008", R.id.btn_product_activate, new String[]{"转交工单", "处理登记"}},
        };
        // For each case, only the listed button is VISIBLE and the other two are GONE. The
        // resource entry name goes into the failure message so a mismatch names its button.
        int[] buttons = {R.id.btn_cost, R.id.btn_receipt, R.id.btn_product_activate};
        for (Object[] c : cases) {
            View d = TaskTab.openDetail(main, (String) c[0]);
            for (int b : buttons) {
                assertEquals(c[0] + " " + main.getResources().getResourceEntryName(b),
                        b == (Integer) c[1] ? View.VISIBLE : View.GONE, d.findViewById(b).getVisibility());
            }
            // A null menu means the right title button is hidden outright, as it is for 3007.
            if (c[2] == null) {
                assertEquals(View.GONE, main.findViewById(R.id.btn_right_title).getVisibility());
            } else {
                assertEquals(c[0] + " menu", Arrays.asList((String[]) c[2]), TaskTab.menuItems(main));
            }
            TaskTab.back(main);
        }
        // The receipt button's label depends on the task: 3009 shows "下一步" and 3008 shows "填写回单".
        assertEquals("下一步", text(TaskTab.openDetail(main, "3009"), R.id.btn_receipt));
        TaskTab.back(main);
        assertEquals("填写回单", text(TaskTab.openDetail(main, "3008"), R.id.btn_receipt));

        // "处理登记" is the last item of each menu: it opens the registration screen
        TaskTab.popupMenu(main).performItemClick(null, 1, 1);
        TaskTab.waitForTop("HandleTaskFragment");
        // The chosen item's title also appears as a toast.
        assertEquals("处理登记", ShadowToast.getTextOfLatestToast());
        TaskTab.back(main);
        // One back returns from the form to the detail, and a second back returns to the list.
        assertEquals("工单详情", text(main, R.id.tv_title));
        TaskTab.back(main);
        TaskTab.openDetail(main, "3003");
        TaskTab.popupMenu(main).performItemClick(null, 0, 0);
        TaskTab.waitForTop("HandleTaskFragment");
    }

    @Test
    public void handlingRecords() throws Exception {
        MainActivity main = TaskTab.login();
        // A second record is added on the server first. The detail still shows the first record,
        // while the records screen lists both in order, with the new one at position 1.
        call("handle_register.js.html", "{\"taskId\":\"3001\",\"dealDetails\":\"已上门测量开孔位置\"}");
        View d = TaskTab.openDetail(main, "3001");
        assertEquals("已电话联系客户，约定周二上午上门", text(d, R.id.tv_handle_register_details));
        TaskTab.click(d.findViewById(R.id.btn_more_handle_register));
        assertEquals("处理登记记录", text(main, R.id.tv_title));
        RecyclerView rv = (RecyclerView) TaskTab.screen(main, "HandleRegisterRecordFragment")
                .findViewById(R.id.rv_handle_register_records);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("已电话联系客户，约定周二上午上门", text(first, R.id.tv_handle_detail));
        assertEquals("张建国", text(first, R.id.tv_handle_user));
        assertEquals("北京清风环境科技有限公司", text(first, R.id.tv_handle_dealer));
        assertEquals(StringUtils.formatTime2(1797100000), text(first, R.id.tv_handle_time));
        assertEquals("已上门测量开孔位置", text(rv.getLayoutManager().findViewByPosition(1), R.id.tv_handle_detail));
        TaskTab.back(main);
        assertEquals("工单详情", text(main, R.id.tv_title));
        assertEquals("更多", text(main, R.id.btn_right_title));
    }

    @Test
    public void maintenanceProducts() throws Exception {
        final MainActivity main = TaskTab.login();
        View d = TaskTab.openDetail(main, "3002");
        assertEquals("新风机 DM-300   x 1", text(d, R.id.tv_repair_product_model));
        assertEquals("查看维保产品详情", text(d, R.id.btn_more_maintain_detail));
        TaskTab.click(d.findViewById(R.id.btn_more_maintain_detail));
        // Polls until the product list has laid out exactly one child view, because the row is
        // then read with getChildAt(0).
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = TaskTab.screen(main, "MaintainDetailFragment");
                return v != null && ((RecyclerView) v.findViewById(R.id.rv_maintain_details)).getChildCount() == 1;
            }
        });
        assertEquals("维保产品详情", text(main, R.id.tv_title));
        View m = TaskTab.screen(main, "MaintainDetailFragment");
        assertEquals("WX20261211002", text(m, R.id.tv_task_code));
        View row = ((RecyclerView) m.findViewById(R.id.rv_maintain_details)).getChildAt(0);
        assertEquals("新风机", text(row, R.id.tv_product_type_name));
        assertEquals("DM-300", text(row, R.id.tv_product_type_model));
        assertEquals("DM300B0001", text(row, R.id.tv_device_sn));
        assertEquals("客厅新风", text(row, R.id.tv_nickname));
        assertEquals("客厅", text(row, R.id.tv_room_name));
        assertEquals("TC300B0001", text(row, R.id.tv_traceable_code));
        TaskTab.back(main);
        assertEquals("工单详情", text(main, R.id.tv_title));
    }

    @Test
    public void transferTask() throws Exception {
        MainActivity main = TaskTab.login();
        TaskTab.openDetail(main, "3001");
        // For 3001 the menu starts with "转交工单", so position 0 opens the transfer form.
        TaskTab.popupMenu(main).performItemClick(null, 0, 0);
        TaskTab.waitForTop("TransferTaskFragment");
        assertEquals("转交工单", text(main, R.id.tv_title));
        View t = TaskTab.screen(main, "TransferTaskFragment");
        TaskTab.click(t.findViewById(R.id.btn_submit));
        // An empty reason only produces a toast and leaves the form open.
        assertEquals("请填写转交原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) t.findViewById(R.id.et_reason)).setText("客户改约外地");
        TaskTab.click(t.findViewById(R.id.btn_submit));
        TaskTab.waitForToast("工单转交成功");
        // Pending drops from 11 to 10 once the transferred task leaves the list, and the stack is
        // back at the main tag.
        TaskTab.waitForText(main, R.id.tv_pending_count, "10");
        assertEquals("tag_main", FragmentStack.getInstance().getCurrentFragmentTag());
        JsonObject task = TaskTab.sServer.data().task("3001");
        assertEquals("transferred", task.get("stage").getAsString());
        JsonArray records = task.getAsJsonArray("handleRegister");
        // The server appends a handling record whose text is the reason prefixed with "转单：".
        assertEquals("转单：客户改约外地", records.get(records.size() - 1).getAsJsonObject().get("dealDetails").getAsString());
    }

    @Test
    public void remoteComplete() throws Exception {
        MainActivity main = TaskTab.login();
        TaskTab.openDetail(main, "3002");
        // For 3002, position 1 is "远程完工".
        TaskTab.popupMenu(main).performItemClick(null, 1, 1);
        TaskTab.waitForTop("RemoteCompleteTaskFragment");
        assertEquals("远程完工", text(main, R.id.tv_title));
        View r = TaskTab.screen(main, "RemoteCompleteTaskFragment");
        ((EditText) r.findViewById(R.id.et_reason)).setText("电话指导客户复位");
        TaskTab.click(r.findViewById(R.id.btn_submit));
        TaskTab.waitForToast("远程完工成功");
        // Completion raises today's completed count from 0 to 1 and lowers pending from 11 to 10.
        TaskTab.waitForText(main, R.id.tv_today_complete_count, "1");
        assertEquals("10", text(main, R.id.tv_pending_count));
        JsonObject task = TaskTab.sServer.data().task("3002");
        assertEquals("done", task.get("stage").getAsString());
        assertEquals("远程完工", task.get("taskStatus").getAsString());
    }

    /** 305 (task gone meanwhile), 307, 309 (transferred while completing) and 401 (logged in elsewhere). */
    @Test
    public void errorCodes() throws Exception {
        MainActivity main = TaskTab.login();
        // 3001 is transferred on the server first, so clicking its stale row returns the code the
        // class comment lists for a task gone meanwhile.
        call("transfer_task.js.html", "{\"taskId\":\"3001\",\"dealDetails\":\"非本区域\"}");
        TaskTab.click(TaskTab.row(main, "3001"));
        TaskTab.waitForToast("工单不存在或者已经退回");
        // The 307 is posted straight onto EventBus with event code 1004, the same code the 401
        // below uses, and it only yields a generic failure toast.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":307}", 1004));
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        TaskTab.back(main);

        TaskTab.openDetail(main, "3002");
        TaskTab.popupMenu(main).performItemClick(null, 1, 1);
        TaskTab.waitForTop("RemoteCompleteTaskFragment");
        // 3002 is transferred after the remote completion form has opened, so submitting gets the
        // already-transferred toast and returns to the main tag.
        call("transfer_task.js.html", "{\"taskId\":\"3002\",\"dealDetails\":\"非本区域\"}");
        View r = TaskTab.screen(main, "RemoteCompleteTaskFragment");
        ((EditText) r.findViewById(R.id.et_reason)).setText("电话指导");
        TaskTab.click(r.findViewById(R.id.btn_submit));
        TaskTab.waitForToast("工单已经转单,不可重复结单");
        TaskTab.waitForTop("tag_main");

        TaskTab.openDetail(main, "3011");
        // A 401 ends the session: a toast appears, MainActivity finishes, and LoginActivity is the
        // next activity started.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":401}", 1004));
        assertEquals("您的账号在异地登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
