/*
 * Drives the device-activation step of a task: it pulls the device serial, app phone and product
 * id out of a scanned QR string, shows them with the current task's order details, and on a button
 * press uploads any compressed photos to OSS before sending the activation request. Control is
 * driven by events: onCreate asks for an OSS token, and onMessageEvent receives the token,
 * upload-complete and activation replies that move the fragment through its STATUS states. The
 * button, the progress dialog and mActivateStatus are shared by the click handler, the upload
 * listener and the event handler, and together they hold the current attempt's state.
 */
package com.brivetro.service.fragment.task;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.TaskDetailBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.oss.OssService;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.RegexUtils;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmActivateFragment extends BaseFragment {
    public static final String TAG = "ConfirmActivateFragment";
    private static final String QRSTRING = "qr_string";
    @BindView(R.id.tv_device_sn)
    TextView mTvDeviceSn;
    @BindView(R.id.tv_app_telephone)
    TextView mTvAppTelephone;
    @BindView(R.id.tv_consumer_name)
    TextView mTvConsumerName;
    @BindView(R.id.tv_consumer_Telephone)
    TextView mTvConsumerTelephone;
    @BindView(R.id.rl_call_customer)
    RelativeLayout mRlCallCustomer;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.tv_order_biller_name)
    TextView mTvOrderBillerName;
    @BindView(R.id.tv_order_biller_tel)
    TextView mTvOrderBIllerTel;
    @BindView(R.id.btn_start_activate)
    Button mBtnStartActivate;
    Unbinder unbinder;
    @BindView(R.id.tv_customer_traceable_code)
    TextView tvTraceableCode;
    private String mDeviceSN;
    private String mProductId;
    private String mAppTelephone;
    private String mTraceableCode;
    /**
     * Decides what a button press does; only onClick, the upload failure callback and
     * onMessageEvent change it.
     */
    private STATUS mActivateStatus;
    private TaskDetailBean mDetailBean;
    private OssService mOssService;
    /**
     * Remote object names for the current attempt, rebuilt before each upload and also sent with
     * the activation request; an empty list means activation goes ahead without photos.
     */
    private ArrayList<String> mFileUrls = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    public static ConfirmActivateFragment newInstance(String code, String traceableCode) {
        ConfirmActivateFragment fragment = new ConfirmActivateFragment();
        Bundle args = new Bundle();
        args.putString(QRSTRING, code);
        args.putString("traceable_code", traceableCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String qrString = "";
        if (getArguments() != null) {
            qrString = getArguments().getString(QRSTRING);
            mTraceableCode = getArguments().getString("traceable_code");
        }
        // The dialog cannot be dismissed by the user, so it stays up until a success, failure or
        // upload-failure path dismisses it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("照片上传进度");
        setToolBar("激活确定", false, null);
        mActivateStatus = STATUS.STATUS_START;
        mOssService = new OssService(mContext);
        mOssService.setUploadListener(new OssService.UploadListener() {
            @Override
            public void onLoad(int currentFile, int currentPicPercent) {
                // The progress bar's maximum is the file count set in onClick, so currentFile is
                // used as a 1-based count: with 3 files, currentFile 2 shows "第2张" of 3.
                if (currentFile > 0) {
                    int fileAmount = mFileUrls.size();
                    mProgressDialog.setProgress(currentFile);
                    mProgressDialog.setMessage("总共" + fileAmount + "张，正在上传第" + currentFile + "张");
                }
            }

            @Override
            public void onFail() {
                // The views are updated through runOnUiThread, and the state is set to FAIL so the
                // next press takes the retry branch.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast(mContext, "上传图片失败，\n请检查网络情况后重新上传");
                        mProgressDialog.dismiss();
                        mBtnStartActivate.setText("激活失败,点击重试");
                        mBtnStartActivate.setEnabled(true);
                        mBtnStartActivate.setBackgroundResource(R.drawable.rect_bg_r_red);
                        mActivateStatus = STATUS.STATUS_FAIL;
                    }
                });

            }
        });
        // The token is requested at creation so OSS can be ready before the first press; the reply
        // arrives as ACTION_GET_OOS_TOKEN in onMessageEvent.
        HttpRequestUtil.reqOOSToken();
        int length = qrString.length();
        // With an empty QR string the serial, phone and product id stay null.
        if (length != 0) {
            // The lookbehind pattern takes only the word characters after "deviceSN=", so
            // "deviceSN=AB12&appTelephone=138" yields "AB12" and stops at "&".
            mDeviceSN = RegexUtils.getString(qrString, "(?<=deviceSN=)\\w*");
            mAppTelephone = RegexUtils.getString(qrString, "(?<=appTelephone=)\\w*");
            mProductId = RegexUtils.getString(qrString, "(?<=productId=)\\w*");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_activate, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The task detail is read from MainLogic when the view is built; the same bean supplies
        // the order id for activation.
        mDetailBean = MainLogic.getIns().getTaskDetailBean();
        HelperUtil.bindView(mTvConsumerName, mDetailBean.getConsumerName());
        HelperUtil.bindView(mTvConsumerTelephone, mDetailBean.getConsumerTelephone());
        HelperUtil.bindView(mTvAppTelephone, mAppTelephone);
        HelperUtil.bindView(mTvDeviceSn, mDeviceSN);
        HelperUtil.bindView(tvTraceableCode, mTraceableCode);
        HelperUtil.bindView(mTvOrderCreateTime, StringUtils.formatTime3(mDetailBean.getOrderCreateTime()) + "");
        HelperUtil.bindView(mTvOrderBillerName, mDetailBean.getBillerName());
        HelperUtil.bindView(mTvOrderBIllerTel, mDetailBean.getBillerTel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound view field, so nothing may touch those views after this point
        // until the next bind.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_start_activate)
    public void onClick() {
        // The first attempt checks that OSS is ready. A retry after FAIL checks it only when there
        // are photos to upload: the token request may have failed before the first press.
        if (mActivateStatus == STATUS.STATUS_START) {
            if (!mOssService.hasInitOss()) {
                ToastUtil.showToast(mContext, "正在初始化参数，请稍等片刻");
                return;
            }
            mBtnStartActivate.setText("正在激活，请稍后");
            initFileUrls();
            // With no photos the activation request goes out at once; otherwise it is deferred
            // until the UPLOAD_PHOTO event in onMessageEvent.
            if (mFileUrls == null || mFileUrls.size() == 0) {
                HttpRequestUtil.reqActivateDevice(mDetailBean.getOrderId(), mDeviceSN, mAppTelephone, mFileUrls, mProductId, mTraceableCode);
            } else {
                // The local compressed paths are passed with the names just built in the same
                // order, one name per path.
                mOssService.upLoadFile(MainLogic.getIns().getPhotoCompressPaths(), mFileUrls);
                mProgressDialog.setMax(mFileUrls.size());
                mProgressDialog.setProgress(0);
                mProgressDialog.show();
            }
            // The button is disabled and the state set to ACTIVATING, so further presses do
            // nothing until a reply or failure re-enables it.
            mActivateStatus = STATUS.STATUS_ACTIVATING;
            mBtnStartActivate.setEnabled(false);
        } else if (mActivateStatus == STATUS.STATUS_FAIL) {
            if (!mOssService.hasInitOss() && MainLogic.getIns().getPhotoCompressPaths().size() > 0) {
                ToastUtil.showToast(mContext, "正在初始化参数，请稍等片刻");
                return;
            }
            mBtnStartActivate.setText("正在激活，请稍后");
            // This puts back the normal background after the red one set on failure.
            mBtnStartActivate.setBackgroundResource(R.drawable.rect_bg_r_blue);
            initFileUrls();
            if (mFileUrls == null || mFileUrls.size() == 0) {
                HttpRequestUtil.reqActivateDevice(mDetailBean.getOrderId(), mDeviceSN, mAppTelephone, mFileUrls, mProductId, mTraceableCode);
            } else {
                mOssService.upLoadFile(MainLogic.getIns().getPhotoCompressPaths(), mFileUrls);
                mProgressDialog.setMax(mFileUrls.size());
                mProgressDialog.setProgress(0);
                mProgressDialog.show();
            }
            mActivateStatus = STATUS.STATUS_ACTIVATING;
            mBtnStartActivate.setEnabled(false);
        } else if (mActivateStatus == STATUS.STATUS_SUCCESS) {
            // A press after success opens the photo reload screen again for the same device.
            jumpFragment(R.id.fl_content, ActivatePhotoReloadFragment.newInstance(mDeviceSN, true),
                    "ConfirmActivateFragment", "ActivatePhotoReloadFragment");
        }
    }

    /**
     * One object name is built for each compressed photo from the task id, a 1-based index and the
     * current time in seconds, so three photos get indexes 1, 2 and 3 with the same timestamp.
     */
    private void initFileUrls() {
        if (mFileUrls != null) {
            mFileUrls.clear();
            for (int i = 0; i < MainLogic.getIns().getPhotoCompressPaths().size(); i++) {
                mFileUrls.add(String.format(HelperUtil.getFileNameFormat("激活"), MainLogic.getIns().getTaskDetailBean().getTaskId(),
                        (i + 1) + "", (System.currentTimeMillis() / 1000) + ""));
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Events that arrive while this fragment is not visible are ignored.
        if (!isVisible()) return;
        int code = HelperUtil.getStatusCode(event.getMessage());
        dismissDialog();
        if (code == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN:
                    mOssService.initOss(event.getMessage());
                    break;
                case Constants.M_ACTION.UPLOAD_PHOTO:
                    // The bean is read again so the order id comes from the task detail held in
                    // MainLogic at the time of the reply.
                    mDetailBean = MainLogic.getIns().getTaskDetailBean();
                    // This is the second half of the photo path: once uploads finish, activation
                    // is sent with the same names uploaded in onClick.
                    HttpRequestUtil.reqActivateDevice(mDetailBean.getOrderId(), mDeviceSN, mAppTelephone, mFileUrls, mProductId, mTraceableCode);
                    break;
                case Constants.M_HTTP_ACTION.ACTION_ACTIVATE_DEVICE:
                    mProgressDialog.dismiss();
                    mActivateStatus = STATUS.STATUS_SUCCESS;
                    mBtnStartActivate.setBackgroundResource(R.drawable.rect_bg_r_green);
                    mBtnStartActivate.setText("激活成功");
                    mBtnStartActivate.setEnabled(true);
                    jumpFragment(R.id.fl_content, ActivatePhotoReloadFragment.newInstance(mDeviceSN, true),
                            "ConfirmActivateFragment", "ActivatePhotoReloadFragment");
                    break;
            }
        } else {
            // Every non-OK code first resets the button to its red retry state and sets FAIL; the
            // switch below only adds the code-specific handling.
            mProgressDialog.dismiss();
            mBtnStartActivate.setText("激活失败,点击重试");
            mBtnStartActivate.setEnabled(true);
            mBtnStartActivate.setBackgroundResource(R.drawable.rect_bg_r_red);
            mActivateStatus = STATUS.STATUS_FAIL;
            switch (code) {
                // An expired session or a login from elsewhere sends the user back to login after
                // the toast.
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                // For status 666 the reply's "msg" field is shown in an alert; optString gives an
                // empty message when that field is absent.
                case 666:
                    try {
                        String msg = new JSONObject(event.getMessage()).optString("msg");
                        new AlertDialog.Builder(mContext)
                                .setTitle("激活失败")
                                .setMessage(msg)
                                .setIcon(R.drawable.ic_delete_red)
                                .setNeutralButton("关闭", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } catch (JSONException e) {
                        // If the reply is not a JSON object, no alert is shown, but the FAIL state
                        // set above still allows a retry.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Transitions: START or FAIL go to ACTIVATING on a press, then ACTIVATING goes to SUCCESS or
     * FAIL from an event or upload failure; presses during ACTIVATING have no branch.
     */
    private enum STATUS {
        STATUS_START,//首次
        STATUS_ACTIVATING,//进行中
        STATUS_FAIL,//失败
        STATUS_SUCCESS,//成功
    }
}
