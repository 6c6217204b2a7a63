/*
 * Collects and submits the completion report for one work order, on a form whose sections depend
 * on the task type read from MainLogic: a plain text-and-photo report, a survey, a pipe acceptance
 * or a project acceptance. onCreate reads the task and requests an OSS token. onCreateView builds
 * the form, starts a one-shot location fix and requests the last saved report, which refreshData
 * writes back into the fields, lists and URL lists. Picked photos, 360 photos and a drawn
 * signature stay as local paths until submit. Then initAllFileUrls names them in one sequence,
 * OssService uploads them in that order, and the upload-done event in onMessageEvent leads to
 * postData.
 */
package com.brivetro.service.fragment.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.adapter.InstaPhotoAdapter;
import com.brivetro.service.adapter.PhotoFileOssAdapter;
import com.brivetro.service.adapter.ProductOrderAdapter;
import com.brivetro.service.adapter.WindOutletAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.InstaPhotoBean;
import com.brivetro.service.bean.LastRegisterInfoBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.bean.PhotoBean;
import com.brivetro.service.bean.WindOutletBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.fragment.helper.SelectProductFragment;
import com.brivetro.service.insta360.InstaSelActivity;
import com.brivetro.service.insta360.SignActivity;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.oss.OssService;
import com.brivetro.service.util.FileUtil;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.PhotoUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fragment serves every task type; initView and refreshData branch on substrings of mTaskType,
 * so the same field can be shown, hidden or filled depending on the branch taken.
 */
