/*
 * Hands a task over to someone else, with a reason the installer types. Submit checks the trimmed
 * reason, shows a dialog and requests the transfer for mTaskId. onMessageEvent then sorts the
 * reply by status code: success and a missing task return to the main screen, and an
 * untransferable task pops back one screen. Session errors go to login, and network or operation
 * failures just show a message and stay. The dialog closes on this action's success and on every
 * failure.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

/**
 * 转交工单
 */
public class TransferTaskFragment extends BaseFragment {
    /**
     * Bundle key that carries the task id from newInstance to onCreate.
     */
    private static final String ARG_PARAM1 = "taskId";
    public static final String TAG = "TransferTaskFragment";

    private String mTaskId;
    private EditText mEtReason;

    public static TransferTaskFragment newInstance(String taskId) {
        TransferTaskFragment fragment = new TransferTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTaskId = getArguments().getString(ARG_PARAM1);
        }
        setToolBar("转交工单", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores this screen's title when it is shown again, as onCreate does not run again.
            setToolBar("转交工单", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_task, container, false);
        mEtReason = view.findViewById(R.id.et_reason);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reason of only spaces counts as empty and no request is made.
                String reason = mEtReason.getText().toString().trim();
                if (StringUtils.isEmpty(reason)) {
                    ToastUtil.showToast(mContext, "请填写转交原因！");
                } else {
                    showDialog("正在转交工单...");
                    // The outcome is not returned here; it comes back through onMessageEvent.
                    HttpRequestUtil.reqTransferTask(reason, mTaskId);
                }
            }
        });
        return view;
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Only the screen on top reacts, so the hidden task screens do not repeat the toasts.
        if (!isVisible()) return;
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // A success reply for another action is ignored and the dialog stays up.
            if (event.getHttpAction() == Constants.M_HTTP_ACTION.ACTION_TRANSFER_TASK) {
                dismissDialog();
                ToastUtil.showToast(mContext, "工单转交成功");
                backToMain();
            }
        } else {
            // Closed for any failure code, even one the switch below leaves unhandled.
            dismissDialog();
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    break;
                case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                    // The task no longer exists or was returned, so the whole task flow is left.
                    ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                    backToMain();
                    break;
                case Constants.M_STATUS_CODE.ERROR_CANT_TRANS_TASK:
                    // The task can no longer be transferred: back to its detail.
                    ToastUtil.showToast(mContext, "该工单不能转交");
                    backFragment();
                    break;
                // The reason stays in the field here and for network errors, so the user can try
                // again.
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    // Both session errors end at the login screen rather than the task.
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                // Unlisted codes only close the dialog, with no message.
                default:
                    break;
            }
        }
    }
}
