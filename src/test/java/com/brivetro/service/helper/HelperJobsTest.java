/*
 * Robolectric tests that drive MainActivity's helper tab end to end against the stub server
 * through the Screens helpers. Each test logs in, opens the sales order form, fills it by tapping
 * rows and answering the dialogs they open, then checks both the fragments' texts and the records
 * the server stored. Screens.login starts a new server and keeps it in Screens.sServer, so server
 * assertions read only the current test's data. Fragments are found by tag and views by id, so a
 * test throws when the expected fragment is not on screen.
 */
package com.brivetro.service.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivetro.service.helper.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The helper tab's jobs (U25-U29), from MainActivity's bottom bar against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {

    /**
     * Fragment-manager tag of the customer profile screen, passed to Screens.view, text and click.
     */
    private static final String NAME = "ConsumerNameFragment";
    /**
     * Set by each test from login; it stays null if login throws, and close accepts null.
     */
    private MainActivity mMain;

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so this activity's fragments stop hearing
        // EventBus replies posted by the next test.
        close(mMain);
    }

    /**
     * Reads the activity's title bar rather than a fragment, so it shows whichever screen is on
     * top.
     */
    private String title() {
        return ((TextView) mMain.findViewById(R.id.tv_title)).getText().toString();
    }

    /** U25: the helper tab opens the sales order form, and the arrow comes back to the tab. */
    @Test
    public void helperTabOpensOrderForm() throws Exception {
        mMain = login();
        mMain.findViewById(R.id.navigation_helper).performClick();
        // Switching tabs starts no request, so running the main looper once is enough here.
        idle();
        assertEquals("销售助手", title());
        assertEquals(View.GONE, mMain.findViewById(R.id.btn_right_title).getVisibility());

        mMain.findViewById(R.id.rl_create_order).performClick();
        // settle rather than idle: opening the form starts requests, and their replies fill the
        // form only after the looper hands them on.
        settle();
        assertEquals("销售开单", title());
        // The bottom bar is hidden while the form is open; the check after the arrow press expects
        // it back.
        assertEquals(View.GONE, mMain.findViewById(R.id.navigation).getVisibility());
        assertEquals("张建国", text(mMain, CREATE, R.id.tv_real_name));
        assertEquals(CREATE, FragmentStack.getInstance().getCurrentFragmentTag());

        mMain.findViewById(R.id.ib_title_left).performClick();
        idle();
        assertEquals("销售助手", title());
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.navigation).getVisibility());
        // The arrow removes the form fragment rather than hiding it, so reopening the form starts
        // empty, as U29 also checks.
        assertNull(fragment(mMain, CREATE));
    }

    /** U26: every row of the form filled, the order created on the server and listed under 我的订单. */
    @Test
    public void createSalesOrder() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        assertEquals("张建国", text(mMain, CREATE, R.id.tv_saleman));
        // A known phone opens the profile already filled; btn_finish then returns to the form with
        // customer, region and contact taken from the stored customer.
        lookUp(mMain, "13900001111");
        click(mMain, NAME, R.id.btn_finish);
        assertEquals("赵丽，13900001111", text(mMain, CREATE, R.id.tv_consumerName));
        assertEquals("北京市北京市朝阳区", text(mMain, CREATE, R.id.tv_service_province_city));
        assertEquals("赵丽", text(mMain, CREATE, R.id.tv_connect_name));

        // Rows 0 and 2 are ticked, so the order sent later holds two orderData entries, the last
        // field of the joined string.
        addProducts(mMain, 0, 2);
        click(mMain, CREATE, R.id.rl_service_province);
        // One row per level, picked in order: the third province, its second city, that city's
        // second county, replacing the customer's region on the form.
        choose(2, 1, 1);
        assertEquals("广东省深圳市福田区", text(mMain, CREATE, R.id.tv_service_province_city));
        click(mMain, CREATE, R.id.rl_service_address);
        type("科技园南区8栋");
        click(mMain, CREATE, R.id.rl_delivery_method);
        choose(1);
        click(mMain, CREATE, R.id.rl_plan_install_time);
        // Wheels are set in the order the dialog holds them (year, month, day, hour, minute); 9
        // and 30 are shown zero-padded as 09:30.
        time(2027, 3, 15, 9, 30);
        click(mMain, CREATE, R.id.rl_plan_install_time_end);
        time(2027, 3, 15, 12, 0);
        click(mMain, CREATE, R.id.rl_cost);
        // Typed with one decimal; the form shows and sends it as 12800.50.
        type("12800.5");
        click(mMain, CREATE, R.id.rl_order_remark);
        type("白色面板");
        click(mMain, CREATE, R.id.rl_saleman);
        // The second salesman, shown as 刘晓燕 and sent as salesmanId 20002.
        choose(1);
        click(mMain, CREATE, R.id.rl_connect_name);
        type("赵先生");
        click(mMain, CREATE, R.id.rl_connect_phone);
        type("13700001234");
        assertEquals("仅送货", text(mMain, CREATE, R.id.tv_delivery_method));
        assertEquals("2027-03-15 09:30", text(mMain, CREATE, R.id.tv_plan_install_time));
        assertEquals("12800.50", text(mMain, CREATE, R.id.tv_cost));
        assertEquals("刘晓燕", text(mMain, CREATE, R.id.tv_saleman));
        assertEquals("13700001234", text(mMain, CREATE, R.id.tv_connect_phone));

        click(mMain, CREATE, R.id.btn_create_order);
        settle();
        // dialogText joins every TextView of the dialog with '|', so the message is matched with
        // contains rather than equality.
        assertTrue(dialogText().contains("订单创建成功！"));
        // The order just created is taken as the last one of the server's list.
        List<JsonObject> orders = sServer.data().all("orders");
        JsonObject order = orders.get(orders.size() - 1);
        // The consumer fields keep the looked-up customer while the contact and region hold the
        // values typed over them; the final field is the number of product rows.
        assertEquals("赵丽|13900001111|广东省|深圳市|福田区|科技园南区8栋|仅送货|2027-03-15 09:30|2027-03-15 12:00|12800.50|白色面板|20002|赵先生|13700001234|2",
                join(order, "consumerName", "consumerTelephone", "deliveryProvince", "deliveryCity", "deliveryCounty",
                        "deliveryAddress", "deliveryMethod", "planInstallTime", "planInstallTimeEnd", "orderCost",
                        "orderRemark", "salesmanId", "connectName", "connectPhone") + "|" + order.getAsJsonArray("orderData").size());

        // Only after Backend.later(1500) is the success screen's order id compared with the id the
        // server gave.
        Backend.later(1500);
        assertEquals(order.get("orderId").getAsString(), text(mMain, "OrderSucessFragment", R.id.tv_order_id));
        click(mMain, "OrderSucessFragment", R.id.btn_back);
        mMain.findViewById(R.id.navigation_me).performClick();
        mMain.findViewById(R.id.rl_history_order).performClick();
        idle();
        Backend.later(1000);
        settle();
        Backend.later(50);
        // findViewById returns the first view with this id, so this checks that the first history
        // row is the order just created.
        assertEquals("订单ID：" + order.get("orderId").getAsString(), text(mMain, "HistoryOrderFragment", R.id.tv_order_id));
    }

    /** Contact, region and address set after the customer stay through 添加产品 and reach the server. */
    @Test
    public void orderKeepsContactAndAddressSetBeforeAddingProducts() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        lookUp(mMain, "13900002222");
        click(mMain, NAME, R.id.btn_finish);
        click(mMain, CREATE, R.id.rl_connect_name);
        type("孙太太");
        click(mMain, CREATE, R.id.rl_service_province);
        choose(2, 1, 1);
        click(mMain, CREATE, R.id.rl_service_address);
        type("科技园南区8栋");
        // The product picker is a separate fragment; the form's contact, region and address must
        // survive the trip there and back.
        addProducts(mMain, 1);
        assertEquals("孙太太|广东省深圳市福田区|科技园南区8栋", text(mMain, CREATE, R.id.tv_connect_name) + "|"
                + text(mMain, CREATE, R.id.tv_service_province_city) + "|" + text(mMain, CREATE, R.id.tv_service_address));
        // createOrder supplies the delivery method and the cost, so with the customer, product,
        // region and address set above the form passes its checks.
        createOrder();
        List<JsonObject> orders = sServer.data().all("orders");
        // The server must receive the typed contact and region, not the customer's stored ones.
        assertEquals("孙太太|广东省|深圳市|福田区|科技园南区8栋", join(orders.get(orders.size() - 1), "connectName",
                "deliveryProvince", "deliveryCity", "deliveryCounty", "deliveryAddress"));
    }

    /** U27: a known customer's phone shows the customer read-only; a new phone opens an empty profile. */
    @Test
    public void lookUpCustomerByPhone() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        // The phone of a stored customer; the profile opens filled in.
        lookUp(mMain, "13900001111");
        assertEquals("客户资料录入", title());
        assertEquals("赵丽|女|北京市北京市朝阳区|望京SOHO", text(mMain, NAME, R.id.tv_consumer_name) + "|"
                + text(mMain, NAME, R.id.tv_consumer_sex) + "|" + text(mMain, NAME, R.id.tv_consumer_county) + "|"
                + text(mMain, NAME, R.id.tv_customer_building_name));
        assertTrue(((CheckBox) view(mMain, NAME, R.id.cb_is_vip)).isChecked());
        // A stored customer's rows are not clickable, so the profile cannot be edited.
        assertFalse(view(mMain, NAME, R.id.rl_customer_name).isClickable());

        // The arrow returns to the phone entry screen, found by its tag as it stands.
        mMain.findViewById(R.id.ib_title_left).performClick();
        idle();
        ((TextView) view(mMain, "ConsumerTelephoneFragme", R.id.et_consumer_phone)).setText("13900009999");
        // An unknown number; settle waits for the lookup reply before the profile is read.
        click(mMain, "ConsumerTelephoneFragme", R.id.btn_next_step);
        settle();
        assertEquals("13900009999", text(mMain, NAME, R.id.tv_consumer_phone));
        // A new customer's profile starts with an empty name and editable rows.
        assertEquals("", text(mMain, NAME, R.id.tv_consumer_name));
        assertTrue(view(mMain, NAME, R.id.rl_customer_name).isClickable());
    }

    /** U28: a new customer's profile through every dialog and picker, stored by the server, back on the order. */
    @Test
    public void enterNewCustomerProfile() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        lookUp(mMain, "13900009999");
        click(mMain, NAME, R.id.rl_customer_name);
        type("王芳");
        click(mMain, NAME, R.id.rl_customer_sex);
        // The second sex row, stored as 女.
        choose(1);
        click(mMain, NAME, R.id.rl_customer_wechat);
        type("wangfang");
        click(mMain, NAME, R.id.rl_customer_wang);
        type("wf_tb");
        click(mMain, NAME, R.id.rl_customer_dong);
        type("wf_jd");
        click(mMain, NAME, R.id.rl_customer_birthday);
        // Only three values, so only the year, month and day wheels are set; the server stores
        // 1990-05-20.
        time(1990, 5, 20);
        click(mMain, NAME, R.id.rl_customer_county);
        // Picks 广东省, its first city and that city's second county, shown as 广东省广州市越秀区.
        choose(2, 0, 1);
        click(mMain, NAME, R.id.rl_customer_address);
        type("天河路385号");
        click(mMain, NAME, R.id.rl_customer_building_name);
        type("太古汇");
        click(mMain, NAME, R.id.rl_customer_house_type);
        type("两室一厅");
        click(mMain, NAME, R.id.rl_customer_house_area);
        type("90");
        click(mMain, NAME, R.id.rl_customer_decoration_company);
        type("广田装饰");
        // The check box starts unticked for a new customer; one click makes the stored vip value
        // 1.
        click(mMain, NAME, R.id.cb_is_vip);
        assertEquals("广东省广州市越秀区", text(mMain, NAME, R.id.tv_consumer_county));

        // Posts the profile; settle waits for the reply, after which the order form is on top
        // again.
        click(mMain, NAME, R.id.btn_finish);
        settle();
        assertEquals("王芳|女|wangfang|wf_tb|wf_jd|1990-05-20|广东省|广州市|越秀区|天河路385号|太古汇|两室一厅|90|广田装饰|1",
                join(sServer.data().consumer("13900009999"), "consumerName", "consumerSex", "consumerWechat",
                        "consumerWang", "consumerDong", "birthday", "consumerProvince", "consumerCity", "county",
                        "consumerAddress", "buildingName", "houseType", "area", "decorationCompany", "vip"));
        assertEquals("销售开单", title());
        // The form shows the name and phone joined by a full-width comma.
        assertEquals("王芳，13900009999", text(mMain, CREATE, R.id.tv_consumerName));
        assertEquals("广东省广州市越秀区", text(mMain, CREATE, R.id.tv_service_province_city));
        // Region and address are copied from the new profile to the order's service fields.
        assertEquals("天河路385号", text(mMain, CREATE, R.id.tv_service_address));
    }

    /** U29: the confirmation shows the new order; the back key leaves it and the form for the helper tab. */
    @Test
    public void orderConfirmationBackToHelperTab() throws Exception {
        mMain = login();
        openCreateOrder(mMain);
        lookUp(mMain, "13900002222");
        click(mMain, NAME, R.id.btn_finish);
        addProducts(mMain, 1);
        createOrder();
        Backend.later(1500);
        // After Backend.later(1500) the success screen is expected on top.
        assertEquals("开单成功", title());
        String order = "OrderSucessFragment";
        // The address joins the customer's province, city, county and street; the product line's
        // spacing is asserted exactly as the screen renders it.
        assertEquals("孙伟|13900002222|北京市北京市海淀区中关村大街27号8层|带货安装|6800.00|新风机 DM-500   x 1",
                text(mMain, order, R.id.tv_consumer_name) + "|" + text(mMain, order, R.id.tv_consumer_telephone) + "|"
                        + text(mMain, order, R.id.tv_delivery_address) + "|" + text(mMain, order, R.id.tv_delivery_method)
                        + "|" + text(mMain, order, R.id.tv_order_cost) + "|" + text(mMain, order, R.id.tv_order_products));

        // The back key from the confirmation skips the form and lands on the helper tab.
        mMain.onBackPressed();
        idle();
        assertEquals("销售助手", title());
        assertNull(fragment(mMain, CREATE));
        // FragmentStack's current tag is checked as well as the title, so its stack must pop along
        // with the screens.
        assertEquals("tag_main", FragmentStack.getInstance().getCurrentFragmentTag());
        mMain.findViewById(R.id.rl_create_order).performClick();
        settle();
        // The reopened form has no customer, so the form does not keep state from the previous
        // order.
        assertEquals("", text(mMain, CREATE, R.id.tv_consumerName));
    }

    /** The first delivery method, 6800 as the cost, then 开单; waits for the server. */
    private void createOrder() throws Exception {
        click(mMain, CREATE, R.id.rl_delivery_method);
        // ok() confirms the delivery dialog with no row tapped; U29 then shows 带货安装 on the
        // confirmation.
        ok();
        click(mMain, CREATE, R.id.rl_cost);
        type("6800");
        click(mMain, CREATE, R.id.btn_create_order);
        settle();
    }

    /**
     * Joins the values of the keys in order with '|', e.g. connectName then deliveryProvince gives
     * 孙太太|广东省; a missing key makes o.get return null and the call throws, failing the test.
     */
    private static String join(JsonObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(sb.length() == 0 ? "" : "|").append(o.get(k).getAsString());
        }
        return sb.toString();
    }
}