public class CompleteTaskFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "taskId";
    private static final String ARG_PARAM2 = "taskType";
    public static final String TAG = "CompleteTaskFragment";
    /**
     * The literal 000 is the int 0, the request code for the multi-image picker; onActivityResult
     * tells it apart from 999 for the 360 picker and 998 (REQUEST_INSTA_CODE - 1) for the
     * signature screen.
     */
    private static final int REQUEST_CODE = 000;
    /**
     * Request code for InstaSelActivity; one less than this value is used for SignActivity, so the
     * two must stay distinct from each other and from REQUEST_CODE.
     */
    private static final int REQUEST_INSTA_CODE = 999;

    public static final int MAXSIZE = 12;

    /**
     * Set only from the arguments built by newInstance; if the fragment is created without
     * arguments it stays null and is still sent in requests and in file names.
     */
    private String mTaskId;
    /**
     * Read in onCreate from the task detail held by MainLogic, not from the arguments, and tested
     * with contains in most places; initView needs it to be non-null.
     */
    private String mTaskType;
    private PhotoFileOssAdapter mPhotoAdapter;
    /**
     * Backing list of the ordinary photo grid, mixing beans restored from the server (OSS path
     * only) with beans picked in this session (local path only); its positions are the adapter
     * positions passed to deletePhoto.
     */
    private ArrayList<PhotoBean> mPhotoPaths;
    private OssService mOssService;
    /**
     * OSS object names of the upload batch built by initAllFileUrls, in the same order as
     * allPaths; its size is the total shown by the progress dialog and by the upload listener.
     */
    private ArrayList<String> mFileUrls = new ArrayList<>();

    /**
     * Image loader handed to the picker configuration in MultiSelect, so the picker draws
     * thumbnails through Glide from a plain path string.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };
    //360  图片路径集合
    private ArrayList<InstaPhotoBean> mInstaPhotoPaths = new ArrayList<>();
    /**
     * Created only in initView's survey and acceptance branch; the 360 add, delete and restore
     * paths all go through it.
     */
    private InstaPhotoAdapter mInstaPhotoAdapter;
    /**
     * Local files of the last upload batch in upload order: compressed photos, then 360 photos,
     * then the signature for acceptance tasks.
     */
    private ArrayList<String> allPaths;
    /**
     * The glass and hole values stay null until a dialog accepts an integer or refreshData
     * restores them, and they are posted as strings, null included.
     */
    private String mGlassWidth = null;
    private String mGlassHeight = null;
    private String mHoleR = null;
    private String mHoleX = null;
    private String mHoleY = null;
    /**
     * Community, house type and house area start as empty strings, unlike the glass, hole and
     * head-count fields that start as null, so an untouched form posts different empty values for
     * the two groups.
     */
    private String mCommunity = "";
    private String mHouseType = "";
    private String mHouseArea = "";
    /**
     * Null until a number is entered or restored; the child count is restored through
     * HelperUtil.notNullString.
     */
    private String mAdultNumber = null;
    private String mChildNumber = null;
    /**
     * Set only when a choice is confirmed or restored; until then postData sends null for the
     * install type.
     */
    private String mInstallType;
    /**
     * The string arrays are loaded once in onCreate, and the dialogs pass the matching index field
     * as the preselected item.
     */
    private String[] mInstallTypes;
    private String[] mGlassTypes;
    private String mOk;
    private String[] mOks;
    private String mGlassType;
    /**
     * Hold only the most recently entered PM2.5 and wind speed from any row; the per-row values
     * live in the WindOutletBean objects.
     */
    private String mPm25Value;
    private String mSpeedValue;
    /**
     * Index 0 of mOks is the answer that opens the install-type and other-config sections, both in
     * the dialog and in refreshData, and checkData then demands an install type.
     */
    private int mOkIndex = 0;
    private int mInstallTypeIndex = 0;
    private int mGlassTypeIndex = 0;
    /**
     * Rows of the wind outlet list for project acceptance; the same list object is given to
     * WindOutletAdapter, so edits here must be followed by notifyDataSetChanged.
     */
    private ArrayList<WindOutletBean> mWindOutletList = new ArrayList<>();
    private WindOutletAdapter mWindOutletAdapter;

    //管路

    private int mPipeIndex = 0;
    /**
     * An empty state is not one of mStateTypes, so postData turns it into index -1 for the pipe,
     * outlet and box fields alike.
     */
    private String mPipeState = "";

    private int mWindOutletIndex = 0;
    private String mWindOutletState = "";

    private int mWindBoxIndex = 0;
    private String mWindBoxState = "";

    private String mNoise = "";
    private int mOnlineControlIndex = 0;
    /**
     * Loaded lazily, either when the online-control dialog opens or when refreshData needs to look
     * up a restored value.
     */
    private String[] mOnlineControlTypes;

    private String mOnlineControlState = "";

    /**
     * One list of states shared by the pipe, outlet and distribution-box dialogs; the server
     * stores the chosen index, so its order must match what was posted before.
     */
    private String[] mStateTypes;
    //360图片上传后的  路径集合
    private List<String> mInstaUrls = new ArrayList<>();
    /**
     * Path of the signature image returned by SignActivity in this session; checkData requires it
     * for acceptance tasks, so a signature restored only as mSignUrl does not pass.
     */
    private String mSignPath = "";
    /**
     * Object name the signature is posted under, either restored from the last report or assigned
     * by initAllFileUrls when a new one is uploaded.
     */
    private String mSignUrl = "";
    /**
     * Created, and handed to MainLogic, only for survey tasks; the product adapter and
     * onHiddenChanged use it.
     */
    private ArrayList<OrderProductBean> mProductBeanArrayList;
    private ProductOrderAdapter mProductOrderAdapter;

    /**
     * The views below are bound in onCreateView and released by unbinder.unbind in onDestroyView;
     * they are only valid between those calls.
     */
    @BindView(R.id.tv_pipe_state)
    TextView mTvPipeState;
    @BindView(R.id.rl_ok)
    RelativeLayout mRlOk;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.rl_install_type)
    RelativeLayout mRlInstallType;
    @BindView(R.id.tv_install_type)
    TextView mTvInstallType;
    @BindView(R.id.rl_glass_width)
    RelativeLayout mRlGlassWidth;
    @BindView(R.id.iv_glass_width)
    ImageView mIvGlassWidth;
    @BindView(R.id.tv_glass_width)
    TextView mTvGlassWidth;
    @BindView(R.id.rl_glass_height)
    RelativeLayout mRlGlassHeight;
    @BindView(R.id.iv_glass_height)
    ImageView mIvGlassHeight;
    @BindView(R.id.tv_glass_height)
    TextView mTvGlassHeight;
    @BindView(R.id.rl_glass_type)
    RelativeLayout mRlGlassType;
    @BindView(R.id.iv_glass_type)
    ImageView mIvGlassType;
    @BindView(R.id.tv_glass_type)
    TextView mTvGlassType;
    @BindView(R.id.rl_hole_r)
    RelativeLayout mRlHoleR;
    @BindView(R.id.iv_hole_r)
    ImageView mIvHoleR;
    @BindView(R.id.tv_hole_r)
    TextView mTvHoleR;
    @BindView(R.id.rl_hole_x)
    RelativeLayout mRlHoleX;
    @BindView(R.id.iv_hole_x)
    ImageView mIvHoleX;
    @BindView(R.id.tv_hole_x)
    TextView mTvHoleX;
    @BindView(R.id.rl_hole_y)
    RelativeLayout mRlHoleY;
    @BindView(R.id.iv_hole_y)
    ImageView mIvHoleY;
    @BindView(R.id.tv_hole_y)
    TextView mTvHoleY;
    @BindView(R.id.rl_community_name)
    RelativeLayout mRlCommunityName;
    @BindView(R.id.iv_community_name)
    ImageView mIvCommunityName;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.rl_house_type)
    RelativeLayout mRlHouseType;
    @BindView(R.id.iv_house_type)
    ImageView mIvHouseType;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.rl_house_area)
    RelativeLayout mRlHouseArea;
    @BindView(R.id.iv_house_area)
    ImageView mIvHouseArea;
    @BindView(R.id.tv_house_area)
    TextView mTvHouseArea;
    @BindView(R.id.rl_adult_number)
    RelativeLayout mRlAdultNumber;
    @BindView(R.id.iv_adult_number)
    ImageView mIvAdultNumber;
    @BindView(R.id.tv_adult_number)
    TextView mTvAdultNumber;
    @BindView(R.id.rl_children_number)
    RelativeLayout mRlChildrenNumber;
    @BindView(R.id.iv_children_number)
    ImageView mIvChildrenNumber;
    @BindView(R.id.tv_children_number)
    TextView mTvChildrenNumber;
    @BindView(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.rv_insta_photos)
    RecyclerView mRvInstaPhotos;
    @BindView(R.id.et_deal_details)
    EditText mEtDealDetails;
    @BindView(R.id.btn_complete_task)
    Button mBtnCompleteTask;
    @BindView(R.id.tv_deal_details_count)
    TextView mTvDealDetailsCount;
    @BindView(R.id.lv_order_products)
    ListView mLvOrderProducts;
    @BindView(R.id.iv_add_product)
    ImageView mIvAddProduct;
    @BindView(R.id.rl_add_product)
    RelativeLayout mRlAddProduct;
    @BindView(R.id.ll_deal_details)
    LinearLayout mLlDealDetails;
    @BindView(R.id.ll_glass_type)
    LinearLayout mLlGlassType;
    @BindView(R.id.ll_hole_type)
    LinearLayout mLlHoleType;
    @BindView(R.id.ll_install_type)
    LinearLayout mLlInStallType;
    @BindView(R.id.ll_other_config)
    LinearLayout mLlOtherConfig;
    @BindView(R.id.ll_gongcheng)
    LinearLayout mLlGongcheng;
    @BindView(R.id.ll_guanlu)
    LinearLayout mLlGuanLu;
    @BindView(R.id.tv_windoutlet)
    TextView mTvWindoutlet;
    @BindView(R.id.tv_wind_box)
    TextView mTvWindBox;
    @BindView(R.id.rv_wind_data)
    RecyclerView mRvWind;
    @BindView(R.id.tv_noise)
    TextView mTvNoise;
    @BindView(R.id.ll_insta_photo)
    LinearLayout mLlInstaPhoto;
    @BindView(R.id.ll_survey)
    LinearLayout mLlSurvey;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.et_check_remark)
    EditText mEtCheckRemark;
    @BindView(R.id.ll_survey_result)
    LinearLayout mLlSurveyResult;
    @BindView(R.id.ll_survey_remark)
    LinearLayout mLlSurveyRemark;
    @BindView(R.id.et_survey_remark)
    EditText mEtSurveyRemark;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_online_control)
    TextView mTvOnlineControl;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Report text sent by postData; whichever text watcher initView attached keeps it current, and
     * refreshData may fill it from the last report first.
     */
    private String mDealDetails = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param taskId taskId.
     * @return A new instance of fragment CompleteTaskFragment.
     */
    public static CompleteTaskFragment newInstance(String taskId) {
        // Only the task id travels in the arguments; the task type is read from MainLogic in
        // onCreate.
        CompleteTaskFragment fragment = new CompleteTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTaskId stays null and the rest of onCreate still runs.
        if (getArguments() != null) {
            mTaskId = getArguments().getString(ARG_PARAM1);
        }
        // mContext is read here, so it must already be set by the time onCreate runs.
        mInstallTypes = mContext.getResources().getStringArray(R.array.install_type);
        mGlassTypes = mContext.getResources().getStringArray(R.array.glass_type);
        mOks = mContext.getResources().getStringArray(R.array.ok);
        mStateTypes = mContext.getResources().getStringArray(R.array.state);
        // The task type must be available from MainLogic before this fragment is created, or the
        // contains checks in initView have nothing to test.
        mTaskType = MainLogic.getIns().getTaskDetailBean().getTaskType();
        setToolBar("填写回单",false,null);
        // The OSS token request starts here, before any view exists, so its reply can arrive
        // before or after onCreateView.
        initData();
    }

    private void initData() {
        mPhotoPaths = new ArrayList<>();
        // One OssService serves every upload batch of this fragment; its listener below reports
        // per-file progress and failure.
        mOssService = new OssService(mContext);
        mOssService.setUploadListener(new OssService.UploadListener() {
            @Override
            public void onLoad(int index, int progress) {
                // Index 0 is not shown. The total is the size of the current batch in
                // mFileUrls.
                if (index > 0) {
                    int size = mFileUrls.size();
                    updateDialog("总共" + size + "张，正在上传第" + index + "张", index, size);
                }
            }

            @Override
            public void onFail() {
                // On failure only the dialog is closed; the names already added to mPhotoUrls and
                // mInstaUrls stay until the next initAllFileUrls takes them out, so a second
                // submit starts a fresh batch.
                ToastUtil.showToast(mContext, "请检查网络情况后重新上传");
                dismissDialog();
            }
        });
        // The reply comes back as ACTION_GET_OOS_TOKEN in onMessageEvent, which passes it to
        // mOssService.initOss.
        HttpRequestUtil.reqOOSToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complete_task, container, false);
        // Binding must come before initView, which reads the bound views to choose and fill the
        // form sections.
        unbinder = ButterKnife.bind(this, view);
        initView();
        addPermission();
        initLocation();
        // Sent last, after initView has created the adapters and lists that refreshData writes
        // into when the reply arrives.
        requestLastData();
        return view;
    }

    private void requestLastData() {
        // The reply is handled as ACTION_GET_REGISTER_INFO in onMessageEvent and parsed by
        // refreshData.
        HttpRequestUtil.requestLastRegisterInfo(mTaskId);
    }

    private void addPermission() {
        // Runtime permissions apply from API 23; earlier versions get these from the manifest, so
        // no request is sent.
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .permission(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA
                    )
                    .send();
        }
    }

    /**
     * The location client lives from onCreateView to onDestroyView; its only result is kept in
     * mAMapLocation for the location commit after completion.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocation mAMapLocation;

    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        //声明定位监听回调接口
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtil.d("定位数据:" + aMapLocation.getAddress());
                // Only the latest fix is kept; it stays null if no fix arrives, and then the
                // location is not committed after completion.
                mAMapLocation = aMapLocation;
            }
        };
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只获取一次定位结果
        mLocationOption.setOnceLocation(true);
        // With the once mode set above, the client returns a single result and prefers the most
        // recent fix over the first one.
        mLocationOption.setOnceLocationLatest(true);
        //需要返回地址信息
        mLocationOption.setNeedAddress(true);
        // Timeout for the network part of the fix, in milliseconds, so 5 seconds.
        mLocationOption.setHttpTimeOut(5000);

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }


    private void initView() {
        // The photo grid shares mPhotoPaths with this fragment; the add cell opens the picker and
        // each delete also updates the upload or URL list.
        mPhotoAdapter = new PhotoFileOssAdapter(mPhotoPaths, getActivity(), new PhotoFileOssAdapter.OnClickItemListener() {
            @Override
            public void addPhoto() {
                MultiSelect();
            }

            @Override
            public void deletePhoto(int position) {
                // A photo picked in this session is still only a local path in needUpPhotoPath,
                // while a restored photo exists only as its OSS URL in mPhotoUrls; removing from
                // the right list keeps it out of both the upload batch and the posted report.
                if (needUpPhotoPath.contains(mPhotoPaths.get(position).getLoaclFilePath())) {

                    needUpPhotoPath.remove(mPhotoPaths.get(position).getLoaclFilePath());
                } else {
                    mPhotoUrls.remove(mPhotoPaths.get(position).getOssFilePath());
                }
                // Removal from the adapter list comes after the lookups above, since they read the
                // bean at the same position.
                mPhotoPaths.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
        mRvPhotos.setAdapter(mPhotoAdapter);
        // Four photos per row in the ordinary photo grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvPhotos.setLayoutManager(manager);
        mRvPhotos.setItemAnimator(new DefaultItemAnimator());

        // Survey, pipe acceptance and project acceptance share the 360 photo section in place of
        // the plain report text; every other task type takes the final else branch.
        if (mTaskType.contains("勘察") || mTaskType.contains("管路验收") || mTaskType.contains("工程验收")) {
            //勘察和验收 拍照改为360
            mLlDealDetails.setVisibility(View.GONE);
            mLlInstaPhoto.setVisibility(View.VISIBLE);
            // Mirrors the photo grid: adding opens InstaSelActivity with code 999, and deleting
            // removes either the pending local path or the restored OSS URL.
            mInstaPhotoAdapter = new InstaPhotoAdapter(mInstaPhotoPaths, getActivity(), new InstaPhotoAdapter.OnClickItemListener() {
                @Override
                public void addPhoto() {
                    startActivityForResult(new Intent(getContext(), InstaSelActivity.class), REQUEST_INSTA_CODE);
                }

                @Override
                public void deletePhoto(int position) {
                    // Each 360 bean carries a local file path when picked here or only an OSS path
                    // when restored, which decides the list it is removed from.
                    if (needUpInstaPath.contains(mInstaPhotoPaths.get(position).getFilePath())) {
                        needUpInstaPath.remove(mInstaPhotoPaths.get(position).getFilePath());
                    } else {
                        mInstaUrls.remove(mInstaPhotoPaths.get(position).getOssPath());
                    }
                    mInstaPhotoPaths.remove(position);
                    mInstaPhotoAdapter.notifyDataSetChanged();
                }
            });
            mRvInstaPhotos.setAdapter(mInstaPhotoAdapter);
            // Two 360 photos per row.
            GridLayoutManager instaManager = new GridLayoutManager(getActivity(), 2);
            mRvInstaPhotos.setLayoutManager(instaManager);
            mRvInstaPhotos.setItemAnimator(new DefaultItemAnimator());
            // The survey branch also sets up the proposed-product list; the acceptance branch
            // below sets up the signature and the checks.
            if (mTaskType.contains("勘察")) {
                mLlSurvey.setVisibility(View.VISIBLE);
                mLlCheck.setVisibility(View.GONE);
                mProductBeanArrayList = new ArrayList<>();
                // The list is handed to MainLogic by reference, and onHiddenChanged refreshes the
                // adapter when this fragment is shown again after the product screen.
                MainLogic.getIns().setOrderProductList(mProductBeanArrayList);
                mProductOrderAdapter = new ProductOrderAdapter(mContext, mProductBeanArrayList);
                mLvOrderProducts.setAdapter(mProductOrderAdapter);
                // A ListView inside the scrolling form needs an explicit height, so this is called
                // again after every change to the product list.
                HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                // For surveys the remark box is the report text posted as dealDetails.
                mEtSurveyRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            mDealDetails = s.toString();
                        }
                    }
                });
            } else {
                // Acceptance tasks show the signature view, and checkData refuses to submit them
                // without one.
                mLlSign.setVisibility(View.VISIBLE);
                mLlSurvey.setVisibility(View.GONE);
                mLlCheck.setVisibility(View.VISIBLE);
                // For acceptance tasks the check remark is the report text posted as dealDetails.
                mEtCheckRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            mDealDetails = s.toString();
                        }

                    }
                });
                // A task type containing the pipe acceptance text gets the pipe, outlet and box
                // state rows; any other acceptance reaching here gets the project acceptance rows.
                if (mTaskType.contains("管路验收")) {
                    //管路验收 显示 管道、风口、分风箱三项
                    mLlGuanLu.setVisibility(View.VISIBLE);
                    mLlGongcheng.setVisibility(View.GONE);
                } else {
                    //工程验收 显示 噪声、联网控制、风口数据
                    mLlGuanLu.setVisibility(View.GONE);
                    mLlGongcheng.setVisibility(View.VISIBLE);
                    // The wind outlet rows exist only for project acceptance; btn_add_windoutlet
                    // adds empty rows and the adapter reports clicks on PM2.5, wind speed and
                    // delete.
                    mWindOutletAdapter = new WindOutletAdapter(mContext, mWindOutletList,
                            new WindOutletAdapter.OnClickItemListener() {
                                @Override
                                public void onPm25Click(TextView mTvPm25, int positon) {
                                    // The value is parsed only to check that it is a whole number
                                    // and is stored as the typed string; "35" is kept, "35.5"
                                    // shows a toast and leaves the row unchanged.
                                    final EditText etPm25 = new EditText(mContext);
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("请输入PM2.5")
                                            .setView(etPm25)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String valuePm25 = etPm25.getText().toString();
                                                    if (!StringUtils.isEmpty(valuePm25)) {
                                                        try {
                                                            Integer.parseInt(valuePm25);
                                                            mPm25Value=valuePm25;
                                                            // The row bean is updated as well as the label,
                                                            // because postData sends mWindOutletList, not the
                                                            // labels.
                                                            mWindOutletList.get(positon).setPm25(valuePm25);
                                                            mTvPm25.setText(valuePm25);
                                                        } catch (Exception e) {
                                                            ToastUtil.showToast(mContext, "请填写纯数字！");
                                                        }
                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消", null).show();
                                }

                                @Override
                                public void deleteItem(final int position) {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("删除提示")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mWindOutletList.remove(position);
                                                    mWindOutletAdapter.notifyDataSetChanged();
                                                }
                                            }).setNegativeButton("取消", null).show();
                                }

                                @Override
                                public void onSpeedClick(final TextView mTvWindSpeed, final int positon) {
                                    // Same rule as PM2.5: only strings that Integer.parseInt
                                    // accepts are stored on the row, and empty input is ignored
                                    // without a message.
                                    final EditText etSpeed = new EditText(mContext);
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("请输入风速")
                                            .setView(etSpeed)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String valueSpeed = etSpeed.getText().toString();
                                                    if (!StringUtils.isEmpty(valueSpeed)) {
                                                        try {
                                                            Integer.parseInt(valueSpeed);
                                                            mSpeedValue = valueSpeed;
                                                            mTvWindSpeed.setText(valueSpeed);
                                                            mWindOutletList.get(positon).setWindSpeed(valueSpeed);
                                                        } catch (Exception e) {
                                                            ToastUtil.showToast(mContext, "请填写纯数字！");
                                                        }
                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消", null).show();
                                }
                            }
                    );
                    // A vertical list of wind outlet rows.
                    mRvWind.setLayoutManager(new LinearLayoutManager(mContext));
                    mRvWind.setAdapter(mWindOutletAdapter);
                    mRvWind.setItemAnimator(new DefaultItemAnimator());
                }

            }
        } else {
            // Ordinary tasks keep the plain report text and photo grid and hide the 360, survey
            // and check sections.
            mLlDealDetails.setVisibility(View.VISIBLE);
            mLlInstaPhoto.setVisibility(View.GONE);
            mLlSurvey.setVisibility(View.GONE);
            mLlCheck.setVisibility(View.GONE);
            //回单 填写信息  拍照照旧
            mEtDealDetails.addTextChangedListener(new TextWatcher() {
                // State kept between the watcher's callbacks to enforce the 100-character limit.
                private CharSequence temp;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // mDealDetails takes the text before trimming, and the watcher runs again
                    // after setText below with the trimmed text.
                    mDealDetails = s.toString();
                    // The counter shows the current length against the 100 limit, for example
                    // "87/100".
                    mTvDealDetailsCount.setText(s.length() + "/" + 100);
                    selectionStart = mEtDealDetails.getSelectionStart();
                    selectionEnd = mEtDealDetails.getSelectionEnd();
                    // Over the limit, the overflow is cut just before the cursor: with 103
                    // characters and the cursor at 103, delete(100, 103) removes the last three.
                    if (temp.length() > 100) {
                        ToastUtil.showToast(mContext, "字数超过限制！");
                        s.delete(selectionStart - (temp.length() - 100), selectionEnd);

                        int tempSelection = selectionEnd;
                        // setText resets the cursor, so the saved end position is restored
                        // afterwards.
                        mEtDealDetails.setText(s);
                        mEtDealDetails.setSelection(tempSelection);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields above must not be touched after this.
        unbinder.unbind();
        // The location client that initLocation starts with the view is stopped and released with it.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @OnClick(R.id.btn_complete_task)
    public void onClick() {
        // checkData shows its own toast and highlight, so nothing happens here when it fails.
        if (checkData()) {
            new AlertDialog.Builder(mContext)
                    .setTitle("结单")
                    .setMessage("        结单后将无法再次进行编辑，在客户认可后进行此操作。")
                    .setIcon(R.drawable.ic_thumb_up_blue_24dp)
                    .setPositiveButton("确定结单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Names must be assigned before the branch, since both needUpPhoto's
                            // outcome and postData depend on mPhotoUrls, mInstaUrls and mSignUrl
                            // being current.
                            initAllFileUrls();
                            // Nothing to upload means the report is posted at once; otherwise
                            // postData waits for the UPLOAD_PHOTO event.
                            if (!needUpPhoto()) {
                                showDialog("正在结单...");
                                postData();
                            } else {
                                // The dialog's maximum is the batch size, signature included; for
                                // 3 photos, 2 360 photos and a signature it is 6.
                                showProgressDialog("照片上传进度", mFileUrls.size());
                                // Only the ordinary photos are compressed; the 360 photos and the
                                // signature are uploaded as they are.
                                ArrayList<String> compressPhotoList = HelperUtil.getCompressPhoto(needUpPhotoPath, mContext, 3);
                                allPaths = initFilePath(compressPhotoList);
                                // OssService pairs allPaths with mFileUrls by position, so the
                                // order built by initFilePath must match the naming order of
                                // initAllFileUrls.
                                mOssService.upLoadFile(allPaths, mFileUrls);
                            }
                        }
                    }).setNegativeButton("暂不结单", null).show();
        }
    }

    private boolean needUpPhoto() {
        // For pipe and project acceptance this is true whatever was picked, because the signature
        // must go up with every batch.
        return (needUpPhotoPath != null && needUpPhotoPath.size() > 0) ||
                (needUpInstaPath != null && needUpInstaPath.size() > 0)
                || mTaskType.contains("管路验收") || mTaskType.contains("工程验收");
    }

    /**
     * Posts the completion report. The pipe, outlet and box indices are found again from the
     * chosen state text. A state left empty is not in mStateTypes, so indexOf returns -1 for it.
     */
    private void postData() {
        //通过名字获取角标
        mPipeIndex = Arrays.asList(mStateTypes).indexOf(mPipeState);
        // For example, if mWindOutletState holds the second entry of mStateTypes, its index is 1.
        mWindOutletIndex = Arrays.asList(mStateTypes).indexOf(mWindOutletState);
        mWindBoxIndex = Arrays.asList(mStateTypes).indexOf(mWindBoxState);
        // The report text is mDealDetails, which the form's text watchers keep. mPhotoUrls and mInstaUrls
        // must already hold both the restored URLs and the names assigned in initAllFileUrls.
        String jsonData = HttpRequestUtil.getJsonData(mTaskType, mTaskId, mDealDetails,
                mPhotoUrls, mInstaUrls, mOkIndex, mInstallType, mGlassType, mGlassWidth, mGlassHeight,
                mHoleR, mHoleX, mHoleY, mCommunity, mHouseType, mHouseArea, mAdultNumber, mChildNumber, mProductBeanArrayList,
                mPipeIndex, mWindOutletIndex, mWindBoxIndex, mSignUrl, mNoise, mOnlineControlState, mWindOutletList);
        // The whole JSON body is written to the log before sending.
        Log.i("debug_user", "postData: " + jsonData);
        // The reply arrives as ACTION_COMPLETE_TASK on success, or as one of the error status
        // codes in onMessageEvent.
        HttpRequestUtil.reqCompleteTask(jsonData);
    }

    /**
     * Returns false after showing a toast for the first missing item; the two acceptance types
     * only need a signature drawn in this session.
     */
    private boolean checkData() {
        //勘察 如果可以安装，必须填写安装类型；验收必须业主签字
        if (mTaskType.equals("勘察")) {
            // The survey check only runs when the task type equals the survey text exactly, while
            // initView and refreshData use contains.
            if (StringUtils.isEmpty(mTvOk.getText())) {
                ToastUtil.showToast(mContext, "请填写能否安装！");
                mRlOk.setBackgroundResource(R.drawable.sel_item_pressed_red);
                return false;
            } else if (mOkIndex == 0 && StringUtils.isEmpty(mTvInstallType.getText())) {
                ToastUtil.showToast(mContext, "请填写安装类型！");
                mRlInstallType.setBackgroundResource(R.drawable.sel_item_pressed_red);
                return false;
            }
        } else if (mTaskType.contains("管路验收") || mTaskType.contains("工程验收")) {
            if (TextUtils.isEmpty(mSignPath)) {
                ToastUtil.showToast(mContext, "请业主签字！");
                return false;
            }

        }
        return true;
    }

    private ArrayList<String> initFilePath(ArrayList<String> compressPhotoPathList) {
        // The order here must match initAllFileUrls: compressed photos first, then 360 photos,
        // then the signature.
        ArrayList<String> allPathList = new ArrayList<>();
        allPathList.addAll(compressPhotoPathList);
        allPathList.addAll(needUpInstaPath);
        if (mTaskType.contains("管路验收") || mTaskType.contains("工程验收")) {
            // The signature is only added for acceptance tasks, matching the extra name
            // initAllFileUrls assigns to those tasks.
            allPathList.add(mSignPath);
        }
        return allPathList;
    }

    /**
     * Local paths picked in this session and not yet uploaded; deletes remove from them, and
     * initAllFileUrls numbers them.
     */
    private ArrayList<String> needUpPhotoPath = new ArrayList<>();
    private ArrayList<String> needUpInstaPath = new ArrayList<>();

    /**
     * Assigns an OSS object name to every file in this upload batch, numbered across all kinds in
     * one sequence. For example, 3 picked photos and 2 360 photos on a pipe acceptance give
     * numbers 1–3 for the photos, 4–5 for the 360 photos and 6 for the signature. The format comes
     * from the task type and is filled with the task id, the number and the current time in whole
     * seconds. The names of an earlier batch are taken out of mPhotoUrls and mInstaUrls and
     * mFileUrls is cleared, then the photo and 360 names are appended to mPhotoUrls and
     * mInstaUrls after any URLs already restored from the server.
     */
    private void initAllFileUrls() {
        // Without this step, a second submit after a failed upload would post the first batch's
        // names next to the new ones.
        mPhotoUrls.removeAll(mFileUrls);
        mInstaUrls.removeAll(mFileUrls);
        mFileUrls.clear();
        // Photo names take the numbers 1 to n, one per pending photo, and are appended to
        // mPhotoUrls in the same order.
        for (int i = 0; i < needUpPhotoPath.size(); i++) {
            mFileUrls.add(String.format(HelperUtil.getFileNameFormat(MainLogic.getIns().getTaskDetailBean().getTaskType()),
                    mTaskId, i + 1 + "", System.currentTimeMillis() / 1000 + ""));
            mPhotoUrls.add(mFileUrls.get(i));
        }
        // The loop index continues from the photo count, so with 3 photos the first 360 photo gets
        // number 4 and mFileUrls.get(3).
        for (int i = needUpPhotoPath.size(); i < needUpInstaPath.size() + needUpPhotoPath.size(); i++) {
            mFileUrls.add(String.format(HelperUtil.getFileNameFormat(MainLogic.getIns().getTaskDetailBean().getTaskType()),
                    mTaskId, i + 1 + "", System.currentTimeMillis() / 1000 + ""));
            mInstaUrls.add(mFileUrls.get(i));
        }
        if (mTaskType.contains("管路验收") || mTaskType.contains("工程验收")) {
            String signFileUrl = String.format(HelperUtil.getFileNameFormat(MainLogic.getIns().getTaskDetailBean().getTaskType()),
                    mTaskId, mFileUrls.size() + 1 + "", System.currentTimeMillis() / 1000 + "");
            mFileUrls.add(signFileUrl);
            // The signature name goes to mSignUrl, not to the photo lists, and replaces any
            // signature name restored from the last report.
            mSignUrl = signFileUrl;
        }

    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // The status code is read from the message body, and only a success code reaches the
        // action switch below.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_REGISTER_INFO:
                    // 上次回单信息
                    refreshData(event.getMessage());
                    break;
                // The OSS client is set up from the token reply; an upload started earlier has no
                // token yet.
                case Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN:
                    // OSS token
                    mOssService.initOss(event.getMessage());
                    break;
                case Constants.M_HTTP_ACTION.ACTION_COMPLETE_TASK:
                    // 结单成功
                    dismissDialog();
                    // The local signature file is no longer needed once the report is accepted, so
                    // it is deleted.
                    File signFile = new File(mSignPath);
                    if (signFile.exists()) {
                        signFile.delete();
                    }
                    showDialog("工单完成，正在跳转主页面...");
                    // The delayed task only reads mAMapLocation and calls HttpRequestUtil, so it
                    // can still run 1000 ms later after backToMain has left this screen; with no
                    // fix, nothing is sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAMapLocation != null) {
                                HttpRequestUtil.reqCommitLocation("", HelperUtil.getLocation(mAMapLocation));
                            }
                        }
                    }, 1000);
                    dismissDialog();
                    backToMain();

                    break;
                // A proposed product row asks for its own removal through this event, with its
                // position in a JSON message.
                case Constants.M_ACTION.DELETE_ITEM:
                    // 删除拟选产品
                    try {
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        // optInt returns 0 when "position" is missing, so such a message removes
                        // the first product.
                        int position = jsonObject.optInt("position");
                        mProductBeanArrayList.remove(position);
                        mProductOrderAdapter.notifyDataSetChanged();
                        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent when the whole batch has uploaded; the external cache with the compressed
                // copies is cleared before the report is posted.
                case Constants.M_ACTION.UPLOAD_PHOTO:
                    // 照片上传完成
                    FileUtil.cleanExternalCache(mContext);
                    dismissDialog();
                    showDialog("正在结单...");
                    postData();
                    break;

            }

        } else {
            // Any error first closes the progress or waiting dialog; codes not listed below do
            // nothing more.
            dismissDialog();
            switch (statusCode) {
                // The task is gone or returned, so the form is left for the main screen.
                case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                    ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                    backToMain();
                    break;
                case Constants.M_STATUS_CODE.ERROR_CANT_ACCEPT_TASK:
                    ToastUtil.showToast(mContext, "工单已经转单,不可重复结单");
                    backToMain();
                    break;

                // Both session errors lead to the login screen.
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                // This code is handled like a completed task: the same message, the location
                // commit and the return to the main screen.
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    showDialog("工单完成，正在跳转主页面...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAMapLocation != null) {
                                HttpRequestUtil.reqCommitLocation("", HelperUtil.getLocation(mAMapLocation));
                            }
                        }
                    }, 1000);
                    backToMain();
                    dismissDialog();

                    break;
            }
        }
    }

    /**
     * OSS URLs of every ordinary photo to post: those restored by refreshData, then the names
     * assigned by initAllFileUrls.
     */
    private List<String> mPhotoUrls = new ArrayList<>();

    /**
     * Writes the last saved report back into the form; which parts are restored depends on the
     * task type, and the info block is used only when present.
     */
    private void refreshData(String message) {
        Log.i("debug_user", "refreshData: " + message);
        Gson gson = new Gson();
        // Expects a body with a data object; the status was already checked in onMessageEvent.
        LastRegisterInfoBean lastRegisterInfoBean = gson.fromJson(message, LastRegisterInfoBean.class);
        LastRegisterInfoBean.DataBean data = lastRegisterInfoBean.getData();
        // An empty saved text does not overwrite what the watchers already hold.
        if (data.getDealDetails() != null && data.getDealDetails().length() > 0) {
            mDealDetails = data.getDealDetails();
        }
        // Restored photos replace the grid but are appended to mPhotoUrls, so the URL list and the
        // grid match only while both start empty.
        if (data.getDealPictures() != null && data.getDealPictures().size() > 0) {
            mPhotoPaths.clear();
            for (int i = 0; i < data.getDealPictures().size(); i++) {
                PhotoBean photoBean = new PhotoBean();
                String oss_url = data.getDealPictures().get(i);
                photoBean.setOssFilePath(oss_url);
                // Each restored URL is recorded in mPhotoUrls so it is posted again, while its
                // bean carries only the OSS path, which deletePhoto relies on.
                mPhotoUrls.add(oss_url);
                mPhotoPaths.add(photoBean);
            }
            mPhotoAdapter.notifyDataSetChanged();

        }
        // Without an info block the text goes to the plain report box; with one it goes to the
        // survey or check remark below.
        if (data.getInfo() == null) {
            mEtDealDetails.setText(mDealDetails);
        } else {
            LastRegisterInfoBean.DataBean.InfoBean info = data.getInfo();
            //回填360照片
            List<String> dealPanoramicPictures = info.getDealPanoramicPictures();
            // The 360 adapter exists only for the survey and acceptance branch set up in initView.
            if (dealPanoramicPictures != null && dealPanoramicPictures.size() > 0) {
                mInstaPhotoPaths.clear();
                for (int i = 0; i < dealPanoramicPictures.size(); i++) {
                    InstaPhotoBean photoBean = new InstaPhotoBean();
                    String oss_url = dealPanoramicPictures.get(i);
                    photoBean.setOssPath(oss_url);
                    mInstaUrls.add(oss_url);
                    mInstaPhotoPaths.add(photoBean);
                }
                mInstaPhotoAdapter.notifyDataSetChanged();
            }
            if (mTaskType.contains("勘察")) {
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtSurveyRemark.setText(mDealDetails);

                }
                // canInstall is stored as the index into mOks, so "0" selects the first answer and
                // opens the install sections below.
                mOkIndex = Integer.valueOf(info.getCanInstall());
                mTvOk.setText(mOks[mOkIndex]);
                if (mOkIndex == 0) {
                    mLlInStallType.setVisibility(View.VISIBLE);
                    mLlOtherConfig.setVisibility(View.VISIBLE);
                    String installMethod = info.getInstallMethod();
                    // "玻璃安装" is install-type index 0, the index for which the install-type
                    // dialog shows the glass and hole sections.
                    if ("玻璃安装".equals(installMethod)) {
                        mTvInstallType.setText(installMethod);
                        mLlGlassType.setVisibility(View.VISIBLE);
                        mLlHoleType.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(info.getBoreDiameter())) {
                            mHoleR = info.getBoreDiameter();
                            mTvHoleR.setText(mHoleR);
                        }
                        if (!TextUtils.isEmpty(info.getBoreMaiginTop())) {
                            mHoleY = info.getBoreMaiginTop();
                            mTvHoleY.setText(mHoleY);
                        }
                        if (!TextUtils.isEmpty(info.getBoreMaiginLeft())) {
                            mHoleX = info.getBoreMaiginLeft();
                            mTvHoleX.setText(mHoleX);
                        }
                        if (!TextUtils.isEmpty(info.getGlassType())) {
                            mGlassType = info.getGlassType();
                            mTvGlassType.setText(mGlassType);
                            // The stored index follows the restored glass type, so the dialog
                            // opens on it; an unknown name keeps the previous index.
                            int i = Arrays.asList(mGlassTypes).indexOf(info.getGlassType());
                            if (i != -1) {
                                mGlassTypeIndex = i;
                            }
                        }
                        if (!TextUtils.isEmpty(info.getGlassHeight())) {
                            mGlassHeight = info.getGlassHeight();
                            mTvGlassHeight.setText(mGlassHeight);
                        }
                        if (!TextUtils.isEmpty(info.getGlassWidth())) {
                            mGlassWidth = info.getGlassWidth();
                            mTvGlassWidth.setText(mGlassWidth);
                        }
                    } else {
                        mLlGlassType.setVisibility(View.GONE);
                        mLlHoleType.setVisibility(View.GONE);
                    }

                    // An unknown install method gives index -1 from indexOf, which then becomes
                    // the dialog's preselected item.
                    if (!TextUtils.isEmpty(installMethod)) {
                        mInstallType = installMethod;
                        mInstallTypeIndex = Arrays.asList(mInstallTypes).indexOf(installMethod);
                        mTvInstallType.setText(installMethod);
                    }
                    if (!TextUtils.isEmpty(info.getCommunity())) {
                        mCommunity = info.getCommunity();
                        mTvCommunityName.setText(mCommunity);
                    }
                    if (!TextUtils.isEmpty(info.getHouseType())) {
                        mHouseType = info.getHouseType();
                        mTvHouseType.setText(mHouseType);
                    }
                    if (!TextUtils.isEmpty(info.getHouseArea())) {
                        mHouseArea = info.getHouseArea();
                        mTvHouseArea.setText(mHouseArea);
                    }
                    if (!TextUtils.isEmpty(info.getAdultNum())) {
                        mAdultNumber = info.getAdultNum();
                        mTvAdultNumber.setText(mAdultNumber);
                    }
                    if (!TextUtils.isEmpty(info.getKidNum())) {
                        // The child count is wrapped in a string and passed through notNullString
                        // before it is shown.
                        mChildNumber = HelperUtil.notNullString("" + info.getKidNum());
                        mTvChildrenNumber.setText(mChildNumber);
                    }
                    //回填  拟选产品
                    if (info.getRecommendProducts() != null && info.getRecommendProducts().size() > 0) {
                        // Restored products replace the list contents in place, keeping the list
                        // object shared with MainLogic and the adapter.
                        mProductBeanArrayList.clear();
                        mProductBeanArrayList.addAll(info.getRecommendProducts());
                        mProductOrderAdapter.notifyDataSetChanged();
                        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                    }

                } else {
                    // Any answer other than the first hides the install and other-config sections.
                    mLlInStallType.setVisibility(View.GONE);
                    mLlOtherConfig.setVisibility(View.GONE);
                }
            } else if (mTaskType.contains("管路验收")) {
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtCheckRemark.setText(mDealDetails);

                }
                //回填 签字照片
                mSignUrl = info.getSign();
                // The empty check runs first, so Integer.valueOf is not given an empty string; a
                // non-numeric value still throws NumberFormatException.
                if (!TextUtils.isEmpty(info.getPipe()) && Integer.valueOf(info.getPipe()) >= 0) {
                    // The pipe, outlet and box values are stored as indices into mStateTypes; a
                    // state left unset was posted as a negative index and stays unset.
                    mPipeIndex = Integer.valueOf(info.getPipe());
                    mPipeState = mStateTypes[mPipeIndex];
                    mTvPipeState.setText(mPipeState);
                }
                if (!TextUtils.isEmpty(info.getWindOutlet()) && Integer.valueOf(info.getWindOutlet()) >= 0) {
                    mWindOutletIndex = Integer.valueOf(info.getWindOutlet());
                    mWindOutletState = mStateTypes[mWindOutletIndex];
                    mTvWindoutlet.setText(mWindOutletState);
                }
                if (!TextUtils.isEmpty(info.getDraughtDistributingBox())
                        && Integer.valueOf(info.getDraughtDistributingBox()) >= 0) {
                    mWindBoxIndex = Integer.valueOf(info.getDraughtDistributingBox());
                    mWindBoxState = mStateTypes[mWindBoxIndex];
                    mTvWindBox.setText(mWindBoxState);
                }

            } else if (mTaskType.contains("工程验收")) {
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtCheckRemark.setText(mDealDetails);
                }
                //回填 签字照片
                mSignUrl = info.getSign();

                // Noise is restored as text and is not checked as a number here.
                if (!TextUtils.isEmpty(info.getNoise())) {
                    mNoise = info.getNoise();
                    mTvNoise.setText(mNoise);
                }
                if (!TextUtils.isEmpty(info.getOnlineControl())) {
                    mOnlineControlState = HelperUtil.notNullString(info.getOnlineControl());
                    mTvOnlineControl.setText(mOnlineControlState);
                    // The array may still be unloaded if the online-control dialog was never
                    // opened.
                    if (mOnlineControlTypes == null) {
                        mOnlineControlTypes = mContext.getResources().getStringArray(R.array.online_control);
                    }
                    // The index follows the restored text so the dialog preselects it; a value not
                    // in the array keeps the old index.
                    int innerOnlineState = Arrays.asList(mOnlineControlTypes).indexOf(mOnlineControlState);
                    if (innerOnlineState != -1) {
                        mOnlineControlIndex = innerOnlineState;
                    }
                }
                //回填 条目
                if (info.getWindOutletData() != null && info.getWindOutletData().size() > 0) {
                    // Restored rows replace the list in place, so the adapter keeps the same list
                    // object.
                    mWindOutletList.clear();
                    mWindOutletList.addAll(info.getWindOutletData());
                    mWindOutletAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void MultiSelect() {
        // The picker allows many choices with the camera, up to 100 per pick, and remembers
        // nothing between opens, so each result is added on top of what is in the grid.
        ImgSelConfig config = new ImgSelConfig.Builder(mContext, loader)
                // 是否多选
                .multiSelect(true)
                .rememberSelected(false)
                .title("请选择安装照片")
                .maxNum(100)
                .needCamera(true)
                .statusBarColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .build();
        // The chosen paths come back in onActivityResult under REQUEST_CODE as the "result" string
        // list.
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    private void refreshView() {
        mPhotoAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择照片
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null) {
            // Each picked path is queued for upload and added to the grid as a local-only bean.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLoaclFilePath(path);
                needUpPhotoPath.add(path);
                mPhotoPaths.add(photoBean);
                // Paths whose text contains "cache" are also passed to
                // PhotoUtil.saveImageToGallery; the grid keeps the original path.
                if (path.contains("cache")) {
                    PhotoUtil.saveImageToGallery(mContext, path);
                }
            }
            refreshView();
        } else if (requestCode == REQUEST_INSTA_CODE && resultCode == Activity.RESULT_OK
                && data != null) {
            //把新的360照片路径  添加上
            ArrayList<InstaPhotoBean> resultList = (ArrayList<InstaPhotoBean>) data.getSerializableExtra("result");
            // The 360 picker returns full beans, and their file paths are queued for upload in the
            // order received.
            for (InstaPhotoBean instaPhotoBaen : resultList) {
                needUpInstaPath.add(instaPhotoBaen.getFilePath());
                mInstaPhotoPaths.add(instaPhotoBaen);
            }
            mInstaPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_INSTA_CODE - 1 && resultCode == Activity.RESULT_OK
                && data != null) {
            //签字
            String signPath = data.getStringExtra("sign");
            // A signature drawn earlier in this session is deleted before the new path replaces
            // it; on the first signature mSignPath is empty, so the file does not exist and
            // nothing is deleted.
            File signFile = new File(mSignPath);
            if (signFile.exists()) {
                signFile.delete();
            }
            mSignPath = signPath;
            // The new signature is shown at once from its local path; it is uploaded only on
            // submit.
            Glide.with(mContext)
                    .load(mSignPath)
                    .into(mIvSign);

        }
    }


    @OnClick({R.id.rl_ok, R.id.rl_install_type, R.id.rl_glass_width, R.id.rl_glass_height, R.id.rl_glass_type, R.id.rl_hole_r, R.id.rl_hole_x, R.id.rl_hole_y,
            R.id.rl_community_name, R.id.rl_house_type, R.id.rl_house_area, R.id.rl_adult_number, R.id.rl_children_number, R.id.rl_add_product,
            R.id.rl_pipe_state, R.id.rl_windoutlet, R.id.rl_wind_box, R.id.rl_noise, R.id.btn_add_windoutlet, R.id.iv_sign, R.id.rl_online_control})
    public void onViewClicked(View view) {
        // Every handled view id opens a dialog, jumps to another screen or edits a list; ids not
        // listed do nothing.
        switch (view.getId()) {
            case R.id.rl_ok:
                mRlOk.setBackgroundResource(R.drawable.sel_item_pressed);
                // Taps in the list change mOkIndex at once, even if the dialog is then cancelled,
                // so the next open preselects the last tap; the label and sections change only on
                // confirm.
                new AlertDialog.Builder(mContext).setTitle("是否可以安装")
                        .setSingleChoiceItems(mOks, mOkIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOk = mOks[which];
                                mOkIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOk = mOks[mOkIndex];
                                mTvOk.setText(mOk);
                                // Index 0 shows the install-type and other-config sections,
                                // matching the rule in checkData and refreshData.
                                if (mOkIndex == 0) {
                                    mLlInStallType.setVisibility(View.VISIBLE);
                                    mLlOtherConfig.setVisibility(View.VISIBLE);
                                } else {
                                    mLlInStallType.setVisibility(View.GONE);
                                    mLlOtherConfig.setVisibility(View.GONE);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_install_type:
                new AlertDialog.Builder(mContext).setTitle("请选择安装方式")
                        .setSingleChoiceItems(mInstallTypes, mInstallTypeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mInstallType = mInstallTypes[which];
                                mInstallTypeIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mInstallType = mInstallTypes[mInstallTypeIndex];
                                mTvInstallType.setText(mInstallType);
                                // Index 0 opens the glass and hole sections; any other install
                                // type hides them but keeps their values.
                                if (mInstallTypeIndex == 0) {
                                    mLlGlassType.setVisibility(View.VISIBLE);
                                    mLlHoleType.setVisibility(View.VISIBLE);
                                } else {
                                    mLlGlassType.setVisibility(View.GONE);
                                    mLlHoleType.setVisibility(View.GONE);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_glass_width:
                // Each numeric field uses the same rule: empty input is ignored, a value
                // Integer.parseInt rejects shows a toast, and a valid one is stored as the typed
                // string.
                final EditText etGlassWidth = new EditText(mContext);
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入玻璃宽度")
                        .setView(etGlassWidth)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String GlassWidth = etGlassWidth.getText().toString();
                                if (!StringUtils.isEmpty(GlassWidth)) {
                                    try {
                                        Integer.parseInt(GlassWidth);
                                        mGlassWidth = GlassWidth;
                                        mTvGlassWidth.setText(GlassWidth);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_glass_height:
                final EditText etGlassHeight = new EditText(mContext);
                new AlertDialog.Builder(mContext)
                        .setTitle("请输入玻璃宽度")
                        .setView(etGlassHeight)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String GlassHeight = etGlassHeight.getText().toString();
                                if (!StringUtils.isEmpty(GlassHeight)) {
                                    try {
                                        Integer.parseInt(GlassHeight);
                                        mGlassHeight = GlassHeight;
                                        mTvGlassHeight.setText(GlassHeight);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_glass_type:
                // The highlight set by a failed check is reset to the normal background when the
                // row is opened.
                mRlGlassType.setBackgroundResource(R.drawable.sel_item_pressed);
                new AlertDialog.Builder(mContext).setTitle("请选择玻璃类型")
                        .setSingleChoiceItems(mGlassTypes, mGlassTypeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mGlassType = mGlassTypes[which];
                                mGlassTypeIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mGlassType = mGlassTypes[mGlassTypeIndex];
                                mTvGlassType.setText(mGlassType);
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_hole_r:
                final EditText etHoleR = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入打孔半径").setView(etHoleR)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String HoleR = etHoleR.getText().toString();
                                if (!StringUtils.isEmpty(HoleR)) {
                                    try {
                                        Integer.parseInt(HoleR);
                                        mHoleR = HoleR;
                                        mTvHoleR.setText(HoleR);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_hole_x:
                final EditText etHoleX = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入打孔左边距").setView(etHoleX)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String HoleX = etHoleX.getText().toString();
                                if (!StringUtils.isEmpty(HoleX)) {
                                    try {
                                        Integer.parseInt(HoleX);
                                        mHoleX = HoleX;
                                        mTvHoleX.setText(HoleX);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_hole_y:
                final EditText etHoleY = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入打孔上边距").setView(etHoleY)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String HoleY = etHoleY.getText().toString();
                                if (!StringUtils.isEmpty(HoleY)) {
                                    try {
                                        Integer.parseInt(HoleY);
                                        mHoleY = HoleY;
                                        mTvHoleY.setText(HoleY);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_community_name:
                final EditText etCommunity = new EditText(mContext);
                // Community and house type are free text, so only empty input is ignored.
                new AlertDialog.Builder(mContext).setView(etCommunity)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String communityName = etCommunity.getText().toString();
                                if (!StringUtils.isEmpty(communityName)) {
                                    mCommunity = communityName;
                                    mTvCommunityName.setText(communityName);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_house_type:
                final EditText etHouseType = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etHouseType)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String houseType = etHouseType.getText().toString();
                                if (!StringUtils.isEmpty(houseType)) {
                                    mHouseType = houseType;
                                    mTvHouseType.setText(houseType);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_house_area:
                final EditText etHouseArea = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etHouseArea)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String houseArea = etHouseArea.getText().toString();
                                if (!StringUtils.isEmpty(houseArea)) {
                                    try {
                                        Integer.parseInt(houseArea);
                                        mHouseArea = houseArea;
                                        mTvHouseArea.setText(houseArea);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_adult_number:
                final EditText etAdultNum = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etAdultNum)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String adultNum = etAdultNum.getText().toString();
                                if (!StringUtils.isEmpty(adultNum)) {
                                    try {
                                        Integer.parseInt(adultNum);
                                        mAdultNumber = adultNum;
                                        mTvAdultNumber.setText(adultNum);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_children_number:
                final EditText etChildNum = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etChildNum)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String childNum = etChildNum.getText().toString();
                                // The same empty check is made twice, so any non-empty text goes
                                // on to the number parse.
                                if (!StringUtils.isEmpty(childNum) && !StringUtils.isEmpty(childNum)) {
                                    try {
                                        Integer.parseInt(childNum);
                                        mChildNumber = childNum;
                                        mTvChildrenNumber.setText(childNum);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_add_product:
                mRlAddProduct.setBackgroundResource(R.drawable.sel_item_pressed);
                // Opens the product picker in the same container, tagged with this fragment's name
                // so it can return here; onHiddenChanged refreshes the list when it does.
                jumpFragment(R.id.fl_content, SelectProductFragment.newInstance(), "CompleteTaskFragment", "SelectProductFragment");
                break;
            case R.id.rl_pipe_state:
                // The pipe, outlet and box dialogs share mStateTypes and keep each choice as both
                // a name and an index, and postData recomputes the index from the name.
                new AlertDialog.Builder(mContext).setTitle("管道")
                        .setSingleChoiceItems(mStateTypes, mPipeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPipeState = mStateTypes[which];
                                mPipeIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPipeState = mStateTypes[mPipeIndex];
                                mTvPipeState.setText(mPipeState);
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_windoutlet:
                new AlertDialog.Builder(mContext).setTitle("风口")
                        .setSingleChoiceItems(mStateTypes, mWindOutletIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mWindOutletState = mStateTypes[which];
                                mWindOutletIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mWindOutletState = mStateTypes[mWindOutletIndex];
                                mTvWindoutlet.setText(mWindOutletState);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_wind_box:
                new AlertDialog.Builder(mContext).setTitle("分风箱")
                        .setSingleChoiceItems(mStateTypes, mWindBoxIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mWindBoxState = mStateTypes[which];
                                mWindBoxIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mWindBoxState = mStateTypes[mWindBoxIndex];
                                mTvWindBox.setText(mWindBoxState);
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_noise:
                final EditText etNoise = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etNoise)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String noiseNum = etNoise.getText().toString();
                                if (!StringUtils.isEmpty(noiseNum) && !StringUtils.isEmpty(noiseNum)) {
                                    try {
                                        Integer.parseInt(noiseNum);
                                        mNoise = noiseNum;
                                        mTvNoise.setText(noiseNum);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "请填写纯数字！");
                                    }
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_online_control:
                // The array is reloaded on every open, which also fills it for any later lookup in
                // refreshData.
                mOnlineControlTypes = mContext.getResources().getStringArray(R.array.online_control);
                new AlertDialog.Builder(mContext).setTitle("联网控制")
                        .setSingleChoiceItems(mOnlineControlTypes, mOnlineControlIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOnlineControlState = mOnlineControlTypes[which];
                                mOnlineControlIndex = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOnlineControlState = mOnlineControlTypes[mOnlineControlIndex];
                                mTvOnlineControl.setText(mOnlineControlState);
                            }
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.btn_add_windoutlet:
                // Adds an empty row for the adapter to fill through its PM2.5 and wind-speed
                // dialogs.
                WindOutletBean windOutletBean = new WindOutletBean();
                mWindOutletList.add(windOutletBean);
                mWindOutletAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_sign:
                // Code 998 routes the result to the signature branch of onActivityResult.
                startActivityForResult(new Intent(mContext, SignActivity.class), REQUEST_INSTA_CODE - 1);
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, for example after the product picker, the toolbar
        // title and the product list height are redrawn.
        if (!hidden) {
            setToolBar("填写回单", false, null);
            // The product adapter is created only for survey tasks.
            mProductOrderAdapter.notifyDataSetChanged();
            HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
        }
    }
}
