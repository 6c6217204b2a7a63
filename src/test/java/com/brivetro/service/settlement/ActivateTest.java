/*
 * Robolectric tests of the install task activation flow: opening a task's activation list,
 * scanning a device code into a slot, adding install photos and a traceable code, confirming, and
 * later replacing stored photos. mMain holds the activity opened by Jobs.openTask, and tearDown
 * passes it to Jobs.close after every test. The private helpers follow the screens in order:
 * openActivation, then scanCode, then photosAndCode, then startActivation, each finding the next
 * fragment through top. Outcomes are checked both on screen and in the stub server's device
 * records and uploaded objects.
 */
package com.brivetro.service.settlement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** U18-U20: activating an install task's devices and their install photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivateTest {

    /**
     * Activation code template; String.format fills the three placeholders in order with the
     * device serial, the phone and the product id. Codes of another shape are expected to be
     * refused by the scanner.
     */
    private static final String CODE = "http://www.device-vendor.example?deviceSN=%s&appTelephone=%s&productId=%s";

    /**
     * Kept so tests can read the device records and uploads the flow produced.
     */
    private StubServer mServer;
    /**
     * Set by openActivation; every test opens a task first, so tearDown has an activity to close.
     */
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        // A stub server is started before each test.
        mServer = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        Jobs.close(mMain);
    }

    /** Opens the activation screen of the task, with its activation list loaded. */
    private Fragment openActivation(String taskId) throws Exception {
        // Opens the task's detail page; its activate button leads to the activation list.
        mMain = Jobs.openTask(taskId);
        click(top(mMain, "TaskDetailFragment"), R.id.btn_product_activate);
        return loaded(top(mMain, "ActivateProductFragment"));
    }

    private static Fragment loaded(final Fragment product) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is taken as loaded once its adapter is set, which the screen does after
                // the activation data arrives.
                return ((ListView) view(product, R.id.lv_activate_product)).getAdapter() != null;
            }
        });
        return product;
    }

    /** The button of slot position. */
    private static Button slot(Fragment product, int position) {
        ListView lv = (ListView) view(product, R.id.lv_activate_product);
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so the
        // button reflects the adapter's data at the time of the call, even for rows off screen.
        return (Button) lv.getAdapter().getView(position, null, lv).findViewById(R.id.btn_device);
    }

    /** Taps an open slot and shows the activation code to the scanner. */
    private void scanCode(Fragment product, String sn, String phone, String productId) throws Exception {
        // The last slot is the one tapped as the open slot; with two slots and none activated that
        // is position 1.
        slot(product, ((ListView) view(product, R.id.lv_activate_product)).getCount() - 1).performClick();
        Jobs.scan(mMain, Jobs.qr(String.format(CODE, sn, phone, productId)));
        // Gives the scan result time to open the photo step.
        Backend.later(100);
    }

    /** In the photo step: picks the photos (if any), types the code and goes on to the confirmation. */
    private Fragment photosAndCode(String code, String... photos) throws Exception {
        Fragment upload = top(mMain, "PhotoUploadFragment");
        // Without photos the grid is left untouched and the picker is never started.
        if (photos.length > 0) {
            // Cell 0 of the photo grid starts the picker.
            cell((RecyclerView) view(upload, R.id.rv_photos), 0).performClick();
            Backend.pick(mMain, photos);
        }
        ((EditText) view(upload, R.id.et_traceable_code)).setText(code);
        click(upload, R.id.btn_next_step);
        // Returns the confirmation fragment that the next step is expected to push.
        return top(mMain, "ConfirmActivateFragment");
    }

    /** Presses "开始激活" once the OSS token is in. */
    private static void startActivation(final Fragment confirm) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The press is repeated until the button turns disabled: a press before the OSS
                // token has arrived only shows a toast and leaves the button enabled.
                click(confirm, R.id.btn_start_activate);
                return !view(confirm, R.id.btn_start_activate).isEnabled();
            }
        });
    }

    /** The cell view of a photo grid, once laid out. */
    private static View cell(final RecyclerView rv, final int position) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A view holder exists only once the cell has been laid out.
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void activationScreenShowsProgressAndSlots() throws Exception {
        Fragment product = openActivation("3001");
        // The title shows which screen is on top of the fragment stack.
        assertEquals("产品激活", Jobs.title(mMain));
        assertEquals("赵丽", text(product, R.id.tv_consumer_name));
        assertEquals("新风机 DM-300   x 2", text(product, R.id.tv_order_product));
        // the order's date (the task was created a day later)
        assertEquals("2026-12-10", text(product, R.id.tv_order_create_time));
        // Activated devices over devices ordered, here none of two.
        assertEquals("0/2", text(product, R.id.tv_activate_count));
        // One slot for each ordered unit, two for the quantity x 2.
        assertEquals(2, ((ListView) view(product, R.id.lv_activate_product)).getCount());
        // An open slot is labelled with the product name and its number.
        assertEquals("新风机 2", slot(product, 1).getText().toString());
        // The receipt stays unavailable until every slot is activated.
        assertFalse(view(product, R.id.btn_receipt).isClickable());
        // Tapping an open slot opens the capture card, which tells the installer what to scan.
        slot(product, 0).performClick();
        Fragment card = top(mMain, "CaptureCardFragment");
        assertEquals("请打开用户APP，扫描产品对应的设备激活码", text(card, R.id.tv_tip_top));
    }

    @Test
    public void activateDeviceByScanningItsCode() throws Exception {
        // Places a photo for the picker and returns the value Backend.pick takes.
        String photo = Backend.photo("install-1.jpg");
        Fragment product = openActivation("3001");
        // The serial, phone and product id scanned here are the values the confirmation must show
        // and the server must store.
        scanCode(product, "DM300A0001", "13912345678", "101");
        Fragment confirm = photosAndCode("TC300A0001", photo);
        assertEquals("激活确定", Jobs.title(mMain));
        assertEquals("DM300A0001", text(confirm, R.id.tv_device_sn));
        assertEquals("13912345678", text(confirm, R.id.tv_app_telephone));
        assertEquals("TC300A0001", text(confirm, R.id.tv_customer_traceable_code));
        assertEquals("2026-12-10", text(confirm, R.id.tv_order_create_time));
        // Returns once the button is disabled, meaning the activation request has started.
        startActivation(confirm);

        // After activation the photo reload page is on top.
        final Fragment reload = top(mMain, "ActivatePhotoReloadFragment");
        assertEquals("激活成功", Jobs.title(mMain));
        // The confirm button's text changes to the success text, which is also the screen's title.
        assertEquals("激活成功", text(confirm, R.id.btn_start_activate));
        JsonObject device = mServer.data().device("DM300A0001");
        // The device is now linked to the task's order and holds the scanned code and phone.
        assertEquals("5001", device.get("orderId").getAsString());
        assertEquals("TC300A0001", device.get("traceableCode").getAsString());
        assertEquals("13912345678", device.get("appTelephone").getAsString());
        // The first install picture key starts with the task id and the slot number, e.g.
        // task/installation/3001-1- for slot 1 of task 3001.
        String key = device.getAsJsonArray("installPictures").get(0).getAsString();
        assertTrue(key, key.startsWith("task/installation/3001-1-"));
        // The key refers to a non-empty object really stored by the bucket.
        assertTrue(mServer.upload(key).length > 0);
        // The reload page fills its fields after it opens, so the code is awaited instead of read
        // at once.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "TC300A0001".equals(text(reload, R.id.tv_traceable_code));
            }
        });
        // The one photo picked before activating is listed on the reload page.
        assertEquals(1, ((RecyclerView) view(reload, R.id.rv_photos)).getAdapter().getItemCount());

        click(reload, R.id.btn_back_to_active_detail);
        product = top(mMain, "ActivateProductFragment");
        final Fragment shown = product;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count rises to one of two after coming back from the reload page.
                return "1/2".equals(text(shown, R.id.tv_activate_count));
            }
        });
        // An activated slot shows its traceable code instead of the product name.
        assertEquals("追溯码：TC300A0001", slot(product, 0).getText().toString());
        // One of two activated is not enough for the receipt.
        assertFalse(view(product, R.id.btn_receipt).isClickable());
    }

    @Test
    public void replaceInstallPhotosOfActivatedDevice() throws Exception {
        String photo = Backend.photo("install-2.jpg");
        // Task 3009 has a single ordered device, so one activation completes it.
        Fragment product = openActivation("3009");
        // activated without photos: the request goes out at once
        scanCode(product, "DM300A0002", "13912345678", "101");
        startActivation(photosAndCode("TC300A0002"));
        Fragment reload = top(mMain, "ActivatePhotoReloadFragment");
        // The device record starts with no install pictures.
        assertEquals(0, mServer.data().device("DM300A0002").getAsJsonArray("installPictures").size());

        // The reload page's own grid (rv_photos_reload), separate from the grid of stored photos,
        // starts the picker.
        cell((RecyclerView) view(reload, R.id.rv_photos_reload), 0).performClick();
        Backend.pick(mMain, photo);
        click(reload, R.id.btn_upload_photo);
        final Fragment first = reload;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload button's text turns to the success text once both the upload and the
                // submit are done.
                return "上传成功".equals(text(first, R.id.btn_upload_photo));
            }
        });
        String key = mServer.data().device("DM300A0002").getAsJsonArray("installPictures").get(0).getAsString();
        // The key follows the same task and slot prefix as photos taken during activation.
        assertTrue(key, key.startsWith("task/installation/3009-1-"));
        // The object named by the stored key was uploaded to the bucket.
        assertTrue(mServer.uploads().contains(key));

        // all ordered devices activated: the receipt is offered
        click(reload, R.id.btn_back_to_active_detail);
        product = top(mMain, "ActivateProductFragment");
        final Fragment shown = product;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1/1".equals(text(shown, R.id.tv_activate_count));
            }
        });
        // With one of one activated, the receipt becomes clickable.
        assertTrue(view(product, R.id.btn_receipt).isClickable());

        // from the green slot: the stored photo is shown and removed
        slot(product, 0).performClick();
        reload = top(mMain, "ActivatePhotoReloadFragment");
        // Opening an activated slot shows the reload page under the photo supplement title.
        assertEquals("激活照片补录", Jobs.title(mMain));
        // Deletes the stored photo from the stored photos grid.
        cell((RecyclerView) view(reload, R.id.rv_photos), 0).findViewById(R.id.iv_delete).performClick();
        // Submitting with no photos left must still send the change and return to the product
        // list.
        click(reload, R.id.btn_upload_photo);
        top(mMain, "ActivateProductFragment");
        // The stored picture list is emptied on the server.
        assertEquals(0, mServer.data().device("DM300A0002").getAsJsonArray("installPictures").size());
    }

    /** The activation-code rule keeps the scanner open; the product look-up and the model check close it. */
    @Test
    public void activationCodeAndModelChecks() throws Exception {
        // order 5003 holds one DM-500
        Fragment product = openActivation("3008");
        // Slot 0 is the only slot of this task's order.
        slot(product, 0).performClick();
        // A URL of another shape, a phone one digit short, and the right form with an extra
        // parameter; each must be refused.
        String[] wrong = {"http://www.device-vendor.example/app.html?sn=DM500A0001",
                String.format(CODE, "DM500A0001", "1391234567", "102"),
                String.format(CODE, "DM500A0001", "13912345678", "102") + "&x=1"};
        for (String code : wrong) {
            Jobs.scan(mMain, Jobs.qr(code));
            assertEquals(code, "扫描的不是设备激活码！", ShadowToast.getTextOfLatestToast());
            // After each refusal the scanner stays on top, so the next code can be scanned at
            // once.
            top(mMain, "CaptureCardFragment");
        }

        // A DM-300 code scanned for a DM-500 order gives the model mismatch dialog listing both
        // models.
        Dialog dialog = scanForDialog(String.format(CODE, "DM300A0001", "13912345678", "101"));
        assertEquals("激活机型与订单中机型不符，请联系开单人或售后负责人协调处理!\n订单产品列表：\nDM-500\n扫描到的产品:\nDM-300",
                SettleTest.message(dialog));
        SettleTest.press(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button closes the dialog and returns to the product list.
        product = top(mMain, "ActivateProductFragment");

        slot(product, 0).performClick();
        // An unknown serial gives the not-found dialog; trim drops the whitespace around the
        // message.
        assertEquals("系统未找到此产品信息",
                SettleTest.message(scanForDialog(String.format(CODE, "DM999X0001", "13912345678", "102"))).trim());
        SettleTest.press(DialogInterface.BUTTON_NEUTRAL);
        top(mMain, "ActivateProductFragment");
        // An activeTime of 0 means the device was never activated by any of these scans.
        assertEquals(0, mServer.data().device("DM300A0001").get("activeTime").getAsLong());
    }

    /** The code may not be left empty; a refusal shows the server's reason and offers a retry. */
    @Test
    public void refusedActivationShowsServerMessage() throws Exception {
        Fragment product = openActivation("3008");
        // DM500A0001 is a DM-500, but the code names product 101
        scanCode(product, "DM500A0001", "13912345678", "101");
        Fragment upload = top(mMain, "PhotoUploadFragment");
        // Going on with an empty traceable code is refused with a toast and the photo step stays
        // on top.
        click(upload, R.id.btn_next_step);
        assertEquals("请填写产品追溯码！", ShadowToast.getTextOfLatestToast());
        final Fragment confirm = photosAndCode("TC500A0001");
        // Two rounds show that the retry sends the request again and meets the same refusal.
        for (int attempt = 0; attempt < 2; attempt++) {
            startActivation(confirm);
            Backend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The button is enabled again once the refusal has arrived.
                    return view(confirm, R.id.btn_start_activate).isEnabled();
                }
            });
            assertEquals("激活失败,点击重试", text(confirm, R.id.btn_start_activate));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("产品编号与设备不符", SettleTest.message(dialog));
            // Dismissed so that the next round's dialog is a new one rather than this one.
            dialog.dismiss();
        }
        // A refused activation leaves the device unactivated.
        assertEquals(0, mServer.data().device("DM500A0001").get("activeTime").getAsLong());
    }

    /** The upload token lost (offline) as the confirmation opens: a retry with photos waits for it, not behind a dialog. */
    @Test
    public void retryWithPhotosWaitsForUploadToken() throws Exception {
        String photo = Backend.photo("install-3.jpg");
        Fragment product = openActivation("3001");
        scanCode(product, "DM300A0001", "13912345678", "101");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Going offline before the confirmation opens makes its upload token request fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        final Fragment confirm;
        try {
            // The failure text appears without any press, because the token request made as the
            // page opens fails.
            confirm = photosAndCode("TC300A0001", photo);
            Backend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "激活失败,点击重试".equals(text(confirm, R.id.btn_start_activate));
                }
            });
        } finally {
            // Restored in finally, so the network is back even if the wait fails.
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // The press happens online, but without a token yet the photo upload cannot start.
        click(confirm, R.id.btn_start_activate);
        assertEquals("正在初始化参数，请稍等片刻", ShadowToast.getTextOfLatestToast());
        // The button stays enabled so the user can press again once the token arrives.
        assertTrue(view(confirm, R.id.btn_start_activate).isEnabled());
        // No dialog may be showing; a missing latest dialog also passes.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The photo submit refused (session gone) while the upload's progress shows: the progress closes. */
    @Test
    public void refusedPhotoSubmitClosesUploadProgress() throws Exception {
        String photo = Backend.photo("install-4.jpg");
        Fragment product = openActivation("3009");
        scanCode(product, "DM300A0002", "13912345678", "101");
        // Activation without photos first, so that the photos are added on the reload page.
        startActivation(photosAndCode("TC300A0002"));
        Fragment reload = top(mMain, "ActivatePhotoReloadFragment");
        cell((RecyclerView) view(reload, R.id.rv_photos_reload), 0).performClick();
        Backend.pick(mMain, photo);
        // A new empty cookie store drops the login session, so the server refuses the photo
        // submit.
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        click(reload, R.id.btn_upload_photo);
        // The latest dialog right after the click is the upload's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expired session finishes the activity, returning the user to login.
                return mMain.isFinishing();
            }
        });
        assertEquals("账户过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        // The progress dialog must have closed, rather than being left open over the finished
        // activity.
        assertFalse(progress.isShowing());
    }

    /** Scans the code and returns the dialog its reply shows, taken against the one before the scan. */
    private Dialog scanForDialog(String code) throws Exception {
        // The dialog from before the scan, so that an old dialog still showing cannot satisfy the
        // wait.
        final Dialog before = ShadowDialog.getLatestDialog();
        Jobs.scan(mMain, Jobs.qr(code));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a different dialog that is showing counts as the reply to this scan.
                return d != null && d != before && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
