/*
 * Runs the "Me" screen: it shows the current user's name, dealer and avatar, and leads to the
 * history, install-audit and settings screens. User data is asked for again on every resume and
 * filled in when the ACTION_GET_CURRENT_USER answer arrives. Changing the avatar is a chain of
 * steps driven by events: the OSS token asked for in onCreate sets up OssService, then a tap on
 * the avatar opens the image picker. onActivityResult collects local paths in mPhotoPaths and
 * builds matching object keys in mFileUrls, then uploads. The UPLOAD_PHOTO event sends the icon
 * update, and ACTION_UPDATE_ICON fetches the user again so the new avatar appears.
 */
package com.brivetro.service.fragment.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.oss.OssService;
import com.brivetro.service.util.FileUtil;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.PhotoUtil;
import com.brivetro.service.util.ToastUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {
    public static final String TAG = "MeFragment";


    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_dealer_name)
    TextView mTvDealerName;
    Unbinder unbinder;

    /**
     * Upload object keys, one per entry of mPhotoPaths and in the same order; rebuilt by
     * initFileUrls and emptied once the icon update has been sent.
     */
    private ArrayList<String> mFileUrls = new ArrayList<>();
    private String mRealName;
    private String mDealerName;
    /**
     * Local paths of the images picked in the last gallery result.
     */
    private ArrayList<String> mPhotoPaths;
    private OssService mOssService;
    private static final int REQUEST_CODE = 100;
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("--onCreate--");
        initData();
    }

    private void initData() {
        mPhotoPaths = new ArrayList<>();
        mOssService = new OssService(mContext);
        mOssService.setUploadListener(new OssService.UploadListener() {
            @Override
            public void onLoad(int index, int progress) {
                // Progress text is shown only for index above 0: with one key, index 1 shows
                // "总共1张，正在上传第1张".
                if (index > 0) {
                    int size = mFileUrls.size();
                    updateDialog("总共" + size + "张，正在上传第" + index + "张", index, size);
                }
            }

            @Override
            public void onFail() {
                // On failure the dialog closes and mFileUrls keeps its keys until the next pick
                // rebuilds them.
                ToastUtil.showToast(mContext, "请检查网络情况后重新上传");
                dismissDialog();
            }
        });
        // The token's answer sets up OssService through initOss, so an upload depends on it
        // arriving first.
        HttpRequestUtil.reqOOSToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d("--onCreateView--");
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Permissions are asked for again each time the view is created.
        addPermission();
        return view;
    }

    private void addPermission() {
        // Runtime permission requests exist only from API 23 on; older versions grant these at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .permission(
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.CAMERA"
                    )
                    .send();
        }
    }

    private void updateUserIcon(String iconPath) {
        // A null or empty icon path leaves the current image in place.
        if (iconPath != null && iconPath.length() != 0) {
            // The host comes from the "service.image.host" system property, with a fallback, and
            // the icon path is appended as it is, so it must be relative to that host.
            String path = System.getProperty("service.image.host", "http://service-assets.example/") + iconPath;
            Glide.with(this).load(path).into(ivUserIcon);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The picker's result comes back to onActivityResult under REQUEST_CODE.
     */
    public void MultiSelect() {
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册返回的数据
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            //先清空后添加
            mPhotoPaths.clear();
            for (ImageItem image : images) {
                mPhotoPaths.add(image.path);
                // Paths containing "cache" are passed to PhotoUtil.saveImageToGallery before
                // anything is uploaded.
                if (image.path.contains("cache")) {
                    PhotoUtil.saveImageToGallery(mContext, image.path);
                }
            }
            // Keys are built after the paths so that both lists have the same length.
            initFileUrls();
            // An upload starts only when exactly one image was picked; for more images the keys
            // are built but nothing is sent.
            if (mPhotoPaths != null && mPhotoPaths.size() == 1) {
                showProgressDialog("照片上传进度", mFileUrls.size());
                // Compressed copies of the picked images are uploaded under the keys at the same
                // positions.
                mOssService.upLoadFile(HelperUtil.getCompressPhoto(mPhotoPaths, mContext, 3), mFileUrls);
            }
        }
    }

    @OnClick({R.id.rl_history_task, R.id.rl_history_order, R.id.rl_install_audit, R.id.rl_setting, R.id.iv_user_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
                new AlertDialog.Builder(mContext)
                        .setTitle("是否要更换头像")
                        .setIcon(R.drawable.ic_thumb_up_blue_24dp)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MultiSelect();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_history_task:
                jumpFragment(R.id.fl_content, HistoryTasksFragment.newInstance(), TAG, "HistoryTasksFragment");
                break;
            case R.id.rl_history_order:
                jumpFragment(R.id.fl_content, HistoryOrderFragment.newInstance(), TAG, "HistoryOrderFragment");
                break;
            case R.id.rl_install_audit:
                jumpFragment(R.id.fl_content, InstallAuditFragment.newInstance(), TAG, InstallAuditFragment.TAG);
                break;
            case R.id.rl_setting:
                jumpFragment(R.id.fl_content, SettingFragment.newInstance(), TAG, SettingFragment.TAG);
                break;
            default:
                break;
        }
    }

    private void initFileUrls() {
        if (mFileUrls != null) {
            mFileUrls.clear();
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                // Each key is "userIcon/<userId>-<seconds>.jpg", so user 7 at 1000 seconds gets
                // "userIcon/7-1000.jpg".
                mFileUrls.add(String.format("userIcon/%s-%s.jpg", MainLogic.getIns().getUserId(), System.currentTimeMillis() / 1000 + ""));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps the name, dealer and avatar current after returning from
        // other screens.
        HttpRequestUtil.reqCurrentUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("我的", true, null);
        }
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_CURRENT_USER:
                    dismissDialog();
                    try {
                        // All three fields are read before any label is set, so if any key is
                        // missing the exception skips every label update.
                        JSONObject json = new JSONObject(event.getMessage());
                        mRealName = json.getString("realName");
                        mDealerName = json.getString("dealerName");
                        String iconPath = json.getString("icon");
                        mTvRealName.setText(mRealName);
                        mTvDealerName.setText(mDealerName);
                        updateUserIcon(iconPath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN:
                    mOssService.initOss(event.getMessage());
                    break;
                case Constants.M_ACTION.UPLOAD_PHOTO:
                    //更新个人信息
                    FileUtil.cleanExternalCache(mContext);
                    dismissDialog();
                    showDialog("正在更新");
                    // The first key is used because only a single-image pick is uploaded, and it
                    // must be read before the clear below.
                    HttpRequestUtil.reqUpdateUserIcon(MainLogic.getIns().getUserId(), mFileUrls.get(0));
                    mFileUrls.clear();
                    break;
                case Constants.M_HTTP_ACTION.ACTION_UPDATE_ICON:
                    // Fetching the user again sends the new icon path through updateUserIcon.
                    HttpRequestUtil.reqCurrentUser();
                    break;
            }
        } else {
            // Failures do not close a shown dialog here; an expired session or a login elsewhere
            // sends the user back to login.
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    //退到登陆界面
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    //执行失败
                    break;
                default:
                    break;
            }
        }
    }
}
