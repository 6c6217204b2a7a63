/*
 * Shows the product detail list for one task. The task id and code come from the arguments, the
 * view is built around an empty adapter, and a detail request is sent by task id. The reply comes
 * back through onMessageEvent. A success is parsed with Gson and handed to the adapter. A failure
 * shows the error page and, for some status codes, a toast or a return to login. Views are bound
 * in onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.MaintainDetailAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MaintainDetailBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

/**
 * Describe : 维保产品详情
 */
public class MaintainDetailFragment extends BaseFragment {
    public static final String TAG = "HandleRegisterRecordFragment";
    @BindView(R.id.tv_task_code)
    TextView tvTaskCode;
    @BindView(R.id.rv_maintain_details)
    RecyclerView rvMaintainDetails;
    Unbinder unbinder;
    /**
     * Both are read from the arguments in onCreate, which runs before onCreateView; mTaskId keys
     * the detail request and mTaskCode is only displayed.
     */
    private String mTaskCode;
    private String mTaskId;
    private MaintainDetailAdapter mMaintainDetailAdapter;

    public MaintainDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Argument keys must match the ones read in onCreate. taskType selects the toolbar title.
     */
    public static MaintainDetailFragment newInstance(String taskId, String taskCode, String taskType) {
        MaintainDetailFragment fragment = new MaintainDetailFragment();
        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        args.putString("task_code", taskCode);
        args.putString("task_type", taskType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default title is set first, so it stays when there are no arguments or when the type
        // is anything other than the one checked below.
        setToolBar("维保产品详情", false, null);
        if (getArguments() != null) {
            mTaskId = getArguments().getString("task_id");
            mTaskCode = getArguments().getString("task_code");
            String taskType = getArguments().getString("task_type");
            // A null or any other task_type keeps the maintenance title; only this exact string
            // switches it to the survey title.
            if (taskType != null && taskType.equals("勘察")) {
                setToolBar("勘察产品详情", false, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_maintain_detail, container, false);
        // Binding must come before initView, which writes to the bound RecyclerView and TextView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        //请求维保产品详情
        HttpRequestUtil.reqMaintainDetail(mTaskId);
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaintainDetails.setLayoutManager(layoutManager);
        // Starts with no data; setDatas fills it when the detail reply arrives.
        mMaintainDetailAdapter = new MaintainDetailAdapter(null, mContext);
        rvMaintainDetails.setAdapter(mMaintainDetailAdapter);
        tvTaskCode.setText(mTaskCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        LogUtil.d(event.getMessage() + " == " + event.getHttpAction());
        // The status code is read from the raw message text, and the same text is parsed again
        // below only on success.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_MAINTAIN_DETAIL:
                    Gson gson = new Gson();
                    // The whole reply body is mapped onto MaintainDetailBean, and only its data
                    // part reaches the adapter.
                    MaintainDetailBean detailBean = gson.fromJson(event.getMessage(), MaintainDetailBean.class);
                    mMaintainDetailAdapter.setDatas(detailBean.getData());
                    break;
                default:
                    break;
            }
        } else {
            // Any non-OK code, whichever action it belongs to, shows the error page and closes the
            // dialog before the code-specific handling.
            showErrorPage(true);
            dismissDialog();
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    // A lost network is only logged; the error page above is all the user sees.
                    LogUtil.d("您的网络已经断开:" + event.getMessage());
                    break;
                case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                    ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    // Expired and remote-login sessions both show a toast and then leave for the
                    // login screen.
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
