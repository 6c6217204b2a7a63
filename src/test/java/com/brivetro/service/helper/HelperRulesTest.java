/*
 * Robolectric tests for the checks and formats the helper tab relies on: the order form's and the
 * profile's validations, phone and money formats, region data from the server or the cache, and
 * the product rows. Each test logs in afresh through Screens, feeds invalid input one step at a
 * time, records the toast, row colour or text shown after each step, and compares the whole list
 * in one assertion so a failure shows the full sequence. Server records are read through
 * Screens.sServer; regions and product rows through MainLogic and CacheUtils, which the form fills
 * when it opens.
 */
package com.brivetro.service.helper;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.CustomerInfoBean;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.HttpRequestUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brivetro.service.helper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the helper tab's jobs rest on: the order form's and the profile's checks, phone and money
 * formats, the regions from the server and from the cache, and the product rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    /**
     * Fragment-manager tag of the customer profile screen.
     */
    private static final String NAME = "ConsumerNameFragment";
    /**
     * Set by each test from login; close accepts it still being null.
     */
    private MainActivity mMain;

    @After
    public void tearDown() {
        // Unregisters this activity's fragments from EventBus so they miss the next test's
        // replies.
        close(mMain);
    }

    /** Presses 提交订单 and gives the toast, with "+red" when the row turns red. */
    private String submit(int row) {
        // The latest toast is read right after the click, so a step that shows no toast returns
        // the previous one.
        click(mMain, CREATE, R.id.btn_create_order);
        String shown = toast();
        // Row 0 means no row is checked, used once the remaining check has no row to colour.
        if (row != 0) {
            View v = view(mMain, CREATE, row);
            // Reads the background's current state as a ColorDrawable; a background of another
            // kind would throw here.
            int color = ((ColorDrawable) v.getBackground().getCurrent()).getColor();
            // Adds "+red" only when the colour equals item_red, e.g. 请填写客户信息！+red.
            shown += color == ContextCompat.getColor(mMain, R.color.item_red) ? "+red" : "";
        }
        return shown;
    }

    /**
     * checkData's messages come one at a time in their order. A customer stored with a name only gives the
     * region and address ones. A delivery row tapped and then 取消 chooses none. The contact ones (7, 8)
     * can't show: the contact starts as the customer, and blank input in their dialogs keeps the old value.
     */
    @Test
    public void orderFormChecksInOrder() throws Exception {
        mMain = login();
        CustomerInfoBean nameOnly = new CustomerInfoBean();
        nameOnly.setConsumerName("周明");
        // Stored before the form opens, so the lookup later finds a customer with a name and
        // nothing else.
        HttpRequestUtil.reqPostConsumerInfo(nameOnly, "13900007777");
        openCreateOrder(mMain);
        List<String> shown = new ArrayList<>();
        // Nothing filled yet, so the first check, the customer, fails.
        shown.add(submit(R.id.rl_customer_info));
        lookUp(mMain, "13900007777");
        click(mMain, NAME, R.id.btn_finish);
        shown.add(submit(R.id.rl_add_product));
        addProducts(mMain, 0);
        // The stored customer has no region, so the region check is reached.
        shown.add(submit(R.id.rl_service_province));
        click(mMain, CREATE, R.id.rl_service_province);
        // Picks 上海市, its first city and that city's third county; the order sent stores 上海市 and
        // 静安区.
        choose(1, 0, 2);
        shown.add(submit(R.id.rl_service_address));
        click(mMain, CREATE, R.id.rl_service_address);
        type("静安寺路1号");
        shown.add(submit(R.id.rl_delivery_method));
        click(mMain, CREATE, R.id.rl_delivery_method);
        // The delivery row is tapped directly instead of through choose so that the dialog can be
        // left with 取消 instead of confirmed.
        Screens.<ListView>find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0)
                .performItemClick(null, 1, 1);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The shown delivery text is appended and expected empty, proving 取消 left no method
        // chosen.
        shown.add(submit(R.id.rl_delivery_method) + text(mMain, CREATE, R.id.tv_delivery_method));
        click(mMain, CREATE, R.id.rl_delivery_method);
        // The third method, sent as 第三方送货.
        choose(2);
        // The cost check is the last to fail and is read without a row colour.
        shown.add(submit(0));
        click(mMain, CREATE, R.id.rl_cost);
        type("99");
        click(mMain, CREATE, R.id.rl_connect_name);
        // Blank input in the contact dialog keeps the contact from the customer, checked just
        // after.
        type("");
        assertEquals(Arrays.asList("请填写客户信息！+red", "请选择至少一种产品！+red", "请选择省份城市！+red",
                "请填写客户详细地址！+red", "请选择一种送货方式！+red", "请选择一种送货方式！+red", "请填写金额！"), shown);
        assertEquals("周明", text(mMain, CREATE, R.id.tv_connect_name));

        // Counted before the post, so the new order is at index before.
        int before = sServer.data().all("orders").size();
        click(mMain, CREATE, R.id.btn_create_order);
        settle();
        List<JsonObject> orders = sServer.data().all("orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(before);
        // deliveryCity is left out of this string; 99 is sent as 99.00.
        assertEquals("上海市静安区静安寺路1号第三方送货99.00", order.get("deliveryProvince").getAsString()
                + order.get("deliveryCounty").getAsString() + order.get("deliveryAddress").getAsString()
                + order.get("deliveryMethod").getAsString() + order.get("orderCost").getAsString());
    }

    /** The new customer's four checks, in order; nothing is posted until all pass. */
    @Test
    public void profileChecksInOrder() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        // An unknown phone, so an empty profile opens.
        lookUp(mMain, "13900006666");
        List<String> shown = new ArrayList<>();
        click(mMain, NAME, R.id.btn_finish);
        shown.add(toast());
        click(mMain, NAME, R.id.rl_customer_name);
        type("吴磊");
        click(mMain, NAME, R.id.btn_finish);
        shown.add(toast());
        click(mMain, NAME, R.id.rl_customer_sex);
        // The first sex row, which the server later stores as 男.
        choose(0);
        click(mMain, NAME, R.id.btn_finish);
        shown.add(toast());
        click(mMain, NAME, R.id.rl_customer_county);
        choose(0, 0, 0);
        click(mMain, NAME, R.id.btn_finish);
        shown.add(toast());
        // Waits for any request before proving nothing was posted while a check still failed.
        settle();
        assertEquals(Arrays.asList("姓名不能为空", "性别不能为空", "所属区域不能为空", "具体地址不能为空"), shown);
        assertNull(sServer.data().consumer("13900006666"));

        click(mMain, NAME, R.id.rl_customer_address);
        type("建国路88号");
        // With the address filled every check passes, so the profile is posted and the order form
        // returns.
        click(mMain, NAME, R.id.btn_finish);
        settle();
        assertEquals("男", sServer.data().consumer("13900006666").get("consumerSex").getAsString());
        assertEquals("吴磊，13900006666", text(mMain, CREATE, R.id.tv_consumerName));
    }

    /** Mobile numbers: the lookup's and the contact's checks share RegexUtils.isMobile (1[34578] + 9 digits). */
    @Test
    public void phoneFormats() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        click(mMain, CREATE, R.id.rl_customer_info);
        String tel = "ConsumerTelephoneFragme";
        List<String> shown = new ArrayList<>();
        // Empty, then numbers starting 12 and 16, then one of ten digits; only the empty one gets
        // its own message.
        for (String phone : new String[]{"", "12345678901", "16612345678", "1390000111"}) {
            ((EditText) view(mMain, tel, R.id.et_consumer_phone)).setText(phone);
            click(mMain, tel, R.id.btn_next_step);
            shown.add(toast());
        }
        assertEquals(Arrays.asList("请输入客户的手机号！", "手机号格式不正确", "手机号格式不正确", "手机号格式不正确"), shown);
        // No input opened the profile screen.
        assertNull(fragment(mMain, NAME));

        ((EditText) view(mMain, tel, R.id.et_consumer_phone)).setText("14700001111");
        // A 147 number passes the check.
        click(mMain, tel, R.id.btn_next_step);
        settle();
        assertEquals("14700001111", text(mMain, NAME, R.id.tv_consumer_phone));
        mMain.onBackPressed();
        idle();
        // Two back presses leave the profile and the phone entry screen for the form.
        mMain.onBackPressed();
        idle();

        // A valid contact phone first, so the rejected one below must leave it unchanged.
        click(mMain, CREATE, R.id.rl_connect_phone);
        type("13512345678");
        click(mMain, CREATE, R.id.rl_connect_phone);
        type("2345678");
        // The contact dialog rejects a seven-digit number with the same message as the lookup.
        assertEquals("手机号格式不正确", toast());
        assertEquals("13512345678", text(mMain, CREATE, R.id.tv_connect_phone));
    }

    /** 实收金额: at most two decimals while typing, shown and sent with two decimals. */
    @Test
    public void moneyFormat() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        click(mMain, CREATE, R.id.rl_cost);
        // The cost dialog's EditText is taken directly so its input can be read before confirming.
        EditText money = Screens.<EditText>find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0);
        money.setText("12.34");
        // A third decimal is refused while typing; the text stays 12.34.
        money.append("5");
        assertEquals("12.34", money.getText().toString());
        // Deleting index 4 removes the last digit, giving 12.3, so a 9 can be appended to make
        // 12.39.
        money.getText().delete(4, 5);
        money.append("9");
        assertEquals("12.39", money.getText().toString());
        ok();
        assertEquals("12.39", text(mMain, CREATE, R.id.tv_cost));
        List<String> shown = new ArrayList<>();
        // Whole, one-decimal and lone-point input: shown as 7.00, 0.50 and empty.
        for (String typed : new String[]{"7", "0.5", "."}) {
            click(mMain, CREATE, R.id.rl_cost);
            type(typed);
            shown.add(text(mMain, CREATE, R.id.tv_cost));
        }
        assertEquals(Arrays.asList("7.00", "0.50", ""), shown);
    }

    /**
     * With no cached regions they come from the server and are cached (and the salesmen still load);
     * with cached ones the server is not asked.
     */
    @Test
    public void regionsFreshThenCached() throws Exception {
        mMain = login();
        // The cache starts empty, so the first opening of the form must ask the server.
        assertEquals("", CacheUtils.getString(mMain, "province_city"));
        openCreateOrder(mMain);
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "河北省"), MainLogic.getIns().getProvinces());
        // After opening, the server's reply is stored under province_city.
        assertTrue(CacheUtils.getString(mMain, "province_city").contains("石家庄市"));
        click(mMain, CREATE, R.id.rl_service_province);
        choose(3, 1, 0);
        assertEquals("河北省保定市", text(mMain, CREATE, R.id.tv_service_province_city));
        click(mMain, CREATE, R.id.rl_saleman);
        choose(0);
        // Salesmen load from the server in the same opening.
        assertEquals("陈思远", text(mMain, CREATE, R.id.tv_saleman));

        // Leaving the form lets the next opening load its data again.
        mMain.onBackPressed();
        idle();
        // A one-province reply in the shape the form reads, cached so the next opening can use it.
        CacheUtils.putString(mMain, "province_city",
                "{\"statusCode\":200,\"data\":[{\"province\":\"测试省\",\"city\":[{\"cityName\":\"测试市\",\"county\":[\"测试区\"]}]}]}");
        mMain.findViewById(R.id.rl_create_order).performClick();
        settle();
        // Only the cached province appears, so the server's regions were not used.
        assertEquals(Arrays.asList("测试省"), MainLogic.getIns().getProvinces());
        click(mMain, CREATE, R.id.rl_service_province);
        choose(0, 0, 0);
        assertEquals("测试省测试市测试区", text(mMain, CREATE, R.id.tv_service_province_city));
        click(mMain, CREATE, R.id.rl_saleman);
        choose(1);
        // Salesmen still come from the server while the regions come from the cache.
        assertEquals("刘晓燕", text(mMain, CREATE, R.id.tv_saleman));
    }

    /** Product rows: a product picked twice is one row of 2; + and - change it; - at 1 asks before deleting. */
    @Test
    public void productRowsCountAndDelete() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        addProducts(mMain, 0);
        // The same product picked a second time merges into the first row.
        addProducts(mMain, 0);
        // The list's rows are read only after Backend.later(50).
        Backend.later(50);
        ListView rows = (ListView) view(mMain, CREATE, R.id.lv_order_products);
        View row = rows.getChildAt(0);
        TextView count = (TextView) row.findViewById(R.id.tv_product_count);
        List<String> shown = new ArrayList<>();
        shown.add(rows.getCount() + ":" + ((TextView) row.findViewById(R.id.tv_product_model)).getText() + "x" + count.getText());
        // Each + raises the count by one: 2 becomes 3.
        row.findViewById(R.id.ib_add_product_count).performClick();
        shown.add(count.getText().toString());
        row.findViewById(R.id.ib_reduce_product_count).performClick();
        // Two - presses take 3 down to 1 without asking.
        row.findViewById(R.id.ib_reduce_product_count).performClick();
        shown.add(count.getText().toString());
        // A - at count 1 asks before deleting instead of reaching zero.
        row.findViewById(R.id.ib_reduce_product_count).performClick();
        idle();
        shown.add(dialogText().contains("您是否想要删除该产品？") + "");
        // 取消 keeps the row.
        press(DialogInterface.BUTTON_NEGATIVE);
        shown.add(rows.getCount() + "");
        row.findViewById(R.id.ib_reduce_product_count).performClick();
        idle();
        ok();
        // Confirming deletes the row from both the list and MainLogic's order product list.
        shown.add(rows.getCount() + ":" + MainLogic.getIns().getOrderProductList().size());
        assertEquals(Arrays.asList("1:新风机 DM-300x2", "3", "1", "true", "1", "0:0"), shown);
        // Back from the picker before a customer is chosen: no region yet, so none shown.
        assertEquals("", text(mMain, CREATE, R.id.tv_service_province_city));
    }
}
