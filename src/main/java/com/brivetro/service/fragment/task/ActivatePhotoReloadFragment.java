/*
 * Shows one device's activation details and lets the user add more installation photos and upload
 * them. onCreate reads the serial number and the fromActive flag, starts the upload service and
 * requests its token. onCreateView requests the activation detail. Replies come back through
 * onMessageEvent: the token reply initialises the upload service, and the detail reply fills the
 * text fields and two 4-column grids, one for photos already on the server and one for new local
 * picks. The upload button uploads the new picks, then sends their file names together with the
 * kept server photos, and the next step depends on fromActive.
 */
package com.brivetro.service.fragment.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.adapter.ActivePhotoAdapter;
import com.brivetro.service.adapter.PhotoAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.ActiveDetailBean;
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
import com.google.gson.Gson;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

public class ActivatePhotoReloadFragment extends BaseFragment {
    public static final String TAG = "ActivatePhotoReloadFragment";
    /**
     * Request code for the image picker; onActivityResult only accepts results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;
    @BindView(R.id.tv_traceable_code)
    TextView tvTraceableCode;
    @BindView(R.id.tv_consumer_telephone)
    TextView tvConsumerTelephone;
    @BindView(R.id.tv_connect_name)
    TextView tvConnectName;
    @BindView(R.id.tv_connect_phone)
    TextView tvConnectPhone;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_device_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.rv_photos_reload)
    RecyclerView rvReloadPhotos;
    @BindView(R.id.btn_back_to_active_detail)
    Button btnBackToActiveDetail;
    @BindView(R.id.btn_upload_photo)
    Button btnUploadPhoto;
    /**
     * Chooses the toolbar title and the follow-up after a successful upload. It is unboxed in
     * onCreate, so it has to be set there.
     */
    private Boolean mFromActive;
    private String mSn;
    private ActiveDetailBean mDetail;
    private ActivePhotoAdapter mPhotoAdapter;
    private PhotoAdapter mPhotoReloadAdapter;
    /**
     * Photos already attached to the activation, taken from the detail reply. Deleting one in its
     * grid also removes it from the list that is later sent with the upload.
     */
    private List<String> mPhotoPaths;
    /**
     * Local paths picked in this session that have not been uploaded yet.
     */
    private List<String> mPhotoReloadPaths;
    private ProgressDialog mProgressDialog;
    private OssService mOssService;
    /**
     * Target file names for the new photos, one per entry in mPhotoReloadPaths, built by
     * initFileUrls. Before the final request, the kept server photos are appended to it.
     */
    private ArrayList<String> mFileUrls = new ArrayList<>();

    public static ActivatePhotoReloadFragment newInstance(String sn, Boolean fromActive) {
        ActivatePhotoReloadFragment fragment = new ActivatePhotoReloadFragment();
        Bundle args = new Bundle();
        args.putString("sn", sn);
        args.putBoolean("fromActive", fromActive);
        fragment.setArguments(args);
        return fragment;
    }

    private Unbinder unbinder;

