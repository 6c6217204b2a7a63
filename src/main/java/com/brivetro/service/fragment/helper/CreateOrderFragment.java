/*
 * Builds a sales order for a customer on one screen. The customer and products are chosen on other
 * screens, while region, address, delivery method, install window, amount, remark, salesman and
 * contact are set here through dialogs and wheel pickers. Opening the view starts a chain of
 * requests: the current user name, then region data from cache or server, then the salesman list.
 * Their replies, the order result and product deletions all arrive through onMessageEvent. The
 * customer and product list are shared with MainLogic, refreshView pulls the customer back in on
 * each return, and submitting runs checkData before sending the order.
 */
package com.brivetro.service.fragment.helper;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.brivetro.service.R;
import com.brivetro.service.adapter.ProductOrderAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.ChinaAddressBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.OrderDataBackBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.bean.SaleManBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.RegexUtils;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售人员为顾客开单
 */
public class CreateOrderFragment extends BaseFragment {

    /**
     * Passed to jumpFragment as this fragment's tag whenever a child screen is opened.
     */
    public static final String TAG = "CreateOrderFragment";

    /**
     * Read each time the fragment becomes visible again: when true, the view is refreshed and then
     * backFragment leaves straight away.
     */
    public boolean returnBack = false;

    @BindView(R.id.lv_order_products)
    ListView mLvOrderProducts;
    Unbinder unbinder;

    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.rl_customer_info)
    RelativeLayout mRlCustomerInfo;
    @BindView(R.id.tv_consumerName)
    TextView mTvConsumerName;
    @BindView(R.id.rl_service_province)
    RelativeLayout mRlServiceProvince;
    @BindView(R.id.tv_service_province_city)
    TextView mTvServiceProvinceCity;
    @BindView(R.id.rl_add_product)
    RelativeLayout mRlAddProduct;
    private OptionsPickerView mPvCityOptions;
    /**
     * The three region lists are parallel: mProvinces[i] names a province, mCities[i][j] its
     * cities and mCounties[i][j][k] each city's counties, so one set of picker indices addresses
     * all three; they are filled when region data is parsed.
     */
    private ArrayList<String> mProvinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCities = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mCounties = new ArrayList<>();
    private ProductOrderAdapter mProductOrderAdapter;
    private ArrayList<OrderProductBean> mProductBeanArrayList;
    private String mCustomerName;
    private String mCustomerPhone;
    private EditText mEtDialogAddress;
    /**
     * Province, city and address start as empty strings while mServiceCounty starts as null;
     * refreshView overwrites all four when the customer changes, and the region picker and address
     * dialog overwrite them on user input.
     */
    private String mServiceProvince = "";
    private String mServiceCity = "";
    private String mServiceCounty;
    private String mServiceAddress = "";


    //送货方式
    @BindView(R.id.rl_delivery_method)
    RelativeLayout mRlDeliveryMethod;
    @BindView(R.id.tv_delivery_method)
    TextView mTvDeliveryMethod;
    private String[] mDeliveryMethods;
    /**
     * Stays null until the delivery dialog is confirmed, even though the dialog shows row 0
     * (mDeliveryMethodIndex) as checked on first open, so checkData keeps asking for a delivery
     * method until then.
     */
    private String mDeliveryMethod;
    private int mDeliveryMethodIndex = 0;



    private TimePickerView pvCustomTime;
    //送达时间
    @BindView(R.id.tv_plan_install_time)
    TextView tvPlanInstallTime;
    /**
     * Selects which of the two time labels the single shared time picker writes: true for the
     * start time, false for the end time; each click handler sets it just before showing the
     * picker.
     */
    private boolean isChoosingPlanInstall = true;

    //送达时间结束
    @BindView(R.id.tv_plan_install_time_end)
    TextView tvPlanInstallTimeEnd;

    @BindView(R.id.rl_service_address)
    RelativeLayout mRlServiceAddress;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;

    private EditText mEtMoney;

    //实收金额
    @BindView(R.id.tv_cost)
    TextView tvCost;


    //开单销售人员
    @BindView(R.id.tv_saleman)
    TextView tvSaleman;
    private List<SaleManBean.DataBean> mSalemanList;
    private OptionsPickerView mPvSaleManOptions;

    //订单备注
    private String mOrderRemark;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    private EditText mEtOrderRemark;


    /**
     * Starts as the logged-in user's id, matching the name tvSaleman shows once the user name
     * loads; the salesman picker replaces it.
     */
    private String mSaleManId;
    //联系电话和姓名
    @BindView(R.id.tv_connect_name)
    TextView tvConnectName;
    @BindView(R.id.tv_connect_phone)
    TextView tvConnectPhone;

    /**
     * Contact person sent with the order, separate from the customer: refreshView resets it to the
     * customer's name and phone whenever a different customer appears, after which the dialogs can
     * edit it.
     */
    private String mConnectName;
    private String mConnectPhone;

    //安装时间
    private String mPlanInstallTime;
    //安装时间结束
    private String mPlanInstallTimeEnd;

    /**
     * Holds the amount as returned by StringUtils.formatMoney on confirm; checkData requires it to
     * be non-empty.
     */
    private String mCost;
    private String mDealerName;
    private String mRealName;



    public static CreateOrderFragment newInstance () {
        return new CreateOrderFragment();
    }

    /**
     * The fragment is hidden rather than destroyed while a child screen is on top, so returning
     * shows it again and this hook restores the title and pulls in the current customer and
     * products.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("销售开单", false, null);
            refreshView();
            if (returnBack) {
                backFragment();
            }

        }
    }

    /**
     * Re-reads the customer from MainLogic on every return. Contact, region and address are taken
     * from the customer only when it changed (a new lookup); otherwise what the user set stays.
     */
    private void refreshView() {
        // changed is computed before the fields are overwritten. Example: a first show with no
        // customer compares null with null, so nothing resets; after a lookup stores a new name
        // and phone the pair differs and contact, region and address are reloaded.
        boolean changed = !TextUtils.equals(mCustomerName, MainLogic.getIns().getConsumerName())
                || !TextUtils.equals(mCustomerPhone, MainLogic.getIns().getConsumerPhone());
        mCustomerName = MainLogic.getIns().getConsumerName();
        mCustomerPhone = MainLogic.getIns().getConsumerPhone();
        if (!StringUtils.isEmpty(mCustomerName) && !StringUtils.isEmpty(mCustomerPhone))
            mTvConsumerName.setText(mCustomerName + "，" + mCustomerPhone);

        if (changed) {
            mConnectName = mCustomerName;
            mConnectPhone = mCustomerPhone;
            tvConnectName.setText(mConnectName);
            tvConnectPhone.setText(mConnectPhone);

            mServiceProvince = MainLogic.getIns().getConsumerProvince();
            mServiceCity = MainLogic.getIns().getConsumerCity();
            mServiceCounty = MainLogic.getIns().getConsumerCounty();
            mServiceAddress = MainLogic.getIns().getConsumerAddress();
            // No customer yet (or one stored without a region): nothing, not "nullnullnull".
            mTvServiceProvinceCity.setText(HelperUtil.notNullString(mServiceProvince) + HelperUtil.notNullString(mServiceCity)
                    + HelperUtil.notNullString(mServiceCounty));
            mTvServiceAddress.setText(mServiceAddress);
        }
        // Runs on every show regardless of changed, so the list view follows whatever the shared
        // product list holds now.
        mProductOrderAdapter.notifyDataSetChanged();
        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBar("销售开单", false, null);

        // A fresh, empty list per fragment instance; it is registered with MainLogic here and
        // wrapped by the adapter in initView, and checkData, reqCreateOrder and the DELETE_ITEM
        // handler all use this same field.
        mProductBeanArrayList = new ArrayList<>();

        MainLogic.getIns().setOrderProductList(mProductBeanArrayList);
        // Labels come from a string-array resource; the delivery dialog stores an index into this
        // array and the label at that index.
        mDeliveryMethods = mContext.getResources().getStringArray(R.array.delivery_method);

        // An order submitted without touching the salesman picker carries this id.
        mSaleManId = MainLogic.getIns().getUserId();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_order, container, false);
        // Views must be bound before initView, which sets the adapter on the bound ListView and
        // builds the time picker.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Starts the loading chain. 1019 (user name) calls getProvinceCity, which either parses
        // the cached area data, or requests area data (1021) from the server; either path then
        // requests the salesman list (1030). The dialog is dismissed at the end of either path.
        HttpRequestUtil.reqCurrentUserRealName();
        showDialog("正在获取当前用户资料...");
        return view;
    }

    private void initView() {
        mProductOrderAdapter = new ProductOrderAdapter(mContext, mProductBeanArrayList);
        mLvOrderProducts.setAdapter(mProductOrderAdapter);
        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);

        //初始化时间选择框
        initCustomTimePicker();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_add_product, R.id.rl_customer_info, R.id.rl_service_province,
            R.id.rl_service_address, R.id.rl_delivery_method, R.id.rl_plan_install_time,
            R.id.rl_plan_install_time_end, R.id.rl_cost, R.id.rl_order_remark, R.id.rl_saleman,R.id.rl_connect_name,
    R.id.rl_connect_phone, R.id.btn_create_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_product:
                //选择产品
                mRlAddProduct.setBackgroundResource(R.drawable.sel_item_pressed);
                jumpFragment(R.id.fl_content, SelectProductFragment.newInstance(), TAG, "SelectProductFragment");
                break;
            case R.id.rl_customer_info:
                mRlCustomerInfo.setBackgroundResource(R.drawable.sel_item_pressed);
                jumpFragment(R.id.fl_content, ConsumerTelephoneFragment.newInstance(), TAG, "ConsumerTelephoneFragme");
                break;
            case R.id.rl_connect_name:
                //联系人姓名
                final EditText etConnectName = new EditText(mContext);
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入联系人姓名")
                        .setView(etConnectName)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String connectName = etConnectName.getText().toString();
                                // Empty input is ignored and the previous contact name stays.
                                if (!StringUtils.isEmpty(connectName)) {
                                    mConnectName = connectName;
                                    tvConnectName.setText(mConnectName);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_connect_phone:
                //联系人电话
                final EditText etConnectPhone = new EditText(mContext);
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入联系人电话")
                        .setView(etConnectPhone)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String connectPhone = etConnectPhone.getText().toString();
                                // Empty input is ignored; non-empty input must pass
                                // RegexUtils.isMobile, otherwise a toast is shown and the old
                                // phone is kept.
                                if (!StringUtils.isEmpty(connectPhone)) {
                                    if (RegexUtils.isMobile(connectPhone)) {
                                        mConnectPhone = connectPhone;
                                        tvConnectPhone.setText(mConnectPhone);
                                    } else {
                                        ToastUtil.showToast(mContext, "手机号格式不正确");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;

            case R.id.rl_service_province:
                mRlServiceProvince.setBackgroundResource(R.drawable.sel_item_pressed);
                // The wheels open at indices 0, 0, 0 as configured in initCityOptionPicker.
                mPvCityOptions.show();

                break;
            case R.id.rl_service_address:
                mRlServiceAddress.setBackgroundResource(R.drawable.sel_item_pressed);
                mEtDialogAddress = new EditText(mContext);
                // Prefills the current address with the cursor at its end, so the user edits
                // rather than retypes it.
                if (!StringUtils.isEmpty(mServiceAddress)) {
                    mEtDialogAddress.setText(mServiceAddress);
                    mEtDialogAddress.setSelection(mServiceAddress.length());
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入客户的地址")
                        .setIcon(R.drawable.location)
                        .setView(mEtDialogAddress)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String address = mEtDialogAddress.getText().toString();
                                // An empty entry keeps the earlier address.
                                if (!StringUtils.isEmpty(address)) {
                                    mTvServiceAddress.setText(address);
                                    mServiceAddress = address;
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_delivery_method:
                mRlDeliveryMethod.setBackgroundResource(R.drawable.sel_item_pressed);
                // The list opens on the current choice. Only 确定 stores the checked row (also when
                // the list was not touched) and fills the label; 取消 keeps both as they were.
                new AlertDialog.Builder(mContext)
                        .setTitle("请选择送货方式")
                        .setSingleChoiceItems(mDeliveryMethods, mDeliveryMethodIndex, null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDeliveryMethodIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                mDeliveryMethod = mDeliveryMethods[mDeliveryMethodIndex];
                                mTvDeliveryMethod.setText(mDeliveryMethod);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_plan_install_time:
                // One picker serves both time rows; the flag set first tells onTimeSelect which
                // label and field to fill.
                isChoosingPlanInstall = true;
                pvCustomTime.show();
                break;
            case R.id.rl_plan_install_time_end:
                isChoosingPlanInstall = false;
                pvCustomTime.show();
                break;
            case R.id.rl_cost:
                // Inflated fresh, with a new watcher, each time the row is opened, so the field
                // always refers to the dialog currently shown.
                mEtMoney = (EditText) View.inflate(mContext, R.layout.et_money, null);
                // 限制金额最多两位小数
                mEtMoney.addTextChangedListener(new TextWatcher() {
                    // State carried from beforeTextChanged to afterTextChanged of one edit:
                    // whether the text before the edit ended in a dot plus two digits, and that
                    // earlier text.
                    private boolean mHasTwoDecimals = false;
                    private String mContent = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (s.toString().length() >= 3) {
                            // Tests the third-last character of the text before the edit. Example:
                            // "12.34" has length 5 and charAt(2) is ".", so the flag is true and
                            // "12.34" is saved; "12.3" has charAt(1) = "2", so the flag is false.
                            if (String.valueOf(s.toString().charAt(s.length() - 3)).equals(".")) {
                                mHasTwoDecimals = true;
                                mContent = s.toString();
                            } else {
                                mHasTwoDecimals = false;
                            }
                        } else {
                            mHasTwoDecimals = false;
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mHasTwoDecimals) {
                            // Only edits that lengthen the text are undone; deletions and
                            // same-length replacements pass. Example: typing "5" after "12.34"
                            // gives length 6 > 5, so the text returns to "12.34" with the cursor
                            // at the end. The position of the new character is not checked, so any
                            // lengthening edit to a two-decimal amount is undone.
                            if (s.length() > mContent.length()) {
                                // This setText fires the watcher again. On that pass the
                                // third-last character of "12.345" is "3", not a dot, so mHasTwoDecimals
                                // turns false and nothing more changes.
                                mEtMoney.setText(mContent);
                                mEtMoney.setSelection(mContent.length());
                            }
                        }
                    }
                });
                new AlertDialog.Builder(mContext)
                        .setTitle("实收金额")
                        .setIcon(R.drawable.yuan)
                        .setView(mEtMoney)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No empty check here; whatever formatMoney returns is stored and
                                // shown, and checkData decides later whether it is acceptable.
                                mCost = StringUtils.formatMoney(mEtMoney.getText().toString());
                                tvCost.setText(mCost);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_order_remark:
                mEtOrderRemark = new EditText(mContext);
                // Prefilled with the current remark; because empty input is ignored on confirm, an
                // existing remark can be edited but an empty entry leaves it in place.
                if (!StringUtils.isEmpty(mOrderRemark)) {
                    mEtOrderRemark.setText(mOrderRemark);
                    mEtOrderRemark.setSelection(mOrderRemark.length());
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入订单备注")
                        .setIcon(R.drawable.write)
                        .setView(mEtOrderRemark)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String orderRemark = mEtOrderRemark.getText().toString();
                                if (!StringUtils.isEmpty(orderRemark)) {
                                    mTvOrderRemark.setText(orderRemark);
                                    mOrderRemark = orderRemark;
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_saleman:
                // The picker lists salesmen in the order of mSalemanList, built when the salesman
                // list reply arrives.
                mPvSaleManOptions.show();
                break;
            case R.id.btn_create_order:

                // checkData toasts the first missing item and returns false, so nothing is sent;
                // otherwise the request goes out and its reply comes back through onMessageEvent
                // as ACTION_CREATE_ORDER.
                if (checkData()) {
                    // Customer name and phone come from the lookup while the contact pair may have
                    // been edited; county, install times and remark are sent as they are and may
                    // still be null, since checkData does not require them.
                    HttpRequestUtil.reqCreateOrder(mCustomerName, mCustomerPhone, mServiceProvince, mServiceCity, mServiceCounty,
                            mServiceAddress, mDeliveryMethod, mOrderRemark, mProductBeanArrayList,
                            mPlanInstallTime, mPlanInstallTimeEnd, mCost, mSaleManId, mConnectPhone, mConnectName);
                }
                break;
        }
    }


    /**
     * 开单选项验证
     */
    private boolean checkData() {
        // Checks run in a fixed order and stop at the first failure, so fixing one may reveal the
        // next; only the first five mark their row red, while amount and contact failures show a
        // toast only.
        if (StringUtils.isEmpty(mCustomerName) || StringUtils.isEmpty(mCustomerPhone)) {
            ToastUtil.showToast(mContext, "请填写客户信息！");
            mRlCustomerInfo.setBackgroundResource(R.drawable.sel_item_pressed_red);
        } else if (mProductBeanArrayList.size() <= 0) {
            ToastUtil.showToast(mContext, "请选择至少一种产品！");
            mRlAddProduct.setBackgroundResource(R.drawable.sel_item_pressed_red);
        } else if (StringUtils.isEmpty(mServiceProvince) || StringUtils.isEmpty(mServiceCity)) {
            ToastUtil.showToast(mContext, "请选择省份城市！");
            mRlServiceProvince.setBackgroundResource(R.drawable.sel_item_pressed_red);
        } else if (StringUtils.isEmpty(mServiceAddress)) {
            ToastUtil.showToast(mContext, "请填写客户详细地址！");
            mRlServiceAddress.setBackgroundResource(R.drawable.sel_item_pressed_red);
        } else if (StringUtils.isEmpty(mDeliveryMethod)) {
            ToastUtil.showToast(mContext, "请选择一种送货方式！");
            mRlDeliveryMethod.setBackgroundResource(R.drawable.sel_item_pressed_red);
        } else if (StringUtils.isEmpty(mCost)) {
            ToastUtil.showToast(mContext, "请填写金额！");
        } else if (StringUtils.isEmpty(mConnectName)) {
            ToastUtil.showToast(mContext, "请填写联系人姓名！");
        } else if (StringUtils.isEmpty(mConnectPhone)) {
            ToastUtil.showToast(mContext, "请填写联系人电话！");
        } else {
            return true;
        }
        return false;
    }


    /**
     * 初始化城市数据
     * @param chinaAddressBean
     */
    private void initOptionData(ChinaAddressBean chinaAddressBean) {
        // For each province the city and county lists are built in step, so index i in mProvinces
        // matches index i in mCities and mCounties.
        for (int i = 0; i < chinaAddressBean.getData().size(); i++) {
            //遍历省份
            ChinaAddressBean.DataBean provinceBean = chinaAddressBean.getData().get(i);
            mProvinces.add(provinceBean.getProvince());
            ArrayList<String> cityBean = new ArrayList<>();
            ArrayList<ArrayList<String>> countyBean = new ArrayList<>();
            // A province with no cities gets one empty city holding one empty county, so the
            // second and third wheels always have a row 0 and the picker callback's
            // get(options2).get(options3) finds an element. Example: such a province yields
            // mCities[i] = [""] and mCounties[i] = [[""]].
            if (provinceBean.getCity() == null || provinceBean.getCity().size() == 0) {
                ArrayList<String> county = new ArrayList<>();
                county.add("");
                cityBean.add("");
                countyBean.add(county);
            } else {
                for (int j = 0; j < provinceBean.getCity().size(); j++) {

                    //遍历省下面的城市
                    ChinaAddressBean.DataBean.CityBean city = provinceBean.getCity().get(j);
                    //添加省后生成与其对应的城市数据
                    ArrayList<String> county = new ArrayList<>();
                    cityBean.add(city.getCityName());
                    // The same padding one level down: a city without counties gets a single empty
                    // county.
                    if (city.getCounty() == null || city.getCounty().size() == 0) {
                        county.add("");
                    } else {
                        for (int k=0; k <city.getCounty().size(); k++) {
                            county.add(city.getCounty().get(k));
                        }
                    }

                    countyBean.add(county);
                }
            }

            mCounties.add(countyBean);
            mCities.add(cityBean);
        }
        // Published to MainLogic only after every province has been added.
        MainLogic.getIns().setProvinces(mProvinces);
        MainLogic.getIns().setCities(mCities);
        MainLogic.getIns().setCounties(mCounties);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default time zone; the pattern gives 16
        // characters, date then hours and minutes on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private void initCustomTimePicker() {
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Label and field get the same formatted string; the field is what reqCreateOrder
                // sends.
                if (isChoosingPlanInstall) {
                    tvPlanInstallTime.setText(getTime(date));
                    mPlanInstallTime = getTime(date);
                } else {
                    tvPlanInstallTimeEnd.setText(getTime(date));
                    mPlanInstallTimeEnd = getTime(date);
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDividerColor(Color.RED)
                .build();

    }

    //城市选择器
    private void initCityOptionPicker() {
        // Must be built after initOptionData has filled the lists, since setPicker below takes
        // them.
        mPvCityOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mServiceProvince = mProvinces.get(options1);
                mServiceCity = mCities.get(options1).get(options2);
                mServiceCounty = mCounties.get(options1).get(options2).get(options3);
                mTvServiceProvinceCity.setText(mServiceProvince + mServiceCity + mServiceCounty);
            }
        })
                .setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        mPvCityOptions.setPicker(mProvinces, mCities, mCounties);//三级选择器
    }

    //选择销售人员
    private void initSaleOptionPicker() {
        // Rows are salesman names in list order, so options1 in the callback is the same index
        // into mSalemanList, from which both id and name are read.
        List<String> saleman = new ArrayList<>();
        for (int i=0; i < mSalemanList.size(); i++) {
            saleman.add(mSalemanList.get(i).getSalesmanName());
        }
        mPvSaleManOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSaleManId = mSalemanList.get(options1).getSalesmanId();
                String name = mSalemanList.get(options1).getSalesmanName();
                tvSaleman.setText(name);
            }
        })
                .setTitleText("选择销售员")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.BLACK)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        mPvSaleManOptions.setPicker(saleman);
    }


    @Override
    public void onMessageEvent(MessageEventBean event) {
        // The status code is read from the reply body; only RESPONSE_OK replies are dispatched by
        // action, and all others go to the error switch below.
        int code = HelperUtil.getStatusCode(event.getMessage());

        if (code == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_PROVINCE_CITY:
                    // Parsing fills the region lists and builds the city picker; the raw JSON is
                    // then cached under LOGIN_CITY so later visits take the cache branch in
                    // getProvinceCity.
                    parseProvinceCity(event.getMessage());
                    CacheUtils.putString(mContext, Constants.M_CACHE_KEY.LOGIN_CITY, event.getMessage());
                    // The salesman picker needs its list on this path too.
                    HttpRequestUtil.reqSalemanList();
                    dismissDialog();
                    break;
                case Constants.M_HTTP_ACTION.ACTION_GET_SALEMAN_LIST:
                    Gson saleGson = new Gson();
                    SaleManBean saleMan = saleGson.fromJson(event.getMessage(), SaleManBean.class);
                    mSalemanList = saleMan.getData();
                    initSaleOptionPicker();
                    break;
                case Constants.M_HTTP_ACTION.ACTION_CREATE_ORDER:
                    Gson gson = new Gson();
                    OrderDataBackBean orderDataBackBean = gson.fromJson(event.getMessage(), OrderDataBackBean.class);
                    // The parsed reply is stored in MainLogic before the delayed jump to the
                    // success screen.
                    MainLogic.getIns().setOrderDataBackBean(orderDataBackBean);
                    // The success dialog shows for 1500 ms before the Runnable clears MainLogic's
                    // customer, opens OrderSucessFragment and closes the dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With MainLogic's customer cleared, the next refreshView sees a
                            // change from the stored name and resets contact, region and address
                            // from the now-empty customer.
                            clearData();
                            jumpFragment(R.id.fl_content, OrderSucessFragment.newInstance(), TAG, "OrderSucessFragment");
                            dismissDialog();
                        }
                    }, 1500);
                    showDialog("订单创建成功！");
                    break;
                case Constants.M_HTTP_ACTION.ACTION_GET_CURRENT_USER_REALNAME:
                    //获取当前用户的名字
                    try {
                        // Both fields use getString, which throws when a key is missing; the catch
                        // then leaves mRealName as it was (null on first load), and the region
                        // step below runs either way.
                        mRealName = new JSONObject(event.getMessage()).getString("realName");
                        mDealerName = new JSONObject(event.getMessage()).getString("dealerName");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isEmpty(mRealName)){
                        mTvRealName.setText(mRealName);
                        tvSaleman.setText(mRealName);
                    }

                    //获取省份数据
                    getProvinceCity();

                    break;
                case Constants.M_ACTION.DELETE_ITEM:
                    //删除产品
                    try {
                        // The message carries the index of the removed row, and optInt gives 0
                        // when "position" is absent; the adapter is notified only after the
                        // removal so the list and the view stay in step.
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        int position = jsonObject.optInt("position");
                        mProductBeanArrayList.remove(position);

                        mProductOrderAdapter.notifyDataSetChanged();
                        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            switch (code) {
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    // Expired session: after the toast, backToLogin leaves this screen.
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败！");
                    break;
                case Constants.M_STATUS_CODE.ERROR_REQUIRED_FIELDS_CANT_BE_EMPTY:
                    ToastUtil.showToast(mContext, "必填字段不能为空");
                    break;
                default:
                    // Other codes show the server's "msg"; if the body is not JSON or lacks "msg",
                    // the exception is swallowed and nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        ToastUtil.showToast(mContext, jsonObject.getString("msg"));
                    } catch (Exception e) {
                    }

            }
        }
    }

    private void clearData() {
        // Only MainLogic's customer fields are reset; this fragment's own copies stay until
        // refreshView next runs.
        MainLogic.getIns().setConsumerCity(null);
        MainLogic.getIns().setConsumerAddress(null);
        MainLogic.getIns().setConsumerCounty(null);
        MainLogic.getIns().setConsumerProvince(null);
        MainLogic.getIns().setConsumerName(null);
        MainLogic.getIns().setConsumerPhone(null);
    }


    /**
     * 获取省份和城市的数据
     */
    private void getProvinceCity() {
        String provinceCity = CacheUtils.getString(mContext, Constants.M_CACHE_KEY.LOGIN_CITY);
        // Cache hit: parse here, request the salesman list and close the dialog now; cache miss:
        // the server reply, handled as ACTION_GET_PROVINCE_CITY, runs the same steps and also
        // fills the cache.
        if (StringUtils.isEmpty(provinceCity)) {
            HttpRequestUtil.reqProvinceAndCity();
        } else {
            parseProvinceCity(provinceCity);
            HttpRequestUtil.reqSalemanList();
            dismissDialog();

        }
    }

    /**
     * 解析省份城市数据
     * @param provinceCity
     */
    private void parseProvinceCity(String provinceCity) {
        Gson gson = new Gson();
        // Gson maps the JSON onto ChinaAddressBean; the lists must be filled before
        // initCityOptionPicker hands them to setPicker.
        ChinaAddressBean chinaAddressBean = gson.fromJson(provinceCity, ChinaAddressBean.class);
        initOptionData(chinaAddressBean);
        initCityOptionPicker();
    }


}
