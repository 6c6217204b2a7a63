/*
 * Shows a consumer's profile form and either displays an existing record read-only or collects a
 * new one through dialogs and pickers. onCreate picks the mode. If MainLogic already holds a
 * CustomerInfoBean, the record is shown and its rows are made non-clickable. Otherwise an empty
 * bean is created, and each row click opens a text dialog, a sex choice list, a date picker or a
 * three-level region picker that writes into that bean and its TextView. The finish button either
 * copies name, region and address back into MainLogic at once, or validates required fields and
 * posts the bean with the consumer phone. The HTTP reply arrives in onMessageEvent, which does the
 * same copy-back and calls backFragment twice.
 */
package com.brivetro.service.fragment.helper;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.CustomerInfoBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p/>
 * 消费者姓名Fragment
 */

public class ConsumerNameFragment extends BaseFragment {


    @BindView(R.id.tv_consumer_phone)
    TextView tvConsumerPhone;
    @BindView(R.id.tv_consumer_name)
    TextView tvConsumerName;
    @BindView(R.id.tv_consumer_sex)
    TextView tvConsumerSex;
    @BindView(R.id.tv_consumer_wechat)
    TextView tvConsumerWechat;
    @BindView(R.id.tv_consumer_wang)
    TextView tvConsumerWang;
    @BindView(R.id.tv_consumer_dong)
    TextView tvConsumerDong;
    @BindView(R.id.tv_consumer_birthday)
    TextView tvConsumerBirthday;
    @BindView(R.id.tv_consumer_county)
    TextView tvConsumerCounty;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_building_name)
    TextView tvCustomerBuildingName;
    @BindView(R.id.tv_customer_house_type)
    TextView tvCustomerHouseType;
    @BindView(R.id.tv_customer_house_area)
    TextView tvConsumerArea;
    @BindView(R.id.tv_customer_decoration_company)
    TextView tvCustomerDecorationCompany;
    /**
     * VIP flag: shown checked and locked when the stored bean's vip is 1; in the new-record path
     * each toggle is written to the bean as 1 or 0.
     */
    @BindView(R.id.cb_is_vip)
    CheckBox cbIsVip;
    /**
     * Container whose direct children are set non-clickable when an existing record is displayed.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Three-level region picker, created only by initOptionPicker, which runs only when MainLogic
     * had no bean.
     */
    private OptionsPickerView mPvOptions;
    /**
     * Bean being shown or filled in; every dialog and picker callback writes to it, and the finish
     * button and onMessageEvent read from it.
     */
    private CustomerInfoBean mCustomerInfo;
    /**
     * Birthday date picker, created only by initCustomTimePicker in the new-record path.
     */
    private TimePickerView pvCustomTime;

    /**
     * Region data from MainLogic, indexed in parallel: mCities.get(p) lists the cities of province
     * p and mCounties.get(p).get(c) the counties of city c in that province.
     */
    private ArrayList<String> mProvinces;
    private ArrayList<ArrayList<String>> mCities;
    private ArrayList<ArrayList<ArrayList<String>>> mCounties;

    /**
     * Sex labels from R.array.sex; positions 0 and 1 are matched against a stored sex, and the
     * chosen label text itself is what gets stored in the bean.
     */
    private String[] mSex;

    public static final String TAG = "ConsumerNameFragment";

    public static ConsumerNameFragment newInstance() {
        return new ConsumerNameFragment();
    }

    /**
     * Preselected item for the sex dialog; starts at 3 and is replaced by the user's choice, or by
     * 0, 1 or 2 when an existing record is shown.
     */
    private int mSexIndex = 3;    // 性别索引
    /**
     * Phone read from MainLogic, shown in the phone row and sent alongside the bean when a new
     * record is posted.
     */
    private String mCustomerPhone;
    /**
     * True when MainLogic already had a CustomerInfoBean; selects read-only display and the finish
     * path that skips validation and the request.
     */
    private boolean mHasAccount = false;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are loaded here, before any view exists, because both onCreateView and the sex
        // dialog index into this array.
        mSex = mContext.getResources().getStringArray(R.array.sex);

        setToolBar("客户资料录入", false, null);
        // The mode is fixed once per fragment instance: a non-null bean from MainLogic means an
        // existing record, otherwise a fresh empty bean collects the input.
        mCustomerInfo = MainLogic.getIns().getCustomerInfoBean();
        if (mCustomerInfo == null) {
            mCustomerInfo = new CustomerInfoBean();
            mHasAccount = false;
        } else {
            mHasAccount = true;
        }

        // Region lists are read once; the picker listener indexes them with the same positions
        // given to setPicker.
        mProvinces = MainLogic.getIns().getProvinces();
        mCities = MainLogic.getIns().getCities();
        mCounties = MainLogic.getIns().getCounties();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumer_name, container, false);
        // Binding must happen before any field access below, since every @BindView field is filled
        // by this call.
        unbinder = ButterKnife.bind(this, view);

        if (mHasAccount) {
            HelperUtil.bindView(tvConsumerName, mCustomerInfo.getConsumerName());
            String sex = mCustomerInfo.getConsumerSex();
            // Only the first two labels are matched; any other stored value, null included, maps
            // to index 2.
            if (mSex[0].equals(sex)) {
                mSexIndex = 0;
            } else if (mSex[1].equals(sex)) {
                mSexIndex = 1;
            } else {
                mSexIndex = 2;
            }
            HelperUtil.bindView(tvConsumerSex, sex);
            HelperUtil.bindView(tvConsumerWechat, mCustomerInfo.getConsumerWechat());
            HelperUtil.bindView(tvConsumerWang, mCustomerInfo.getConsumerWang());
            HelperUtil.bindView(tvConsumerDong, mCustomerInfo.getConsumerDong());
            HelperUtil.bindView(tvConsumerBirthday, mCustomerInfo.getBirthday());
            HelperUtil.bindView(tvConsumerArea, mCustomerInfo.getArea());
            HelperUtil.bindView(tvConsumerCounty, mCustomerInfo.getConsumerProvince() + mCustomerInfo.getConsumerCity() + mCustomerInfo.getCounty());
            HelperUtil.bindView(tvCustomerAddress, mCustomerInfo.getConsumerAddress());
            HelperUtil.bindView(tvCustomerBuildingName, mCustomerInfo.getBuildingName());
            HelperUtil.bindView(tvCustomerHouseType, mCustomerInfo.getHouseType());
            HelperUtil.bindView(tvCustomerDecorationCompany, mCustomerInfo.getDecorationCompany());

            // Disables clicks on each direct child of llContent so the shown record stays
            // read-only; it follows bind, since attaching a click listener makes a view clickable.
            for (int i = 0; i < llContent.getChildCount(); i++) {
                llContent.getChildAt(i).setClickable(false);
            }

            // Reads the same encoding the new-record listener writes: 1 means checked, anything
            // else unchecked.
            cbIsVip.setChecked(mCustomerInfo.getVip() == 1);
            cbIsVip.setClickable(false);
        } else {
            // The birthday and region rows show pickers that exist only after these two calls.
            initOptionPicker();
            initCustomTimePicker();

            cbIsVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores 1 for checked and 0 for unchecked, matching the getVip() == 1 test
                    // used when displaying a record.
                    mCustomerInfo.setVip(isChecked ? 1 : 0);
                }
            });
        }

        // The phone comes from MainLogic in both modes; when it is empty the phone view keeps its
        // layout text.
        mCustomerPhone = MainLogic.getIns().getConsumerPhone();
        if (!StringUtils.isEmpty(mCustomerPhone)) {
            tvConsumerPhone.setText(mCustomerPhone);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound view fields here, so they must not be used after the view
        // is destroyed.
        unbinder.unbind();
    }

    /**
     * Builds the province, city and county picker, starting at position 0 on each wheel; it is
     * shown from the region row's click.
     */
    private void initOptionPicker() {
        //条件选择器
        mPvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCustomerInfo.setConsumerProvince(mProvinces.get(options1));
                // Traced example: options (2, 0, 1) store mProvinces[2], mCities[2][0] and
                // mCounties[2][0][1], so each inner list must line up with its parent position.
                mCustomerInfo.setConsumerCity(mCities.get(options1).get(options2));
                mCustomerInfo.setCounty(mCounties.get(options1).get(options2).get(options3));

                // The label joins province, city and county with no separator, the same text built
                // for an existing record in onCreateView.
                tvConsumerCounty.setText(mCustomerInfo.getConsumerProvince() + mCustomerInfo.getConsumerCity() + mCustomerInfo.getCounty());
            }
        })
                .setTitleText("城市选择")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0, 0, 0)
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(false)//点击外部区域不取消
                .build();
        // The three lists are passed together so the city and county wheels follow the selected
        // province.
        mPvOptions.setPicker(mProvinces, mCities, mCounties);//三级选择器
    }

    @OnClick({R.id.tv_consumer_phone,
            R.id.rl_customer_name,
            R.id.rl_customer_sex,
            R.id.rl_customer_wechat,
            R.id.rl_customer_wang,
            R.id.rl_customer_dong,
            R.id.rl_customer_birthday,
            R.id.rl_customer_county,
            R.id.rl_customer_address,
            R.id.rl_customer_building_name,
            R.id.rl_customer_house_type,
            R.id.rl_customer_house_area,
            R.id.rl_customer_decoration_company,
            R.id.btn_finish,})
    public void onViewClicked(View view) {
        // Each text-field case follows one pattern: a dialog with a fresh EditText whose confirm
        // button copies non-empty text to both the TextView and the bean, so an empty entry keeps
        // the previous value; the cancel button does nothing.
        switch (view.getId()) {
            case R.id.rl_customer_name:
                final EditText etName = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的姓名")
                        .setView(etName)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = etName.getText().toString();
                                // An empty confirmation is ignored rather than clearing a name
                                // already entered.
                                if (!StringUtils.isEmpty(name)) {
                                    tvConsumerName.setText(name);
                                    mCustomerInfo.setConsumerName(name);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_sex:
                new android.support.v7.app.AlertDialog.Builder(mContext)
                        .setTitle("请选择性别")
                        .setSingleChoiceItems(mSex, mSexIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCustomerInfo.setConsumerSex(mSex[which]);
                                // Remembering the index makes the next opening of this dialog
                                // preselect the same choice.
                                mSexIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvConsumerSex.setText(mCustomerInfo.getConsumerSex());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
            case R.id.rl_customer_wechat:
                final EditText etWechat = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的微信号")
                        .setView(etWechat)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String wechat = etWechat.getText().toString();
                                if (!StringUtils.isEmpty(wechat)) {
                                    tvConsumerWechat.setText(wechat);
                                    mCustomerInfo.setConsumerWechat(wechat);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_wang:
                final EditText etWang = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的阿里旺旺号")
                        .setView(etWang)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String wang = etWang.getText().toString();
                                if (!StringUtils.isEmpty(wang)) {
                                    tvConsumerWang.setText(wang);
                                    mCustomerInfo.setConsumerWang(wang);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_dong:
                final EditText etDong = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的京东咚咚号")
                        .setView(etDong)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String dong = etDong.getText().toString();
                                if (!StringUtils.isEmpty(dong)) {
                                    tvConsumerDong.setText(dong);
                                    mCustomerInfo.setConsumerDong(dong);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_birthday:
                // 生日选择
                pvCustomTime.show();
                break;
            case R.id.rl_customer_county:
                // 选择所属区域
                mPvOptions.show();
                break;
            case R.id.rl_customer_address:
                final EditText etCustomerAddress = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的详细地址")
                        .setView(etCustomerAddress)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String address = etCustomerAddress.getText().toString();
                                if (!StringUtils.isEmpty(address)) {
                                    tvCustomerAddress.setText(address);
                                    mCustomerInfo.setConsumerAddress(address);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_building_name:
                final EditText etBuildingName = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入楼盘名称")
                        .setView(etBuildingName)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String buildingName = etBuildingName.getText().toString();
                                if (!StringUtils.isEmpty(buildingName)) {
                                    tvCustomerBuildingName.setText(buildingName);
                                    mCustomerInfo.setBuildingName(buildingName);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_house_type:
                final EditText etHouseType = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入户型")
                        .setView(etHouseType)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String houseType = etHouseType.getText().toString();
                                if (!StringUtils.isEmpty(houseType)) {
                                    tvCustomerHouseType.setText(houseType);
                                    mCustomerInfo.setHouseType(houseType);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_house_area:
                final EditText etHouseArea = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入房型面积")
                        .setView(etHouseArea)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String area = etHouseArea.getText().toString();
                                // The area is kept as the typed text; no number is parsed or
                                // checked.
                                if (!StringUtils.isEmpty(area)) {
                                    tvConsumerArea.setText(area);
                                    mCustomerInfo.setArea(area);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_customer_decoration_company:
                final EditText etDecorationCompany = new EditText(mContext);
                new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("请输入客户的装修公司")
                        .setView(etDecorationCompany)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String decorationCompany = etDecorationCompany.getText().toString();
                                if (!StringUtils.isEmpty(decorationCompany)) {
                                    tvCustomerDecorationCompany.setText(decorationCompany);
                                    mCustomerInfo.setDecorationCompany(decorationCompany);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.btn_finish:
                // For an existing record only name, province, city, county and address are copied
                // to MainLogic; no request is sent, and backFragment is called twice as after a
                // successful post.
                if (mHasAccount) {
                    MainLogic.getIns().setConsumerName(mCustomerInfo.getConsumerName());
                    MainLogic.getIns().setConsumerProvince(mCustomerInfo.getConsumerProvince());
                    MainLogic.getIns().setConsumerCity(mCustomerInfo.getConsumerCity());
                    MainLogic.getIns().setConsumerCounty(mCustomerInfo.getCounty());
                    MainLogic.getIns().setConsumerAddress(mCustomerInfo.getConsumerAddress());
                    backFragment();
                    backFragment();
                } else {
                    // Checks run in this order and stop at the first empty field; for example,
                    // with a name but no sex only the sex toast appears. City, county, birthday
                    // and the other fields are not required.
                    if (StringUtils.isEmpty(mCustomerInfo.getConsumerName())) {
                        ToastUtil.showToast(mContext, "姓名不能为空");
                    } else if (StringUtils.isEmpty(mCustomerInfo.getConsumerSex())) {
                        ToastUtil.showToast(mContext, "性别不能为空");
                    } else if (StringUtils.isEmpty(mCustomerInfo.getConsumerProvince())) {
                        ToastUtil.showToast(mContext, "所属区域不能为空");
                    } else if (StringUtils.isEmpty(mCustomerInfo.getConsumerAddress())) {
                        ToastUtil.showToast(mContext, "具体地址不能为空");
                    } else {
                        // The reply is not handled here; it returns through onMessageEvent as
                        // ACTION_POST_CONSUMER.
                        HttpRequestUtil.reqPostConsumerInfo(mCustomerInfo, mCustomerPhone);
                    }
                }


                break;
        }
    }

    /*将time转换为指定格式*/
    private String getTime(Date date) {
        // Pattern yyyy-MM-dd with the default locale and time zone, so 5 March 1990 becomes
        // 1990-03-05; a new formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds a year-month-day picker whose selection is formatted by getTime and written to both
     * the birthday TextView and the bean.
     */
    private void initCustomTimePicker() {
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime is called twice on the same date and yields the same string for the view
                // and the bean.
                tvConsumerBirthday.setText(getTime(date));
                mCustomerInfo.setBirthday(getTime(date));

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDividerColor(Color.RED)
                .build();
    }

    @Override
    public void onMessageEvent(MessageEventBean eventBean) {
        super.onMessageEvent(eventBean);
        // The status code is taken from the message; only an OK code or an expired-account code
        // leads to any action.
        int code = HelperUtil.getStatusCode(eventBean.getMessage());
        if (code == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // Only the consumer-post action is handled; other OK replies reaching this fragment
            // are ignored.
            switch (eventBean.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_POST_CONSUMER:
                    // Copies the same five fields as the existing-record finish path, then leaves
                    // with the same two backFragment calls.
                    MainLogic.getIns().setConsumerName(mCustomerInfo.getConsumerName());
                    MainLogic.getIns().setConsumerProvince(mCustomerInfo.getConsumerProvince());
                    MainLogic.getIns().setConsumerCity(mCustomerInfo.getConsumerCity());
                    MainLogic.getIns().setConsumerCounty(mCustomerInfo.getCounty());
                    MainLogic.getIns().setConsumerAddress(mCustomerInfo.getConsumerAddress());
                    backFragment();
                    backFragment();
                    break;
            }
        } else {
            switch (code) {
                // An expired session shows a toast and returns to login; any other error code is
                // ignored.
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
            }
        }

    }
}
