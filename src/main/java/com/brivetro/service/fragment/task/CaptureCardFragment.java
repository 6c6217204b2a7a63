/*
 * Embeds a QR scanner child fragment and decides what to do with each scanned code from the tag of
 * the previous fragment. Coming from ActivateProductFragment, the serial in a device activation
 * code is sent to reqProductInfo. The product-info reply is then checked against the models in the
 * current task's order: a match opens PhotoUploadFragment with the raw code, and a mismatch or a
 * failed lookup shows a dialog that goes back. Coming from ServiceCostFragment, the serial in a
 * machine-body code is checked against the shared device list and is either rejected as a
 * duplicate or passed to ServiceTypeFragment.
 */
package com.brivetro.service.fragment.task;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.DeviceBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.ProductBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.RegexUtils;
import com.brivetro.service.util.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureCardFragment extends BaseFragment {

    public final static String TAG = "CaptureCardFragment";

    @BindView(R.id.tv_tip_top)
    TextView mTvTipTop;
    @BindView(R.id.tv_tip_cant_find_card)
    TextView mTvTipCantFindCard;

    private CaptureFragment mCaptureFragment;

    Unbinder unbinder;
    /**
     * Given to each scanner instance and run when a code is decoded or decoding fails; it reads
     * mFragmentTag, which onCreateView sets.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtil.i("扫描二维码：" + result);
            // Kept so that the later product-info reply can pass the whole scanned code to
            // PhotoUploadFragment.
            mQrCodeString = result;
            if (mFragmentTag.equals("ActivateProductFragment")) {//激活产品设备
                // The whole string must be the expected URL with an alphanumeric deviceSN, an
                // 11-digit appTelephone and an alphanumeric productId, in that order.
                if (RegexUtils.isMatch(mQrCodeString, "^http:\\/\\/www.device-vendor.example\\?deviceSN=[a-zA-Z0-9]+&appTelephone=[0-9]{11}&productId=[a-zA-Z0-9]+$")) {
                    // The lookbehind takes the word characters right after "deviceSN=" and stops
                    // at the following '&'; for example, "...deviceSN=AB12&appTelephone=..." gives
                    // "AB12".
                    String sn = RegexUtils.getString(mQrCodeString, "(?<=deviceSN=)\\w*");
                    HttpRequestUtil.reqProductInfo(sn);
                } else {
                    // This branch shows a toast but does not navigate back, unlike the rejection
                    // in the service-cost branch.
                    ToastUtil.showToast(mContext, "扫描的不是设备激活码！");
                }
            } else if (mFragmentTag.equals("ServiceCostFragment")) {//服务费用登记

                //扫描机身二维码增加登记设备
                if (RegexUtils.isMatch(mQrCodeString, "^.*app.html\\?sn=[a-zA-Z0-9]+$")) {
                    String sn = RegexUtils.getString(mQrCodeString, "(?<=sn=)\\w*");//拿到机身 sn号码
                    /**
                     * 判断这个设备是否已经登记过
                     */
                    ArrayList<DeviceBean> deviceList = MainLogic.getIns().getDeviceList();
                    // A null or empty device list means nothing is registered yet, so the serial
                    // goes straight to ServiceTypeFragment.
                    if (deviceList != null && deviceList.size() > 0) {
                        // A serial that is already in the list is refused and the screen goes back
                        // instead of registering it a second time.
                        if (hasSN(deviceList, sn)) {
                            ToastUtil.showToast(mContext, "已登记,请勿重复扫描");
                            backFragment();
                        } else {
                            jumpFragment(R.id.fl_content, ServiceTypeFragment.newInstance(sn), TAG, "ServiceTypeFragment");
                        }
                    } else {
                        jumpFragment(R.id.fl_content, ServiceTypeFragment.newInstance(sn), TAG, "ServiceTypeFragment");
                    }
                } else {
                    ToastUtil.showToast(mContext, "扫描的不是机身二维码！");
                    backFragment();
                }
            }

        }

        @Override
        public void onAnalyzeFailed() {
            // A decoding failure always leaves the scanning screen.
            ToastUtil.showToast(mContext, "扫描失败");
            backFragment();
        }
    };
    private String mQrCodeString;
    private String mFragmentTag;
    /**
     * Tracks the camera light locally, since onClick needs it to choose between turning the light
     * on and off.
     */
    private boolean isFlashlightOpen = false;


    public static CaptureCardFragment newInstance() {
        return new CaptureCardFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera permission is requested only on API 23 and above, where runtime permissions
        // apply, and it is requested before the scanner is added.
        addPermission();
        addCapture();
    }

    /**
     * Each call creates a new scanner, reattaches analyzeCallback and replaces whatever occupies
     * fl_content_capture, so showing the screen again starts from a fresh scanner.
     */
    private void addCapture() {
        /**
         * 执行扫面Fragment的初始化操作
         */
        mCaptureFragment = new CaptureFragment();
        // Passes my_camera as the layout the scanner uses for its camera view.
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.my_camera);
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_capture, mCaptureFragment).commit();
    }

    private void addPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this).permission("android.permission.CAMERA").send();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the scanner is rebuilt and the toolbar title is restored from the tag
        // captured in onCreateView.
        if (!hidden) {
            addCapture();
            if (mFragmentTag.equals("ActivateProductFragment")) {
                setToolBar("产品激活", false, null);
            } else if (mFragmentTag.equals("ServiceCostFragment")) {
                setToolBar("维保登记", false, null);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The caller's tag is read once here and decides the tips, the toolbar title and how scans
        // are handled; for any other tag, no branch in initView or in the scan callback runs.
        mFragmentTag = FragmentStack.getInstance().getPreFragmentTag();
        initView();
        return view;
    }

    private void initView() {
        if (mFragmentTag.equals("ActivateProductFragment")) {
            setToolBar("产品激活", false, null);
            mTvTipTop.setText("请打开用户APP，扫描产品对应的设备激活码");
            // The second tip is emptied, but it stays bound to onClick, which toggles the light.
            mTvTipCantFindCard.setText("");
        } else if (mFragmentTag.equals("ServiceCostFragment")) {
            setToolBar("维保登记", false, null);
            mTvTipTop.setText("请扫描新风机机身二维码");
            mTvTipCantFindCard.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * descrption:判断扫描到的二维码是否已经被添加
     */
    private boolean hasSN(ArrayList<DeviceBean> deviceList, String result) {
        boolean hasScan = false;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDeviceSN().equals(result)) {
                hasScan = true;
                break;
            }
        }
        return hasScan;
    }


    @OnClick(R.id.tv_tip_cant_find_card)
    public void onClick() {
        // Flips the scanner's light and the stored flag together, so that they stay in step.
        if (isFlashlightOpen) {
            mCaptureFragment.turnLightOff();
            isFlashlightOpen = false;
        } else {
            mCaptureFragment.turnLightOn();
            isFlashlightOpen = true;
        }


    }


    @Override
    public void onMessageEvent(MessageEventBean event) {

        // Only the product-info action is handled, and only while this screen is visible.
        if (isVisible()) {
            if (HelperUtil.getStatusCode(event.getMessage()) == Constants.M_STATUS_CODE.RESPONSE_OK) {
                switch (event.getHttpAction()) {
                    case Constants.M_HTTP_ACTION.ACTION_GET_PRO_INFO:
                        // The model comes from data.productModel; if parsing throws, productModel
                        // keeps its initial value.
                        String productModel = "";
                        try {
                            JSONObject jsonObj = new JSONObject(event.getMessage());
                            productModel = jsonObj.getJSONObject("data")
                                    .getString("productModel");
                        } catch (JSONException e) {

                        }
                        //判断激活机型是否和订单中机型一致
                        List<ProductBean> list = MainLogic.getIns().getTaskDetailBean()
                                .getOrderData();
                        boolean inOrderList = false;
                        String orderProductModelStr = "\n";
                        // The loop checks every order line for the scanned model and also builds
                        // the newline-separated model list for the dialog; for example, models A
                        // and B give "\nA\nB\n".
                        for (int i = 0; i < list.size(); i++) {
                            if (productModel.equals(list.get(i).getProductModel())) {
                                inOrderList = true;
                            }
                            orderProductModelStr += list.get(i).getProductModel() + "\n";
                        }
                        if (inOrderList) {
                            // A model that is in the order continues to photo upload, carrying the
                            // full scanned code.
                            jumpFragment(R.id.fl_content, PhotoUploadFragment.newInstance(mQrCodeString), TAG, "PhotoUploadFragment");
                        } else {
                            // On a mismatch, the dialog lists the order's models and the scanned
                            // model, and closing it goes back.
                            new AlertDialog.Builder(mContext)
                                    .setTitle("错误")
                                    .setMessage(
                                            "激活机型与订单中机型不符，请联系开单人或售后负责人协调处理!" +
                                                    "\n" +
                                                    "订单产品列表：" + orderProductModelStr +
                                                    "扫描到的产品:\n" + productModel)
                                    .setIcon(R.drawable.ic_delete_red)
                                    .setNeutralButton("关闭",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    backFragment();
                                                }
                                            })
                                    .show();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A non-OK product-info reply means the product was not found, so this dialog also
                // goes back on close; other failed actions are ignored.
                switch (event.getHttpAction()) {
                    case Constants.M_HTTP_ACTION.ACTION_GET_PRO_INFO:
                        new AlertDialog.Builder(mContext)
                                .setTitle("错误")
                                .setMessage(
                                        "        系统未找到此产品信息")
                                .setIcon(R.drawable.ic_delete_red)
                                .setNeutralButton("关闭",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                backFragment();
                                            }
                                        })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
