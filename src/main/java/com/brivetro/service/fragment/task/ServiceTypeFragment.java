/*
 * Lets the user pick service types for one device, identified by the serial string passed to
 * newInstance, and shows the cost or ticket that each pick brings. On confirm, the device, its
 * chosen services and its tickets are added to the device list from MainLogic. onCreateView binds
 * the views, builds both lists and asks for pricing, and the reply reaches onMessageEvent, which
 * fills the grid. Clicks in the grid toggle a type and keep the ticket list in step, and
 * setCanSubmit enables OK only while something is picked. dataList and ticketList are held by the
 * adapters too, so they are changed in place and then followed by notifyDataSetChanged.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.ServiceAdapter;
import com.brivetro.service.adapter.ServiceTicketAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.DeviceBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.ServiceShowTicketBean;
import com.brivetro.service.bean.ServiceTicketBean;
import com.brivetro.service.bean.ServiceTypeBean;
import com.brivetro.service.bean.ServiceTypeHttpBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the serial string and onCreate reads it back.
     */
    private static final String QRSTRING = "qr_string";
    public static final java.lang.String TAG = "ServiceTypeFragment";

    Unbinder unbinder;
    @BindView(R.id.ll_wash_ticket)
    LinearLayout mLlWashTicket;
    @BindView(R.id.rv_service_type)
    RecyclerView mRvServiceType;
    @BindView(R.id.tv_ticket_state)
    TextView mTvTicketState;
    @BindView(R.id.btn_ok_button)
    Button mBtnOkButton;
    @BindView(R.id.rv_service_ticket)
    RecyclerView mRvServiceTicket;
    /**
     * Serial of the device being set up; it stays "" when the fragment has no arguments.
     */
    private String mDeviceSN;

    private int mWashTicketCount = 0;
    private boolean mHasTicket = false;

    /**
     * Service types from the pricing reply; the grid adapter holds this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<ServiceTypeBean> dataList = new ArrayList<>();
    private ServiceAdapter mServiceAdapter;
    /**
     * Built in onCreate with only the serial; create time and nickname are filled from the pricing
     * reply, and services and tickets are filled on confirm.
     */
    private DeviceBean mDeviceBean;
    private ArrayList<DeviceBean> mDeviceList;
    /**
     * One summary row per selected service type, shown in the lower list; it is rebuilt click by
     * click, not from dataList.
     */
    private List<ServiceShowTicketBean> ticketList = new ArrayList<>();
    private ServiceTicketAdapter mTicketAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ServiceTypeFragment.
     */
    public static ServiceTypeFragment newInstance(String deviceSN) {
        ServiceTypeFragment fragment = new ServiceTypeFragment();
        Bundle args = new Bundle();
        args.putString(QRSTRING, deviceSN);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String qrString = "";
        // Without arguments the serial stays "" and no toast is shown.
        if (getArguments() != null) {
            qrString = getArguments().getString(QRSTRING);
            ToastUtil.showToast(mContext, qrString);
        }
        mDeviceSN = qrString;
        mDeviceList = MainLogic.getIns().getDeviceList();
        mDeviceBean = new DeviceBean();
        mDeviceBean.setDeviceSN(mDeviceSN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The request goes out each time the view is created; its reply is handled in
        // onMessageEvent under ACTION_GET_MONEY_INFO.
        HttpRequestUtil.reqMoneyInfo(mDeviceSN);
        return view;
    }

    private void initView() {
        // Each grid click flips the type's selected flag, then adds or removes its summary row and
        // re-checks whether OK can be pressed.
        mServiceAdapter = new ServiceAdapter(dataList, mContext, new ServiceAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                ServiceTypeBean serviceTypeBean = dataList.get(position);
                boolean select_before = serviceTypeBean.isSelect();
                boolean select_after = false;
                if (!select_before) {
                    select_after = true;
                }
                serviceTypeBean.setSelect(select_after);
                v.setSelected(select_after);
                // Example: a type with cost "30" adds a row priced 30 under its own name; a type
                // with empty cost but tickets [t0, t1] adds a row using t0's cost, name and payer;
                // a type with neither adds no row.
                if (select_after) {
                    List<ServiceTicketBean> tickets = serviceTypeBean.getTickets();
                    if (!TextUtils.isEmpty(serviceTypeBean.getCost())) {
                        ServiceShowTicketBean bean = new ServiceShowTicketBean();
                        bean.setCost(serviceTypeBean.getCost());
                        bean.setName(serviceTypeBean.getName());
                        bean.setTicketNmae(serviceTypeBean.getName());
                        bean.setPayer(serviceTypeBean.getPayer());
                        ticketList.add(bean);
                    }else if (tickets != null && tickets.size() > 0) {
                        ServiceShowTicketBean bean = new ServiceShowTicketBean();
                        bean.setCost(tickets.get(0).getCost());
                        bean.setName(serviceTypeBean.getName());
                        bean.setTicketNmae(tickets.get(0).getName());
                        bean.setPayer(tickets.get(0).getPayer());
                        ticketList.add(bean);
                    }
                } else {
                    // Deselecting removes rows by matching the type name, which every added row
                    // carries in setName.
                    for (int i = 0; i < ticketList.size(); i++) {
                        ServiceShowTicketBean bean = ticketList.get(i);
                        if (bean.getName().equals(serviceTypeBean.getName())) {
                            ticketList.remove(bean);
                        }
                    }
                }
                // Both branches change ticketList, so the summary list is refreshed either way.
                mTicketAdapter.notifyDataSetChanged();
                setCanSubmit();
            }
        });
        mTicketAdapter = new ServiceTicketAdapter(mContext, ticketList);
        mRvServiceTicket.setLayoutManager(new LinearLayoutManager(mContext));
        mRvServiceTicket.setAdapter(mTicketAdapter);

        // Service types are laid out three per row.
        mRvServiceType.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvServiceType.setAdapter(mServiceAdapter);
    }


    /**
     * The OK button is enabled if at least one type in dataList is selected; an empty dataList
     * leaves it disabled.
     */
    public void setCanSubmit() {
        boolean ret = false;

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                ret = true;
                break;
            }
        }

        if (ret) {
            mBtnOkButton.setEnabled(true);
        } else {
            mBtnOkButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so code that runs after this must not touch them.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_ok_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_button:
                // Tickets and the deduction marker are reset first, so they reflect only the
                // current selection.
                mDeviceBean.getTickets().clear();
                mDeviceBean.setDeductionTicket("");
                for (int i = 0; i < dataList.size(); i++) {
                    ServiceTypeBean serviceTypeBean = dataList.get(i);
                    if (serviceTypeBean.isSelect()) {
                        String name = serviceTypeBean.getName();
                        mDeviceBean.getServiceItems().add(name);
                        // The wash-ticket deduction is set only for a selected type whose name
                        // begins with this prefix and that has at least one ticket; several
                        // matches set the same value.
                        if (name.startsWith("清洗")) {
                            if (serviceTypeBean.getTickets() != null && serviceTypeBean.getTickets().size() > 0) {
                                mDeviceBean.setDeductionTicket("washTicket");
                            }
                        }
                    }
                }
                // The summary rows become the device's tickets.
                mDeviceBean.getTickets().addAll(ticketList);
                // Adding to the shared device list is how the chosen device is handed on.
                mDeviceList.add(mDeviceBean);
                backFragment();
                backFragment();
                break;
            default:
                break;
        }
    }


    @Override
    public void onMessageEvent(MessageEventBean event) {
        // The status code is read from the raw message, and only a RESPONSE_OK reply is parsed as
        // JSON.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_MONEY_INFO:
                    ServiceTypeHttpBean serviceTypeHttpBean = new Gson().fromJson(event.getMessage(), ServiceTypeHttpBean.class);
                    List<ServiceTypeBean> types = serviceTypeHttpBean.getTypes();
                    // Shows the guarantee text from the reply.
                    mTvTicketState.setText(serviceTypeHttpBean.getGuarantee());
                    mDeviceBean.setCreateTime(serviceTypeHttpBean.getActiveTime());
                    mDeviceBean.setNickName(HelperUtil.getStringValue(serviceTypeHttpBean.getNickName()));
                    dataList.clear();
                    // The reply's types replace any earlier ones; selections on the old entries
                    // are lost.
                    dataList.addAll(types);
                    mServiceAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else {
            // Network, operation and unknown-serial errors show a message and go back; expired or
            // remote-login sessions go to login; other codes are ignored.
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    backFragment();
                    backFragment();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    backFragment();
                    backFragment();
                    break;
                case Constants.M_STATUS_CODE.ERROR_DEVICE_SN_NOT_EXIST:
                    ToastUtil.showToast(mContext, "该机身SN不存在！");
                    backFragment();
                    backFragment();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                default:
                    break;

            }
        }
    }

}