    /**
     * Rebuilds both adapters from scratch. It is called after each detail reply and each picker
     * result, so it also has to run to show new picks.
     */
    private void refreshView() {
        HelperUtil.bindView(tvDeviceSn, mDetail.getSn());
        HelperUtil.bindView(tvConnectName, mDetail.getConnectName());
        HelperUtil.bindView(tvConnectPhone, mDetail.getConnectTelephone());
        HelperUtil.bindView(tvOrderCreateTime, mDetail.getOrderCreateTime());
        HelperUtil.bindView(tvTraceableCode, mDetail.getTraceableCode());
        HelperUtil.bindView(tvOrderId, mDetail.getOrderId());
        HelperUtil.bindView(tvConsumerTelephone, mDetail.getConsumerTelephone());
        HelperUtil.bindView(tvDeviceSn, mDetail.getSn());
        HelperUtil.bindView(tvActiveTime, mDetail.getActiveTime());

        // This is the bean's own list, so removals made in the grid change what is sent with the
        // next upload.
        mPhotoPaths = mDetail.getInstallPictures();
        mPhotoAdapter = new ActivePhotoAdapter(mPhotoPaths, getActivity(), new ActivePhotoAdapter.OnClickItemListener() {
            @Override
            public void deletePhoto(int position) {
                mPhotoPaths.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
        rvPhotos.setAdapter(mPhotoAdapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rvPhotos.setLayoutManager(manager);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());

        // This grid also offers an add action, which opens the picker. Removals change only the
        // local pick list.
        mPhotoReloadAdapter = new PhotoAdapter(mPhotoReloadPaths, getActivity(), new PhotoAdapter.OnClickItemListener() {
            @Override
            public void addPhoto() {
                MultiSelect();
            }

            @Override
            public void deletePhoto(int position) {
                mPhotoReloadPaths.remove(position);
                mPhotoReloadAdapter.notifyDataSetChanged();
            }
        });
        rvReloadPhotos.setAdapter(mPhotoReloadAdapter);
        GridLayoutManager reloadManager = new GridLayoutManager(getActivity(), 4);
        rvReloadPhotos.setLayoutManager(reloadManager);
        rvReloadPhotos.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Lets the picker load its thumbnails through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Opens the multi-select picker with a camera option. rememberSelected(false) means earlier
     * picks are not shown as checked, so picking again adds to the list rather than replacing it.
     */
    public void MultiSelect() {
        ImgSelConfig config = new ImgSelConfig.Builder(mContext, loader)
                .multiSelect(true)
                .rememberSelected(false)
                .title("请选择安装照片")
                .needCamera(true)
                .statusBarColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .build();

        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read first because both initData's callbacks and the toolbar title
        // depend on mSn and mFromActive.
        if (getArguments() != null) {
            mSn = getArguments().getString("sn");
            mFromActive = getArguments().getBoolean("fromActive");
        }

        initData();
        // A horizontal bar that cannot be cancelled. It stays up until the upload fails, an error
        // reply arrives, or the add-photo request succeeds.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("照片上传进度");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        setToolBar(mFromActive ? "激活成功" : "激活照片补录", false, null);
    }

    /**
     * Creates the lists and the upload service and then asks for the upload token. The service
     * only becomes usable when onMessageEvent passes it the token reply.
     */
    private void initData() {
        mPhotoPaths = new ArrayList<>();
        mPhotoReloadPaths = new ArrayList<>();
        mOssService = new OssService(mContext);
        mOssService.setUploadListener(new OssService.UploadListener() {
            @Override
            public void onLoad(int index, int progress) {
                // Progress arrives as the number of the photo being uploaded. Zero is skipped.
                // With 3 new photos the bar's maximum is 3, and index 2 shows "2 of 3".
                if (index > 0) {
                    // At this point mFileUrls holds only the new names, one per picked photo, so
                    // its size equals the total being uploaded.
                    int size = mFileUrls.size();
                    mProgressDialog.setProgress(index);
                    mProgressDialog.setMessage("总共" + size + "张，正在上传第" + index + "张");
                }
            }

            @Override
            public void onFail() {
                mProgressDialog.dismiss();
                ToastUtil.showToast(mContext, "上传图片失败，请重新上传");
            }
        });
        HttpRequestUtil.reqOOSToken();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar(mFromActive ? "激活成功" : "激活照片补录", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before initView runs because initView touches btnBackToActiveDetail.
        View view = inflater.inflate(R.layout.fragment_activite_photo_reload, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The pick list is reset and the detail is requested again. The reply then rebuilds both grids
     * through refreshView.
     */
    private void initView() {
        mPhotoReloadPaths = new ArrayList<>();
        HttpRequestUtil.reqActiveDetail(mSn);
        if (mFromActive) {
            btnBackToActiveDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMessageEvent(MessageEventBean msg) {
        // The status code is read from the message body, and success is handled per HTTP action.
        int code = HelperUtil.getStatusCode(msg.getMessage());
        if (code == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (msg.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN:
                    mOssService.initOss(msg.getMessage());
                    break;
                case Constants.M_HTTP_ACTION.ACTION_GET_ACTIVE_DETAIL:
                    String json = msg.getMessage();
                    Gson gson = new Gson();
                    // A reply that parses to null leaves the screen unchanged.
                    mDetail = gson.fromJson(json, ActiveDetailBean.class);
                    if (mDetail != null) {
                        refreshView();
                    }
                    break;
                case Constants.M_HTTP_ACTION.ACTION_ADD_ACTIVE_PIC:
                    mProgressDialog.dismiss();
                    // After an activation the screen stays open and reloads, so the user sees the
                    // saved photos. When opened for a later photo supplement, the screen closes
                    // instead.
                    if (mFromActive) {
                        btnUploadPhoto.setText("上传成功");
                        initView();
                    } else {
                        backFragment();
                    }
                    break;
                // Handled after the upload service reports that the files are uploaded. The local
                // cache is cleared, then the new names plus the kept server photos are sent in one
                // request.
                case Constants.M_ACTION.UPLOAD_PHOTO:
                    FileUtil.cleanExternalCache(mContext);
                    mFileUrls.addAll(mPhotoPaths);
                    HttpRequestUtil.addActivePhoto(mSn, mFileUrls);
                    break;
            }
        } else {
            // Every non-200 reply shows the error page and closes dialogs, the upload progress
            // dialog too. Only the codes below also show a toast; 400 and 401 go back to login.
            showErrorPage(true);
            dismissDialog();
            mProgressDialog.dismiss();
            switch (code) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    LogUtil.d("您的网络已经断开:" + msg.getMessage());
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                    ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its selection as a string list under "result". A cancelled pick or an
        // empty result changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                mPhotoReloadPaths.add(path);
                // Paths containing "cache" are also saved to the gallery through PhotoUtil.
                if (path.contains("cache")) {
                    PhotoUtil.saveImageToGallery(mContext, path);
                }
            }
            refreshView();
            // Resets the button label after an earlier successful upload, which set it to "上传成功".
            btnUploadPhoto.setText("上传");
        }
    }


    @OnClick({R.id.btn_upload_photo, R.id.btn_back_to_active_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no new picks, mFileUrls stays empty, so only the kept server photos are sent
            // and nothing is uploaded. Otherwise the compressed new photos go to the upload
            // service along with the names to store them under.
            case R.id.btn_upload_photo:
                initFileUrls();
                if (mFileUrls.size() == 0) {
                    mFileUrls.addAll(mPhotoPaths);
                    HttpRequestUtil.addActivePhoto(mSn, mFileUrls);
                } else {
                    mProgressDialog.setMax(mPhotoReloadPaths.size());
                    mProgressDialog.show();
                    mOssService.upLoadFile(HelperUtil.getCompressPhoto(mPhotoReloadPaths, mContext, 3), mFileUrls);
                }
                break;
            case R.id.btn_back_to_active_detail:
                // backFragment is called four times in a row to leave this screen and the screens
                // stacked before it.
                backFragment();
                backFragment();
                backFragment();
                backFragment();
                break;
        }
    }

    /**
     * Builds one file name per new photo from the "激活" format, the current task id, a 1-based
     * index and the current time in seconds. The third of three photos gets "3" as its index, and
     * all names from one tap share the same timestamp unless a second passes. It depends on
     * MainLogic already holding a task detail.
     */
    private void initFileUrls() {
        if (mFileUrls != null) {
            mFileUrls.clear();
            for (int i = 0; i < mPhotoReloadPaths.size(); i++) {
                mFileUrls.add(String.format(HelperUtil.getFileNameFormat("激活"), MainLogic.getIns().getTaskDetailBean().getTaskId(), "" + (i + 1), (System.currentTimeMillis() / 1000L) + ""));
            }
        }
    }
}
