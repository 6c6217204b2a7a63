/*
 * Drives the task-handling form end to end under Robolectric against a stub server, then checks
 * what the server stored. Each test starts the stub, opens a task, fills the form and completes
 * it. It then reads the server's saved task and its list of uploaded keys. The first test
 * registers a photo, then reopens the same task to check that the form is restored and that
 * deleting the restored photo sends nothing new. The second fills a survey registration, picks
 * products in the product chooser and edits their counts before completing.
 */
package com.brivetro.service.handling;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U14 handling registration from a task's detail, with U24's product picker, N6 and N7. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleTaskTest {

    @Test
    public void registersProgressWithPhotoAndStartsFromItWhenReopened() throws Exception {
        // The returned server is kept so its stored task data and upload keys can be read after
        // the form completes.
        StubServer server = Backend.start();
        String photo = Backend.photo("filter.jpg");
        MainActivity main = Form.openTask("3010");
        Fragment f = Form.handle(main);
        assertTrue(ShadowToast.showedToast("处理登记"));
        assertEquals("处理登记", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) Form.view(f, R.id.et_deal_details)).setText("滤网已更换，待客户验收");
        Form.addTile(f, R.id.rv_photos);
        Backend.pick(main, photo);
        Form.click(f, R.id.btn_complete_task);
        // Completing first shows the upload progress dialog; untilMain is awaited before the same
        // dialog's final message is checked.
        assertTrue(Form.shownDialog("照片上传进度") instanceof ProgressDialog);
        Form.untilMain();
        assertEquals("登记完成，正在跳转主页面...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());

        // a third of the photo went up under a delivery name; the compressed copy is cleaned away (N6)
        List<String> keys = server.uploads();
        // Exactly one key is expected, shaped task/delivery/<task>-1-<digits>.jpg; the key list is
        // the assertion message, so a mismatch prints it.
        assertTrue(keys.toString(), keys.size() == 1 && keys.get(0).matches("task/delivery/3010-1-\\d+\\.jpg"));
        byte[] up = server.upload(keys.get(0));
        // Decoding the stored bytes and reading a width of 100 pixels is how the resize is proved.
        assertEquals(100, BitmapFactory.decodeByteArray(up, 0, up.length).getWidth());
        // The cache folder must be gone while the picked source photo itself must still exist.
        assertFalse(new File(main.getExternalCacheDir(), "service").exists());
        assertTrue(new File(photo).exists());
        JsonObject task = server.data().task("3010");
        // The stage, the stored details and the picture keys are joined with | into one string, so
        // a single assert covers all three and the saved pictures must equal the uploaded keys.
        assertEquals("open|滤网已更换，待客户验收|" + keys,
                task.get("stage").getAsString() + "|" + Form.fields(task.getAsJsonObject("register"), "dealDetails")
                        + "|" + Form.strings(task.getAsJsonObject("register").getAsJsonArray("dealPictures")));

        // N7: reopened, the form starts from it; the restored photo deleted is left out, nothing goes up
        Form.detail(main, "3010");
        f = Form.handle(main);
        assertEquals("滤网已更换，待客户验收", Form.text(f, R.id.et_deal_details));
        // Reopening shows two cells; deleting the first leaves one.
        assertEquals(2, Form.cells(f, R.id.rv_photos));
        Form.cell(f, R.id.rv_photos, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, Form.cells(f, R.id.rv_photos));
        Form.click(f, R.id.btn_complete_task);
        Form.untilMain();
        // The saved picture list ends up empty, and the upload list still equals the first round's
        // keys.
        assertEquals("[]", Form.fields(server.data().task("3010").getAsJsonObject("register"), "dealPictures"));
        assertEquals(keys, server.uploads());
    }

    @Test
    public void surveyRegistrationCarriesPanoramaAnswersAndPickedProducts() throws Exception {
        StubServer server = Backend.start();
        Form.panorama("livingroom.jpg");
        MainActivity main = Form.openTask("3004");
        Fragment f = Form.handle(main);
        Form.addTile(f, R.id.rv_insta_photos);
        Form.choosePanorama(main);
        Form.click(f, R.id.rl_ok);
        Form.choose(0);
        Form.click(f, R.id.rl_install_type);
        Form.choose(1);
        // With the second install type chosen, the glass-type row is hidden.
        assertFalse(Form.shown(f, R.id.ll_glass_type));
        Form.enter(f, R.id.rl_house_area, "95");

        // U24: the products of the chosen type whose name holds the text; choices outlive the filter
        Form.click(f, R.id.rl_add_product);
        Fragment sel = Backend.top(main, "SelectProductFragment");
        final ListView products = (ListView) Form.view(sel, R.id.lv_products);
        // The product list fills asynchronously, so the test waits for all four products before
        // filtering.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return products.getCount() == 4;
            }
        });
        ((Spinner) Form.view(sel, R.id.sp_product_type)).setSelection(1);
        Backend.later(10);
        assertEquals(2, products.getCount());
        EditText search = (EditText) Form.view(sel, R.id.et_product);
        search.setText("500");
        assertEquals("新风机 DM-500", products.getItemAtPosition(0));
        products.performItemClick(null, 0, 0);
        search.setText("");
        // The product picked at filtered position 0 sits at position 1 once the search is cleared
        // and stays checked, so the next click at 0 adds the other product, for two picks.
        assertTrue(products.isItemChecked(1));
        products.performItemClick(null, 0, 0);
        Form.click(sel, R.id.btn_select_product);
        Backend.top(main, "HandleTaskFragment");

        // + on the first line; - at 1 on the second asks, then deletes it (1101)
        ListView order = (ListView) Form.view(f, R.id.lv_order_products);
        // Both picked products appear as rows of the order list.
        assertEquals(2, order.getCount());
        Form.row(order, 0).findViewById(R.id.ib_add_product_count).performClick();
        Form.row(order, 1).findViewById(R.id.ib_reduce_product_count).performClick();
        assertEquals("您是否想要删除该产品？", Form.message(Form.dialog()));
        // Confirming removes the second row, leaving only the first.
        Form.positive();
        assertEquals(1, order.getCount());
        ((EditText) Form.view(f, R.id.et_survey_remark)).setText("北墙开孔");
        Form.click(f, R.id.btn_complete_task);
        Form.untilMain();

        JsonObject reg = server.data().task("3004").getAsJsonObject("register");
        JsonObject info = reg.getAsJsonObject("info");
        assertEquals("北墙开孔", reg.get("dealDetails").getAsString());
        // canInstall 0 comes from the first choice after rl_ok, installMethod from the second
        // install-type choice, houseArea from the entered 95.
        assertEquals("0|墙体安装|95", Form.fields(info, "canInstall", "installMethod", "houseArea"));
        // The remaining product 102 reads count 2 after its single +, and it is the only
        // recommended product.
        assertEquals("102|2", Form.fields(info.getAsJsonArray("recommendProducts").get(0).getAsJsonObject(),
                "productId", "productCount"));
        assertEquals(1, info.getAsJsonArray("recommendProducts").size());
        List<String> keys = server.uploads();
        // Survey photos use a task/survey key prefix, and the keys saved under
        // dealPanoramicPictures must equal the uploads.
        assertTrue(keys.toString(), keys.size() == 1 && keys.get(0).matches("task/survey/3004-1-\\d+\\.jpg"));
        assertEquals(keys, Form.strings(info.getAsJsonArray("dealPanoramicPictures")));
    }
}
