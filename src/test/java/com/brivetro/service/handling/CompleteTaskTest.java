/*
 * Drives the receipt form end to end against a stub server, with Robolectric's native graphics.
 * Each test logs in through Form and opens a task's detail, and sometimes its handling form first.
 * It then fills the receipt, confirms, and waits until the fragment stack is back at the task
 * list. Finally it reads the stub server's stored task and upload keys with Gson. The survey tests
 * check that the receipt pre-fills from the last registration the server holds, and that what the
 * receipt posts replaces it.
 */
package com.brivetro.service.handling;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.logic.MainLogic;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U21 receipts from a task's detail, with U23's signature and N7's pre-fill. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompleteTaskTest {

    @Test
    public void receiptWithPhotoClosesTheTaskIntoHistory() throws Exception {
        // The started stub server is kept so the test can read the upload keys and the stored task
        // after the form has posted.
        final StubServer server = Backend.start();
        String photo = Backend.photo("delivered.jpg");
        MainActivity main = Form.openTask("3007");
        Fragment f = Form.receipt(main);
        assertEquals("填写回单", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) Form.view(f, R.id.et_deal_details)).setText("货已送达，客户签收");
        // addTile taps the grid's last cell, the add tile. pick then answers the photo picker with
        // the file made above.
        Form.addTile(f, R.id.rv_photos);
        Backend.pick(main, photo);
        // Completing first asks for confirmation. positive() presses the dialog's positive button
        // and runs the looper for 10 ms.
        Form.click(f, R.id.btn_complete_task);
        assertTrue(Form.message(Form.dialog()).contains("结单后将无法再次进行编辑"));
        Form.positive();
        Form.untilMain();
        // shownDialog scans every dialog shown so far and keeps the last one with this title, so
        // it is found even after untilMain. With one photo, the message counts 1 of 1.
        ProgressDialog progress = (ProgressDialog) Form.shownDialog("照片上传进度");
        assertEquals("总共1张，正在上传第1张", shadowOf(progress).getMessage());

        List<String> keys = server.uploads();
        // Exactly one key must exist. It goes under task/delivery/, then the task id, then the
        // photo's 1-based position, then a number. Passing keys.toString() shows the actual keys
        // when the assertion fails.
        assertTrue(keys.toString(), keys.size() == 1 && keys.get(0).matches("task/delivery/3007-1-\\d+\\.jpg"));
        JsonObject task = server.data().task("3007");
        assertEquals("已完成", task.get("taskStatus").getAsString());
        assertEquals("货已送达，客户签收", task.getAsJsonObject("register").get("dealDetails").getAsString());
        // dealPictures must list the uploaded keys in the same order.
        assertEquals(keys, Form.strings(task.getAsJsonObject("register").getAsJsonArray("dealPictures")));

        // the list reloads without it, and the history has it
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A true result ends the wait only once no task with id 3007 remains in the
                // reloaded list. Finding it returns false, so the wait goes on.
                for (MyTaskListBean.TaskBean t : MainLogic.getIns().getMyTaskListBean().getTaskList()) {
                    if (t.getTaskId().equals("3007")) {
                        return false;
                    }
                }
                return true;
            }
        });
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        // Lets the "me" page lay out after the navigation switch, so rl_history_task exists to be
        // clicked.
        Backend.later(10);
        main.findViewById(R.id.rl_history_task).performClick();
        final Fragment history = Backend.top(main, "HistoryTasksFragment");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll runs the looper 10 ms so the history list can arrive. first() then
                // searches the fragment's views depth first for a TextView with exactly this text.
                Backend.later(10);
                return Form.first(history.getView(), TextView.class, "工单ID：3007") != null;
            }
        });
    }

    @Test
    public void surveyReceiptStartsFromTheRegistration() throws Exception {
        final StubServer server = Backend.start();
        // The handling form posts a registration first, and the receipt below must start from it.
        MainActivity main = Form.openTask("3004");
        Fragment h = Form.handle(main);
        Form.click(h, R.id.rl_ok);
        // Index 0 of the install question, install type 0 and glass type 2 show up later as 可以安装,
        // 玻璃安装 and 夹胶玻璃.
        Form.choose(0);
        Form.click(h, R.id.rl_install_type);
        Form.choose(0);
        Form.enter(h, R.id.rl_glass_width, "120");
        Form.click(h, R.id.rl_glass_type);
        Form.choose(2);
        ((EditText) Form.view(h, R.id.et_survey_remark)).setText("客厅可装");
        Form.click(h, R.id.btn_complete_task);
        Form.untilMain();

        // detail() clears the task detail bean before tapping the row, so the wait ends on the
        // freshly loaded detail, not the old one.
        Form.detail(main, "3004");
        Fragment f = Form.receipt(main);
        // The glass-type row is shown because the registered install method is glass installation.
        assertTrue(Form.shown(f, R.id.ll_glass_type));
        assertEquals("可以安装|玻璃安装|120|夹胶玻璃|客厅可装", Form.text(f, R.id.tv_ok) + "|" + Form.text(f, R.id.tv_install_type)
                + "|" + Form.text(f, R.id.tv_glass_width) + "|" + Form.text(f, R.id.tv_glass_type) + "|"
                + Form.text(f, R.id.et_survey_remark));
        ((EditText) Form.view(f, R.id.et_survey_remark)).setText("客厅可装，需开孔");
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        Form.untilMain();

        JsonObject task = server.data().task("3004");
        assertEquals("已完成", task.get("taskStatus").getAsString());
        assertEquals("客厅可装，需开孔", task.getAsJsonObject("register").get("dealDetails").getAsString());
        // info keeps the registered method, width and glass type unchanged through the receipt.
        assertEquals("玻璃安装|120|夹胶玻璃", Form.fields(task.getAsJsonObject("register").getAsJsonObject("info"),
                "installMethod", "glassWidth", "glassType"));
    }

    @Test
    public void surveyKeepsAnInstallMethodOtherThanGlassThroughRegistrationAndReceipt() throws Exception {
        final StubServer server = Backend.start();
        MainActivity main = Form.openTask("3004");
        Fragment h = Form.handle(main);
        Form.select(h, R.id.rl_ok, 0);
        // Install type index 2 is 窗框安装, a method other than glass.
        Form.select(h, R.id.rl_install_type, 2);
        Form.register(h);
        // registered again from its pre-fill, then the receipt from it
        Form.detail(main, "3004");
        // A second registration is submitted straight from the pre-filled handling form without
        // edits. The server must still hold 窗框安装, so the pre-fill kept the non-glass method.
        Form.register(Form.handle(main));
        assertEquals("窗框安装", Form.fields(server.data().task("3004").getAsJsonObject("register").getAsJsonObject("info"),
                "installMethod"));
        Form.detail(main, "3004");
        Fragment f = Form.receipt(main);
        assertEquals("窗框安装", Form.text(f, R.id.tv_install_type));
        // The receipt is completed without edits, and the final status and method are checked
        // together in one joined string.
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        Form.untilMain();
        JsonObject task = server.data().task("3004");
        assertEquals("已完成|窗框安装", task.get("taskStatus").getAsString() + "|"
                + Form.fields(task.getAsJsonObject("register").getAsJsonObject("info"), "installMethod"));
    }

    @Test
    public void acceptanceReceiptUploadsPhotoPanoramaAndDrawnSignatureInOneSequence() throws Exception {
        final StubServer server = Backend.start();
        String photo = Backend.photo("outlet.jpg");
        // Writes a 400×200 JPEG as the only file in InstaActivity.FILE_PATH before the form opens,
        // so the chooser's first item is this panorama.
        Form.panorama("hall.jpg");
        MainActivity main = Form.openTask("3006");
        Fragment f = Form.receipt(main);
        Form.addTile(f, R.id.rv_photos);
        Backend.pick(main, photo);
        Form.addTile(f, R.id.rv_insta_photos);
        // choosePanorama builds the chooser from the intent the form started, ticks item 0,
        // confirms, and hands its result intent back to main.
        Form.choosePanorama(main);
        Form.enter(f, R.id.rl_noise, "38");
        Form.click(f, R.id.rl_online_control);
        // Choice 0 for the online state is stored as 已联网.
        Form.choose(0);
        Form.click(f, R.id.btn_add_windoutlet);
        // The first wind-outlet row added is cell 0, and it is labelled 风口1. Its PM2.5 and wind
        // speed are typed through input dialogs.
        View row = Form.cell(f, R.id.rv_wind_data, 0);
        row.findViewById(R.id.rl_pm25).performClick();
        Form.type("12");
        row.findViewById(R.id.rl_wind_speed).performClick();
        Form.type("3");
        assertEquals("风口1", ((TextView) row.findViewById(R.id.tv_wind_no)).getText().toString());
        ((EditText) Form.view(f, R.id.et_check_remark)).setText("运行正常");

        // U23: a stroke, cleared, then the owner's stroke lower down; the form shows it
        Form.click(f, R.id.iv_sign);
        // sign() draws a stroke at y 30, clears it, draws another at y 90, and confirms.
        Form.sign(main);
        final ImageView shown = (ImageView) Form.view(f, R.id.iv_sign);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until iv_sign shows a GlideBitmapDrawable, that is, until the saved
                // signature image has been loaded into the form.
                return shown.getDrawable() instanceof GlideBitmapDrawable;
            }
        });
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        Form.untilMain();

        List<String> keys = server.uploads();
        assertEquals(3, keys.size());
        for (int i = 0; i < 3; i++) {
            // All three uploads use the plain task/ prefix. Their positions run 1 to 3 across
            // photo, panorama and signature, in that order.
            assertTrue(keys.get(i), keys.get(i).matches("task/3006-" + (i + 1) + "-\\d+\\.jpg"));
        }
        byte[] png = server.upload(keys.get(2));
        Bitmap sign = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The signature is the third upload. Its second byte is 'P', as in the PNG file signature.
        assertEquals('P', png[1]);
        // At (100, 30) the pixel is white because the first stroke was cleared. At (100, 90) the
        // red channel is below 128, where the kept stroke lies.
        assertEquals(Color.WHITE, sign.getPixel(100, 30));
        assertTrue(Color.red(sign.getPixel(100, 90)) < 128);
        // The local signature file under dminsta360/sign must be gone after the upload.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "dminsta360/sign/userSign.png").exists());

        JsonObject register = server.data().task("3006").getAsJsonObject("register");
        JsonObject info = register.getAsJsonObject("info");
        assertEquals("已完成", server.data().task("3006").get("taskStatus").getAsString());
        // dealDetails carries the check remark, and dealPictures only the first key. The panorama
        // key goes to info's dealPanoramicPictures, and the third key becomes info's sign.
        assertEquals("运行正常|" + keys.subList(0, 1), register.get("dealDetails").getAsString() + "|"
                + Form.strings(register.getAsJsonArray("dealPictures")));
        assertEquals(keys.subList(1, 2), Form.strings(info.getAsJsonArray("dealPanoramicPictures")));
        assertEquals(keys.get(2) + "|38|已联网|[{\"pm25\":\"12\",\"windSpeed\":\"3\"}]",
                Form.fields(info, "sign", "noise", "onlineControl", "windOutletData"));
    }
}
