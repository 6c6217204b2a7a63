/*
 * Robolectric tests of the settlement screens for a task, run against a stub server started in
 * setUp. Each test opens a task through Jobs.openTask, opens settlement, registers devices by
 * scanning generated QR bitmaps and picking services, then sets the collected amount and submits.
 * The assertions cover the screen texts, the button states and the task record the server stored.
 * Dialog buttons are pressed through ShadowDialog, and the main looper is idled afterwards so that
 * work the listeners post has finished before anything is asserted. Native graphics mode is used
 * so that the pixels written by Jobs.qr are actually kept in the bitmap and can be decoded.
 */
package com.brivetro.service.settlement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.brivetro.service.settlement.Jobs.click;
import static com.brivetro.service.settlement.Jobs.text;
import static com.brivetro.service.Backend.top;
import static com.brivetro.service.settlement.Jobs.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U15-U17: settling a maintenance or repair task with scanned devices and chosen services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettleTest {

    /**
     * Kept so tests can read back the task data the server stored after submit.
     */
    private StubServer mServer;
    /**
     * Kept so tearDown can unregister this activity's fragments.
     */
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
    }

    @After
    public void tearDown() {
        Jobs.close(mMain);
    }

    /** Opens the settlement of the task, with its related order loaded (the sum shows then). */
    static Fragment openSettlement(MainActivity main) throws Exception {
        click(top(main, "TaskDetailFragment"), R.id.btn_cost);
        final Fragment cost = top(main, "ServiceCostFragment");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The text stays empty until the related order has loaded, so waiting for it means
                // the sum is ready.
                return text(cost, R.id.tv_user_need_pay).length() > 0;
            }
        });
        return cost;
    }

    /** Scans the device's body QR from the settlement and waits for its service types. */
    static Fragment scanDevice(MainActivity main, String sn) throws Exception {
        click(top(main, "ServiceCostFragment"), R.id.btn_add_device);
        Jobs.scan(main, Jobs.qr("http://www.device-vendor.example/app.html?sn=" + sn));
        final Fragment type = top(main, "ServiceTypeFragment");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) view(type, R.id.rv_service_type);
                // Both checks are needed because tapService uses findViewHolderForAdapterPosition,
                // which returns null until the grid has been laid out, even when the adapter
                // already has items.
                return rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null;
            }
        });
        return type;
    }

    /** Taps the service type button at position in the grid. */
    static void tapService(Fragment type, int position) throws Exception {
        RecyclerView rv = (RecyclerView) view(type, R.id.rv_service_type);
        // Only the position's button is clicked, not the whole item; tapping the same position
        // again removes that service, as the ticket counts in ticketsPayersTotalAndSubmitEnabling
        // show.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition is already true, so the wait ends on its first check.
                return true;
            }
        });
    }

    /** Presses a button of the latest dialog; its listener runs from the main looper. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Without idling, assertions made right after the press could run before the dialog's
        // posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Dialog dialog) {
        // android.R.id.message is the view that shows an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void settleRepairTaskWithScannedDevice() throws Exception {
        mMain = Jobs.openTask("3002");
        Fragment cost = openSettlement(mMain);
        assertEquals("工单结算", Jobs.title(mMain));
        assertEquals("滤网 HF-20   x 1", text(cost, R.id.tv_relative_products));
        // No amount has been entered yet, so the disabled submit button is the one shown.
        assertEquals(View.VISIBLE, view(cost, R.id.btn_ok_disable).getVisibility());

        // U16: the body QR of DM300B0001 (under warranty, one wash ticket); 清洗 and 更换滤网 chosen
        Fragment type = scanDevice(mMain, "DM300B0001");
        assertTrue(text(type, R.id.tv_ticket_state).startsWith("保修期内"));
        // Positions 0 and 1 are chosen, which gives the two ticket rows checked next and the two
        // items recorded on the server in that order.
        tapService(type, 0);
        tapService(type, 1);
        assertEquals(2, ((RecyclerView) view(type, R.id.rv_service_ticket)).getAdapter().getItemCount());
        click(type, R.id.btn_ok_button);

        cost = top(mMain, "ServiceCostFragment");
        ListView devices = (ListView) view(cost, R.id.lv_devices);
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("DM300B0001", ((TextView) devices.getAdapter().getView(0, null, devices)
                .findViewById(R.id.tv_device_sn)).getText().toString());
        assertEquals("应向消费者收取:120.0元", text(cost, R.id.tv_user_need_pay));

        click(cost, R.id.rl_money);
        Dialog money = ShadowDialog.getLatestDialog();
        Jobs.first(money.getWindow().getDecorView(), EditText.class).setText("150.5");
        press(DialogInterface.BUTTON_POSITIVE);
        // The typed 150.5 is displayed with two decimals, and having an amount is what brings up
        // the enabled submit button.
        assertEquals("150.50", text(cost, R.id.tv_money));
        assertEquals(View.VISIBLE, view(cost, R.id.btn_ok_enable).getVisibility());

        click(cost, R.id.btn_ok_enable);
        assertEquals("提交结算后将无法继续登记，确定要提交结算?", message(ShadowDialog.getLatestDialog()));
        // Confirming the dialog is what submits the settlement; the result screen and the server
        // record are checked after it.
        press(DialogInterface.BUTTON_POSITIVE);

        Fragment result = top(mMain, "ServiceCostResultFragment");
        assertEquals("维保完成", Jobs.title(mMain));
        assertEquals("张建国", text(result, R.id.tv_maintenance_person));
        assertEquals("150.50", text(result, R.id.tv_cost));
        assertEquals("清洗抵扣券 x 1", text(result, R.id.tv_wash_ticket_count));
        JsonObject task = mServer.data().task("3002");
        assertEquals("已结算", task.get("taskStatus").getAsString());
        JsonObject record = task.getAsJsonObject("serviceCost").getAsJsonArray("costRecord").get(0).getAsJsonObject();
        assertEquals("DM300B0001", record.get("deviceSN").getAsString());
        // serviceItems is compared as its raw JSON text, so the order in which the services were
        // chosen matters.
        assertEquals("[\"清洗\",\"更换滤网\"]", record.get("serviceItems").toString());
        assertEquals("washTicket", record.get("deductionTicket").getAsString());

        mMain.onBackPressed();
        // Pressing back on the result screen does not leave it; the tag still names the result
        // fragment.
        assertEquals("ServiceCostResultFragment", FragmentStack.getInstance().getCurrentFragmentTag());
        click(result, R.id.btn_receipt);
        top(mMain, "CompleteTaskFragment");
    }

    @Test
    public void removeDeviceInEditMode() throws Exception {
        mMain = Jobs.openTask("3002");
        Fragment cost = openSettlement(mMain);
        Button edit = (Button) mMain.findViewById(R.id.btn_right_title);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no device registered yet, tapping edit only shows a toast, and the label stays
        // unchanged.
        assertEquals("你没有可编辑的产品！", ShadowToast.getTextOfLatestToast());

        Fragment type = scanDevice(mMain, "DM300B0001");
        tapService(type, 1);
        click(type, R.id.btn_ok_button);
        cost = top(mMain, "ServiceCostFragment");
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a device is listed, edit switches into edit mode: the label changes and each row
        // shows a delete control.
        assertEquals("完成", edit.getText().toString());
        ListView devices = (ListView) view(cost, R.id.lv_devices);
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_delete).getVisibility());

        row.findViewById(R.id.rl_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定从该列表中删除该产品吗？", message(dialog));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, devices.getAdapter().getCount());
        // Deleting the last device also ends edit mode, so the label returns to its first text.
        assertEquals("编辑", edit.getText().toString());
        // the related order is still the task's
        assertEquals(View.VISIBLE, view(cost, R.id.ll_pay_before).getVisibility());
    }

    /** The body QR rule and the scanner's way out on every refusal. */
    @Test
    public void scannerRefusesWhatIsNotANewKnownDevice() throws Exception {
        mMain = Jobs.openTask("3011");
        openSettlement(mMain);
        // Each pair holds the scanned content and the toast it must produce; a null content stands
        // for a plain white image, which has no QR code to decode.
        String[][] cases = {
                {"http://www.device-vendor.example?deviceSN=DM300B0002&appTelephone=13912345678&productId=101", "扫描的不是机身二维码！"},
                {"http://www.device-vendor.example/app.html?sn=DM300B0002&x=1", "扫描的不是机身二维码！"},
                {"http://www.device-vendor.example/app.html?sn=DM-300B", "扫描的不是机身二维码！"},
                {null, "扫描失败"},
                {"http://www.device-vendor.example/app.html?sn=DM999X0001", "该机身SN不存在！"},
        };
        for (String[] c : cases) {
            // Resetting the toast each round keeps one case's toast from satisfying the next
            // case's assertion.
            ShadowToast.reset();
            click(top(mMain, "ServiceCostFragment"), R.id.btn_add_device);
            Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.WHITE);
            Jobs.scan(mMain, c[0] == null ? image : Jobs.qr(c[0]));
            Backend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // After every refusal the scanner has to close and return to the settlement,
                    // which the current stack tag shows.
                    return "ServiceCostFragment".equals(FragmentStack.getInstance().getCurrentFragmentTag());
                }
            });
            // Passing the scanned content as the failure message names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        Fragment type = scanDevice(mMain, "DM300B0002");
        tapService(type, 2);
        click(type, R.id.btn_ok_button);
        click(top(mMain, "ServiceCostFragment"), R.id.btn_add_device);
        Jobs.scan(mMain, Jobs.qr("http://www.device-vendor.example/app.html?sn=DM300B0002"));
        top(mMain, "ServiceCostFragment");
        // Scanning an SN that is already on the list is refused and leaves the settlement on top.
        assertEquals("已登记,请勿重复扫描", ShadowToast.getTextOfLatestToast());
    }

    /** Rows and payers of the chosen services, the sum owed by the user, and when submit is offered. */
    @Test
    public void ticketsPayersTotalAndSubmitEnabling() throws Exception {
        mMain = Jobs.openTask("3011");
        Fragment cost = openSettlement(mMain);
        // Task 3011 shows no section for an earlier payment, unlike 3002 in
        // removeDeviceInEditMode.
        assertEquals(View.GONE, view(cost, R.id.ll_pay_before).getVisibility());
        setMoney(cost, "80");
        assertEquals("80.00", text(cost, R.id.tv_money));
        // An amount alone does not enable submit while no device is registered.
        assertEquals(View.GONE, view(cost, R.id.btn_ok_enable).getVisibility());

        // out of warranty, two wash tickets: 清洗 takes its first ticket, the others their own cost
        Fragment type = scanDevice(mMain, "DM300B0002");
        Button ok = (Button) view(type, R.id.btn_ok_button);
        RecyclerView tickets = (RecyclerView) view(type, R.id.rv_service_ticket);
        // The confirm button stays disabled until at least one service is chosen.
        assertFalse(ok.isEnabled());
        tapService(type, 0);
        assertTrue(ok.isEnabled());
        assertEquals("清洗抵扣券|费用承担者:公司|¥0.00", row(tickets, 0));
        tapService(type, 2);
        // Tapping 0 a second time drops the wash service and its ticket row, so only the repair
        // row at position 2 is left.
        tapService(type, 0);
        assertEquals(1, tickets.getAdapter().getItemCount());
        assertEquals("维修|费用承担者:用户|¥150.00", row(tickets, 0));
        tapService(type, 2);
        assertEquals(0, tickets.getAdapter().getItemCount());
        // Removing the last chosen service empties the ticket rows and disables confirm again.
        assertFalse(ok.isEnabled());
        tapService(type, 0);
        tapService(type, 2);
        tapService(type, 3);
        click(type, R.id.btn_ok_button);
        cost = top(mMain, "ServiceCostFragment");
        assertEquals("应向消费者收取:200.0元", text(cost, R.id.tv_user_need_pay));
        assertEquals(View.VISIBLE, view(cost, R.id.btn_ok_enable).getVisibility());

        // under warranty: 维修 is the company's, 更换滤网 the user's
        type = scanDevice(mMain, "DM300B0001");
        tapService(type, 1);
        tapService(type, 2);
        click(type, R.id.btn_ok_button);
        cost = top(mMain, "ServiceCostFragment");
        // The second device raises the user's sum from 200.0 to 320.0, an increase of 120.0.
        assertEquals("应向消费者收取:320.0元", text(cost, R.id.tv_user_need_pay));

        // Clearing the amount hides the enabled submit button, even though devices are registered.
        setMoney(cost, "");
        assertEquals(View.GONE, view(cost, R.id.btn_ok_enable).getVisibility());
        // a third decimal is refused as it is typed
        click(cost, R.id.rl_money);
        EditText et = Jobs.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        et.setText("12.34");
        et.append("5");
        // Appending a third decimal leaves the text at 12.34, so 12.345 never appears in the
        // field.
        assertEquals("12.34", et.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, view(cost, R.id.btn_ok_enable).getVisibility());

        click(cost, R.id.btn_ok_enable);
        press(DialogInterface.BUTTON_POSITIVE);
        top(mMain, "ServiceCostResultFragment");
        JsonObject task = mServer.data().task("3011");
        assertEquals("已结算", task.get("taskStatus").getAsString());
        assertEquals("12.34", task.getAsJsonObject("serviceCost").get("cost").getAsString());
        // One cost record is stored for each of the two registered devices.
        assertEquals(2, task.getAsJsonObject("serviceCost").getAsJsonArray("costRecord").size());
        assertEquals(1, task.getAsJsonObject("serviceCost").get("washTicket").getAsInt());
    }

    /**
     * Opens the amount dialog, types the amount and confirms it; an empty string clears the
     * amount.
     */
    static void setMoney(Fragment cost, String amount) {
        click(cost, R.id.rl_money);
        Jobs.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(amount);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Name, payer and cost of a ticket row. */
    static String row(RecyclerView rv, int position) {
        // A fresh holder of view type 0 is created and bound rather than a laid-out child being
        // read, so any position can be checked whether or not it is on screen; this assumes the
        // rows use view type 0.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        // The three texts are joined with "|", which is the form that the expected strings in the
        // tests follow.
        return ((TextView) h.itemView.findViewById(R.id.tv_ticket_name)).getText() + "|"
                + ((TextView) h.itemView.findViewById(R.id.tv_ticket_payer)).getText() + "|"
                + ((TextView) h.itemView.findViewById(R.id.tv_ticket_cost)).getText();
    }
}
