/*
 * Records how a field worker handled one task and submits the result. The form changes with the
 * task type held by MainLogic: types containing 勘察, 管路验收 or 工程验收 each get their own panels, and
 * any other type gets a single free-text box. onCreateView asks the server for the last saved
 * registration, and its reply reaches onMessageEvent, which fills the fields through refreshData.
 * Dialogs and adapter callbacks write the user's edits into member fields. On submit, onClick
 * checks the data, names the pending files, uploads them through OssService and calls postData
 * after the UPLOAD_PHOTO event; with nothing to upload it calls postData at once. The OSS token is
 * requested in onCreate, and initOss runs when that token event arrives, ahead of any upload.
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
import com.brivetro.service.util.PhotoUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理登记
 */
public class HandleTaskFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the task id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "taskId";
    private static final String ARG_PARAM2 = "taskType";
    /**
     * Passed as the caller tag to jumpFragment when the product selection screen is opened.
     */
    public static final String TAG = "HandleTaskFragment";

    /**
     * Task id from the fragment arguments. It is used for the last-registration request, for every
     * uploaded file name and in the submitted JSON.
     */
    private String mTaskId;
    /**
     * Read from MainLogic's task detail rather than from the arguments. Substring tests on it pick
     * the layout in initView, the fields refreshData fills, and whether checkData validates
     * anything.
     */
    private String mTaskType;

    /**
     * Grid of ordinary photos backed by mPhotoPaths. It holds both photos loaded from the server
     * and photos picked in this session.
     */
    @BindView(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.btn_complete_task)
    Button mBtnCompleteTask;
    @BindView(R.id.iv_glass_width)
    ImageView mIvGlassWidth;
    @BindView(R.id.rl_glass_width)
    RelativeLayout mRlGlassWidth;
    @BindView(R.id.iv_glass_height)
    ImageView mIvGlassHeight;
    @BindView(R.id.rl_glass_height)
    RelativeLayout mRlGlassHeight;
    @BindView(R.id.iv_community_name)
    ImageView mIvCommunityName;
    @BindView(R.id.rl_community_name)
    RelativeLayout mRlCommunityName;
    @BindView(R.id.iv_hole_x)
    ImageView mIvHoleX;
    @BindView(R.id.rl_hole_x)
    RelativeLayout mRlHoleX;
    @BindView(R.id.iv_hole_y)
    ImageView mIvHoleY;
    @BindView(R.id.rl_hole_y)
    RelativeLayout mRlHoleY;
    @BindView(R.id.iv_hole_r)
    ImageView mIvHoleR;
    @BindView(R.id.rl_hole_r)
    RelativeLayout mRlHoleR;
    @BindView(R.id.iv_house_type)
    ImageView mIvHouseType;
    @BindView(R.id.rl_house_type)
    RelativeLayout mRlHouseType;
    @BindView(R.id.iv_house_area)
    ImageView mIvHouseArea;
    @BindView(R.id.rl_house_area)
    RelativeLayout mRlHouseArea;
    @BindView(R.id.iv_adult_number)
    ImageView mIvAdultNumber;
    @BindView(R.id.rl_adult_number)
    RelativeLayout mRlAdultNumber;
    @BindView(R.id.iv_children_number)
    ImageView mIvChildrenNumber;
    @BindView(R.id.rl_children_number)
    RelativeLayout mRlChildrenNumber;
    /**
     * Survey panel. initView shows it only when the task type contains 勘察.
     */
    @BindView(R.id.ll_survey)
    LinearLayout mLlSurvey;
    @BindView(R.id.ll_glass_type)
    LinearLayout mLlGlassType;
    @BindView(R.id.ll_hole_type)
    LinearLayout mLlHoleType;
    @BindView(R.id.iv_glass_type)
    ImageView mIvGlassType;
    @BindView(R.id.rl_glass_type)
    RelativeLayout mRlGlassType;
    @BindView(R.id.rl_install_type)
    RelativeLayout mRlInstallType;
    @BindView(R.id.iv_add_product)
    ImageView mIvAddProduct;
    @BindView(R.id.rl_add_product)
    RelativeLayout mRlAddProduct;
    /**
     * Panel shared by the two acceptance task types. Inside it, mLlGuanLu or mLlGongcheng is shown
     * according to the type.
     */
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    /**
     * List of wind-outlet rows edited through WindOutletAdapter. It is set up only for the 工程验收
     * branch.
     */
    @BindView(R.id.rv_wind_data)
    RecyclerView mRvWind;
    @BindView(R.id.ll_gongcheng)
    LinearLayout mLlGongcheng;
    @BindView(R.id.tv_glass_type)
    TextView mTvGlassType;
    @BindView(R.id.tv_glass_width)
    TextView mTvGlassWidth;
    @BindView(R.id.tv_glass_height)
    TextView mTvGlassHeight;
    @BindView(R.id.tv_hole_r)
    TextView mTvHoleR;
    @BindView(R.id.tv_hole_y)
    TextView mTvHoleY;
    @BindView(R.id.tv_hole_x)
    TextView mTvHoleX;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.tv_house_area)
    TextView mTvHouseArea;
    @BindView(R.id.tv_adult_number)
    TextView mTvAdultNumber;
    @BindView(R.id.tv_children_number)
    TextView mTvChildrenNumber;

    /**
     * Generic details box with a character counter. It is visible only for task types outside the
     * three special ones.
     */
    @BindView(R.id.ll_deal_details)
    LinearLayout mLlDealDetails;
    @BindView(R.id.et_deal_details)
    EditText mEtDealDetails;
    @BindView(R.id.tv_deal_details_count)
    TextView mTvDealDetailsCount;

    /**
     * Recommended product list. After each change to mProductBeanArrayList,
     * HelperUtil.setListViewHeightBasedOnChildren is called on it again.
     */
    @BindView(R.id.lv_order_products)
    ListView mLvOrderProducts;
    @BindView(R.id.et_survey_remark)
    EditText mEtSurveyRemark;
    @BindView(R.id.ll_survey_remark)
    LinearLayout mLlSurveyRemark;
    @BindView(R.id.ll_survey_result)
    LinearLayout mLlSurveyResult;
    /**
     * Tapping this opens SignActivity. The returned image path is drawn here in onActivityResult.
     */
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.et_check_remark)
    EditText mEtCheckRemark;
    @BindView(R.id.tv_pipe_state)
    TextView mTvPipeState;
    @BindView(R.id.tv_windoutlet)
    TextView mTvWindoutlet;
    @BindView(R.id.tv_wind_box)
    TextView mTvWindBox;
    @BindView(R.id.tv_noise)
    TextView mTvNoise;
    @BindView(R.id.tv_online_control)
    TextView mTvOnlineControl;
    @BindView(R.id.ll_guanlu)
    LinearLayout mLlGuanLu;
    /**
     * checkData turns this row's background red when no install answer is present. Tapping the row
     * restores the normal background.
     */
    @BindView(R.id.rl_ok)
    RelativeLayout mRlOk;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.ll_install_type)
    LinearLayout mLlInStallType;
    @BindView(R.id.tv_install_type)
    TextView mTvInstallType;

    /**
     * Install-type labels from resources. Index 0 is the choice that reveals the glass and hole
     * panels.
     */
    private String[] mInstallTypes;
    /**
     * Install type text sent in postData. It stays null until the user picks one or refreshData
     * loads a non-empty value.
     */
    private String mInstallType;

    /**
     * Glass-type labels and the selected label. refreshData maps a loaded label back to its index
     * through indexOf.
     */
    private String[] mGlassTypes;
    private String mGlassType;

    /**
     * Answers to whether installation is possible. mOkIndex 0 is the answer that shows the
     * install-type and other-config panels.
     */
    private String[] mOks;
    private String mOk;

    /**
     * Online-control text that gets submitted. The label array is loaded lazily, either in
     * refreshData or each time its dialog opens.
     */
    private String mOnlineControlState;
    private String[] mOnlineControlTypes;
    /**
     * One state list shared by the pipe, wind-outlet and distribution-box dialogs. Those three
     * values are posted as indexes into it.
     */
    private String[] mStateTypes;

    /**
     * Measurements start as null and are sent as null if never entered or loaded. The community
     * and house fields below start as empty strings instead.
     */
    private String mGlassWidth = null;
    private String mGlassHeight = null;

    private String mHoleR = null;
    private String mHoleX = null;
    private String mHoleY = null;

    private String mCommunity = "";

    private String mHouseType = "";
    private String mHouseArea = "";

    /**
     * Adult and child counts. Both start null, and the dialogs accept only text that
     * Integer.parseInt can read.
     */
    private String mAdultNumber = null;

    private String mChildNumber = null;

    Unbinder unbinder;

    /**
     * Preselected positions for the single-choice dialogs. The dialogs also overwrite them on
     * every tap, so they always hold the latest choice.
     */
    private int mOkIndex = 0;
    private int mInstallTypeIndex = 0;
    private int mGlassTypeIndex = 0;

    /**
     * Created in initData, but usable for uploads only after initOss has run on the OSS token
     * event.
     */
    private OssService mOssService;
    /**
     * Remote names for the files pending upload in this submission. They are index-aligned with
     * allPaths, and their count also sets the progress maximum and the delay before leaving the
     * screen.
     */
    private ArrayList<String> mFileUrls = new ArrayList<>();
    /**
     * Backing list of the photo grid. A bean carries either an OSS path (loaded from the server)
     * or a local path (picked now). The delete callback relies on that difference.
     */
    private ArrayList<PhotoBean> mPhotoPaths;
    private PhotoFileOssAdapter mPhotoAdapter;

    /**
     * Created only for the survey type in initView, so code that calls it runs only once the
     * survey branch has built it.
     */
    private ProductOrderAdapter mProductOrderAdapter;
    /**
     * This list object is handed to MainLogic.setOrderProductList and to the adapter. refreshData
     * therefore refills it with clear and addAll, so the list object is not replaced and MainLogic
     * and the adapter keep that same instance.
     */
    private ArrayList<OrderProductBean> mProductBeanArrayList = new ArrayList<>();

    /**
     * Outlet rows shown by mWindOutletAdapter. Its callbacks edit, add and remove entries in
     * place, and postData sends the list as it stands.
     */
    private ArrayList<WindOutletBean> mWindOutletList = new ArrayList<>();
    private WindOutletAdapter mWindOutletAdapter;

    /**
     * Pipe index and label. postData recomputes the index from the label, so the label is what
     * actually decides the submitted value.
     */
    private int mPipeIndex = 0; //管道
    private String mPipeState = "";

    private int mWindOutletIndex = 0; //风口
    private String mWindOutletState = "";

    private int mWindBoxIndex = 0; //分风箱
    private String mWindBoxState = "";

    private int mOnlineControlIndex = 0;

    /**
     * Signature URL taken from the last saved info. It is the value postData sends, and it is
     * empty when nothing was loaded.
     */
    private String signUrl = "";

    /**
     * Local paths picked in this session and not yet uploaded, one list for photos and one for
     * panoramas. A non-empty list makes onClick take the upload path.
     */
    private ArrayList<String> needUpPhotoPath = new ArrayList<>();
    private ArrayList<String> needUpInstaPath = new ArrayList<>();

    /**
     * Remote names that postData submits: the names loaded from the server plus the names
     * initAllFileUrls adds for pending files.
     */
    private List<String> mPhotoUrls = new ArrayList<>();
    private List<String> mInstaUrl = new ArrayList<>();

    /**
     * Text submitted as the details. Whichever text watcher initView attached (survey remark,
     * check remark or generic box) keeps it current.
     */
    private String mDealDetails = "";

    /**
     * Only the task id travels in the arguments. The task type is read from MainLogic in onCreate.
     */
    public static HandleTaskFragment newInstance(String taskId) {
        HandleTaskFragment fragment = new HandleTaskFragment();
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

        // The arrays are loaded here, before onCreateView, because initView and the dialogs index
        // into them.
        mInstallTypes = mContext.getResources().getStringArray(R.array.install_type);
        mGlassTypes = mContext.getResources().getStringArray(R.array.glass_type);
        mOks = mContext.getResources().getStringArray(R.array.ok);

        //管路验收
        mStateTypes = mContext.getResources().getStringArray(R.array.state);


        // Must be set before onCreateView, since initView branches on it while the view is built.
        mTaskType = MainLogic.getIns().getTaskDetailBean().getTaskType();

        setToolBar("处理登记", false, null);
        initData();
    }

    /**
     * Creates the uploader and requests an OSS token. The ACTION_GET_OOS_TOKEN reply calls
     * initOss, which has to happen before onClick uploads anything.
     */
    private void initData() {
        mPhotoPaths = new ArrayList<>();

        mOssService = new OssService(mContext);
        HttpRequestUtil.reqOOSToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before requestLastData, so the adapters already exist when refreshData
        // later fills their lists.
        View view = inflater.inflate(R.layout.fragment_handle_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        requestLastData();
        addPermission();
        return view;
    }

    /**
     * 请求接口
     */
    private void requestLastData() {
        // The reply arrives in onMessageEvent as ACTION_GET_REGISTER_INFO and is passed to
        // refreshData.
        HttpRequestUtil.requestLastRegisterInfo(mTaskId);
    }

    /**
     * 填写上一次的数据
     */
    private void refreshData(String json) {
        Log.i("devlog", "refreshData: " + json);
        // Parses the last-registration JSON with Gson. The data object is then read without a null
        // check.
        LastRegisterInfoBean lastRegisterInfoBean = new Gson().fromJson(json, LastRegisterInfoBean.class);

        LastRegisterInfoBean.DataBean data = lastRegisterInfoBean.getData();
        // The stored details replace mDealDetails only when non-empty, so an empty server value
        // keeps whatever was already typed.
        if (data.getDealDetails() != null && data.getDealDetails().length() > 0) {
            mDealDetails = data.getDealDetails();
        }
        // Each loaded picture becomes a bean with only an OSS path, and that path goes into
        // mPhotoUrls. It is therefore resubmitted without uploading again, and deleting it removes
        // it from mPhotoUrls.
        if (data.getDealPictures() != null && data.getDealPictures().size() > 0) {
            mPhotoPaths.clear();
            for (int i = 0; i < data.getDealPictures().size(); i++) {
                PhotoBean photoBean = new PhotoBean();
                String oss_url = data.getDealPictures().get(i);
                photoBean.setOssFilePath(oss_url);
                mPhotoUrls.add(oss_url);
                mPhotoPaths.add(photoBean);
            }
            mPhotoAdapter.notifyDataSetChanged();
        }

        // With no info block, the details go into the generic box. With an info block, they go
        // into the survey or check remark for those task types.
        if (data.getInfo() == null) {
            mEtDealDetails.setText(mDealDetails);
        } else { //info信息
            LastRegisterInfoBean.DataBean.InfoBean info = data.getInfo();

            // Loaded panoramas are handled like the photos: the beans carry only the OSS path, and
            // each path is added to mInstaUrl so it is resubmitted.
            List<String> dealPanoramicPictures = info.getDealPanoramicPictures();
            if (dealPanoramicPictures != null && dealPanoramicPictures.size() > 0) {
                mInstaPhotoPaths.clear();
                for (int i = 0; i < dealPanoramicPictures.size(); i++) {
                    InstaPhotoBean photoBean = new InstaPhotoBean();
                    String oss_url = dealPanoramicPictures.get(i);
                    photoBean.setOssPath(oss_url);
                    mInstaUrl.add(oss_url);
                    mInstaPhotoPaths.add(photoBean);
                }
                mInstaPhotoAdapter.notifyDataSetChanged();
            }

            //勘察登记
            if (mTaskType.contains("勘察")) {
                // The survey remark box shows the loaded details. Its watcher then keeps
                // mDealDetails in step with any edits.
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtSurveyRemark.setText(mDealDetails);
                }
                // canInstall is parsed as an index into mOks. For example "0" shows mOks[0] and
                // opens the install-type and other-config panels.
                mOkIndex = Integer.valueOf(info.getCanInstall());
                mTvOk.setText(mOks[mOkIndex]);

                if (mOkIndex == 0) { //可以安装
                    mLlInStallType.setVisibility(View.VISIBLE);
                    mLlOtherConfig.setVisibility(View.VISIBLE);
                    String installMethod = info.getInstallMethod();
                    // This install method is install-type index 0, the index for which the
                    // install-type dialog shows the glass and hole panels.
                    if ("玻璃安装".equals(installMethod)) {
                        mTvInstallType.setText(installMethod);
                        mLlGlassType.setVisibility(View.VISIBLE);
                        mLlHoleType.setVisibility(View.VISIBLE);

                        // Each glass or hole value is kept only if non-empty. Otherwise the field
                        // keeps its null default and its label stays blank.
                        if (!TextUtils.isEmpty(info.getBoreDiameter())) { //打孔半径
                            mHoleR = info.getBoreDiameter();
                            mTvHoleR.setText(mHoleR);
                        }

                        if (!TextUtils.isEmpty(info.getBoreMaiginTop())) { //打孔上边距
                            mHoleY = info.getBoreMaiginTop();
                            mTvHoleY.setText(mHoleY);
                        }

                        if (!TextUtils.isEmpty(info.getBoreMaiginLeft())) { //打孔左边距
                            mHoleX = info.getBoreMaiginLeft();
                            mTvHoleX.setText(mHoleX);
                        }


                        if (!TextUtils.isEmpty(info.getGlassType())) { //玻璃类型
                            mGlassType = info.getGlassType();
                            mTvGlassType.setText(mGlassType);
                            // indexOf finds the loaded glass type in the resource array. A label
                            // not in the array leaves mGlassTypeIndex at its previous value.
                            int i = Arrays.asList(mGlassTypes).indexOf(info.getGlassType());
                            if (i != -1) {
                                mGlassTypeIndex = i;
                            }
                        }

                        if (!TextUtils.isEmpty(info.getGlassHeight())) { //玻璃高度
                            mGlassHeight = info.getGlassHeight();
                            mTvGlassHeight.setText(mGlassHeight);
                        }

                        if (!TextUtils.isEmpty(info.getGlassWidth())) { //玻璃宽度
                            mGlassWidth = info.getGlassWidth();
                            mTvGlassWidth.setText(mGlassWidth);
                        }

                    } else {
                        mLlGlassType.setVisibility(View.GONE);
                        mLlHoleType.setVisibility(View.GONE);
                    }

                    // Stores the loaded install method and looks up its position, so the
                    // install-type dialog opens with it preselected.
                    if (!TextUtils.isEmpty(installMethod)) {
                        mInstallType = installMethod;
                        mInstallTypeIndex = Arrays.asList(mInstallTypes).indexOf(installMethod);
                        mTvInstallType.setText(installMethod);
                    }
                    // Community and house fields are copied only when non-empty, so the
                    // empty-string defaults remain otherwise.
                    if (!TextUtils.isEmpty(info.getCommunity())) { //小区名字
                        mCommunity = info.getCommunity();
                        mTvCommunityName.setText(mCommunity);
                    }

                    if (!TextUtils.isEmpty(info.getHouseType())) { //户型
                        mHouseType = info.getHouseType();
                        mTvHouseType.setText(mHouseType);
                    }

                    if (!TextUtils.isEmpty(info.getHouseArea())) {// 户型面积
                        mHouseArea = info.getHouseArea();
                        mTvHouseArea.setText(mHouseArea);
                    }

                    if (!TextUtils.isEmpty(info.getAdultNum())) { //成人数
                        mAdultNumber = info.getAdultNum();
                        mTvAdultNumber.setText(mAdultNumber);
                    }


                    if (!TextUtils.isEmpty(info.getKidNum())) { //儿童数
                        // The kid count is passed through HelperUtil.notNullString after being
                        // turned into a string with an empty prefix.
                        mChildNumber = HelperUtil.notNullString("" + info.getKidNum());
                        mTvChildrenNumber.setText(mChildNumber);
                    }

                    // Refills the shared product list in place, redraws it and resizes the
                    // ListView so every row shows.
                    if (info.getRecommendProducts() != null && info.getRecommendProducts().size() > 0) { //清单
                        mProductBeanArrayList.clear();
                        mProductBeanArrayList.addAll(info.getRecommendProducts());
                        mProductOrderAdapter.notifyDataSetChanged();
                        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                    }
                } else {
                    // With an answer other than index 0, the install panels are hidden. The loaded
                    // install data is not applied in that case.
                    mLlInStallType.setVisibility(View.GONE);
                    mLlOtherConfig.setVisibility(View.GONE);
                    //不可以安装
                }
            } else if (mTaskType.contains("管路验收")) { //管路验收(备注、签字、风口)
                // Both acceptance types put the loaded details into the check remark box.
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtCheckRemark.setText(mDealDetails);
                }
                // The signature URL is kept only for submission. Nothing is drawn into mIvSign
                // from it.
                signUrl = info.getSign();
                if (!TextUtils.isEmpty(info.getPipe()) && Integer.valueOf(info.getPipe()) >= 0) {
                    // The stored pipe, wind-outlet and box values are indexes into the state
                    // array, and the text shown is looked up from them; a state left unset was
                    // posted as a negative index and stays unset.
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

            } else if (mTaskType.contains("工程验收")) { //工程验收(备注、签字、风口（风速噪音联网控制))
                if (!TextUtils.isEmpty(mDealDetails)) {
                    mEtCheckRemark.setText(mDealDetails);
                }
                signUrl = info.getSign();

                // The noise value is copied as text. The noise dialog requires an integer only for
                // new input.
                if (!TextUtils.isEmpty(info.getNoise())) {
                    mNoise = info.getNoise();
                    mTvNoise.setText(mNoise);
                }

                // The online-control array may not be loaded yet, because the dialog loads it only
                // when opened. It is loaded here so indexOf can find the loaded label and the
                // dialog can preselect it.
                if (!TextUtils.isEmpty(info.getOnlineControl())) { //联网控制
                    mOnlineControlState = HelperUtil.notNullString(info.getOnlineControl());
                    mTvOnlineControl.setText(mOnlineControlState);
                    if (mOnlineControlTypes == null) {
                        mOnlineControlTypes = mContext.getResources().getStringArray(R.array.online_control);
                    }
                    int i = Arrays.asList(mOnlineControlTypes).indexOf(mOnlineControlState);
                    if (i != -1) {
                        mOnlineControlIndex = i;
                    }
                }

                // The outlet rows are replaced in place and the adapter is notified, so the row
                // callbacks edit these loaded beans.
                if (info.getWindOutletData() != null && info.getWindOutletData().size() > 0) { //风口数据
                    mWindOutletList.clear();
                    mWindOutletList.addAll(info.getWindOutletData());
                    mWindOutletAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 添加权限
     */
    private void addPermission() {
        // On API 23 and above, asks for storage, phone-state and camera permissions through
        // AndPermission. No result handling is attached here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA)
                    .send();
        }
    }

    private void initView() {

        // The add callback opens the multi-image picker. The delete callback removes a grid item
        // and its record.
        mPhotoAdapter = new PhotoFileOssAdapter(mPhotoPaths, getActivity(), new PhotoFileOssAdapter.OnClickItemListener() {
            @Override
            public void addPhoto() {
                MultiSelect();
            }

            @Override
            public void deletePhoto(int position) {

                // A local path still in needUpPhotoPath marks a photo not yet uploaded, so it is
                // only removed from that pending list. Otherwise the item came from the server,
                // and its OSS name is removed from mPhotoUrls. Both lookups must happen before
                // remove(position).
                if (needUpPhotoPath.contains(mPhotoPaths.get(position).getLoaclFilePath())) {
                    needUpPhotoPath.remove(mPhotoPaths.get(position).getLoaclFilePath());
                } else {
                    mPhotoUrls.remove(mPhotoPaths.get(position).getOssFilePath());
                }
                mPhotoPaths.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
        mRvPhotos.setAdapter(mPhotoAdapter);
        // Four columns for ordinary photos.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvPhotos.setLayoutManager(manager);
        mRvPhotos.setItemAnimator(new DefaultItemAnimator());

        // The three special task types share the panorama grid and hide the generic details box.
        if (mTaskType.contains("勘察") || mTaskType.contains("管路验收") || mTaskType.contains("工程验收")) {
            mLlDealDetails.setVisibility(View.GONE);
            mLlInstaPhoto.setVisibility(View.VISIBLE);
            mInstaPhotoAdapter = new InstaPhotoAdapter(mInstaPhotoPaths, getActivity(), new InstaPhotoAdapter.OnClickItemListener() {
                @Override
                public void addPhoto() {
                    // InstaSelActivity's result returns under REQUEST_INSTA_CODE and is handled in
                    // onActivityResult.
                    startActivityForResult(new Intent(getContext(), InstaSelActivity.class), REQUEST_INSTA_CODE);
                }

                @Override
                public void deletePhoto(int position) {
                    // Same rule as for photos: a pending local panorama is dropped from
                    // needUpInstaPath, and an already uploaded one is dropped from mInstaUrl.
                    if (needUpInstaPath.contains(mInstaPhotoPaths.get(position).getFilePath())) {
                        needUpInstaPath.remove(mInstaPhotoPaths.get(position).getFilePath());
                    } else {
                        mInstaUrl.remove(mInstaPhotoPaths.get(position).getOssPath());
                    }
                    mInstaPhotoPaths.remove(position);
                    mInstaPhotoAdapter.notifyDataSetChanged();
                }
            });
            mRvInstaPhotos.setAdapter(mInstaPhotoAdapter);
            // Two columns for panoramas.
            GridLayoutManager instaManager = new GridLayoutManager(getActivity(), 2);
            mRvInstaPhotos.setLayoutManager(instaManager);
            mRvInstaPhotos.setItemAnimator(new DefaultItemAnimator());

            if (mTaskType.contains("勘察")) {
                mLlSurvey.setVisibility(View.VISIBLE);
                mLlCheck.setVisibility(View.GONE);
                // Registers the product list with MainLogic before wrapping it in the adapter, so
                // both refer to the same list object.
                MainLogic.getIns().setOrderProductList(mProductBeanArrayList);
                mProductOrderAdapter = new ProductOrderAdapter(mContext, mProductBeanArrayList);
                mLvOrderProducts.setAdapter(mProductOrderAdapter);
                HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);

                // Keeps mDealDetails equal to the survey remark on every edit.
                mEtSurveyRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mDealDetails = s.toString();
                    }
                });
            } else {
                // Acceptance types hide the signature row and the survey panel and show the check
                // panel, whose remark feeds mDealDetails.
                mLlSign.setVisibility(View.GONE);
                mLlSurvey.setVisibility(View.GONE);
                mLlCheck.setVisibility(View.VISIBLE);
                mEtCheckRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mDealDetails = s.toString();
                    }
                });

                // 管路验收 shows the pipe, outlet and box state rows. 工程验收 shows noise, online control
                // and the outlet list instead.
                if (mTaskType.contains("管路验收")) {
                    mLlGuanLu.setVisibility(View.VISIBLE);
                    mLlGongcheng.setVisibility(View.GONE);
                } else {
                    mLlGuanLu.setVisibility(View.GONE);
                    mLlGongcheng.setVisibility(View.VISIBLE);


                    // The outlet callbacks write edits straight into the bean at the given
                    // position, so postData sends them without further copying.
                    mWindOutletAdapter = new WindOutletAdapter(mContext, mWindOutletList, new WindOutletAdapter.OnClickItemListener() {
                        @Override
                        public void onPm25Click(final TextView mTvPm25, final int position) {

                            final EditText etPm25 = new EditText(mContext);
                            // The PM2.5 value is stored only if Integer.parseInt accepts it. For
                            // example "35" is saved to the row and its label, while "3.5" shows a
                            // toast and changes nothing. Empty input is ignored.
                            new AlertDialog.Builder(mContext).setTitle("请输入PM2.5").setView(etPm25)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String valuePm25 = etPm25.getText().toString();
                                            if (!StringUtils.isEmpty(valuePm25)) {
                                                try {
                                                    Integer.parseInt(valuePm25);
                                                    mPm25Value = valuePm25;
                                                    mTvPm25.setText(valuePm25);
                                                    mWindOutletList.get(position).setPm25(valuePm25);
                                                } catch (Exception e) {
                                                    ToastUtil.showToast(mContext, "请填写纯数字！");
                                                }
                                            }
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }

                        @Override
                        public void deleteItem(final int position) {
                            // The row is removed only after the confirm button is pressed.
                            // Cancelling leaves the list unchanged.
                            new AlertDialog.Builder(mContext).setTitle("删除提示").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mWindOutletList.remove(position);
                                    mWindOutletAdapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", null).show();
                        }

                        @Override
                        public void onSpeedClick(final TextView mTvWindSpeed, final int position) {

                            // Wind speed follows the same rule as PM2.5: integer text is stored on
                            // the row bean and shown in its label, and anything else gets a toast.
                            final EditText etSpeed = new EditText(mContext);
                            new AlertDialog.Builder(mContext).setTitle("请输入风速").setView(etSpeed)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String valueSpeed = etSpeed.getText().toString();
                                            if (!StringUtils.isEmpty(valueSpeed)) {
                                                try {
                                                    Integer.parseInt(valueSpeed);
                                                    mSpeedValue = valueSpeed;
                                                    mTvWindSpeed.setText(valueSpeed);
                                                    mWindOutletList.get(position).setWindSpeed(valueSpeed);
                                                } catch (Exception e) {
                                                    ToastUtil.showToast(mContext, "请填写纯数字！");
                                                }
                                            }
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    });
                    // The outlet list is laid out vertically, one row per bean.
                    mRvWind.setLayoutManager(new LinearLayoutManager(mContext));
                    mRvWind.setAdapter(mWindOutletAdapter);
                    mRvWind.setItemAnimator(new DefaultItemAnimator());
                }
            }
        } else {
            // Task types outside the three special ones get only the details box and the photo
            // grid.
            mLlDealDetails.setVisibility(View.VISIBLE);
            mLlInstaPhoto.setVisibility(View.GONE);
            mLlSurvey.setVisibility(View.GONE);
            mLlCheck.setVisibility(View.GONE);

            // temp holds the text given to beforeTextChanged. If it is longer than 100, the excess
            // just before the cursor is deleted. For example, 103 characters with the cursor at
            // 103 delete the range 100 to 103. The counter shows the current length over 100.
            mEtDealDetails.addTextChangedListener(new TextWatcher() {
                private CharSequence temp;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mDealDetails = s.toString();
                    mTvDealDetailsCount.setText(s.length() + "/100");
                    selectionStart = mEtDealDetails.getSelectionStart();
                    selectionEnd = mEtDealDetails.getSelectionEnd();
                    if (temp.length() > 100) {
                        ToastUtil.showToast(mContext, "字数超过限制！");
                        s.delete(selectionStart - (temp.length() - 100), selectionEnd);
                        int tempSelection = selectionEnd;
                        // Setting the trimmed text fires this watcher again, which refreshes
                        // mDealDetails and the counter from the shortened text.
                        mEtDealDetails.setText(s);
                        mEtDealDetails.setSelection(tempSelection);
                    }
                }
            });
        }

    }

    /**
     * Distinct request codes let onActivityResult tell picker photos, panoramas and signatures
     * apart.
     */
    private final static int REQUEST_CODE = 0;
    private static final int REQUEST_INSTA_CODE = 999;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, since the bound views belong to
        // the destroyed view.
        unbinder.unbind();
    }

    /**
     * The picker allows MAXSIZE + 4, that is 16 images, in one selection.
     */
    public static final int MAXSIZE = 12;

    @OnClick(R.id.btn_complete_task)
    public void onClick() {
        // Submission order: validate, name pending files, then either post at once or upload
        // first. The post after an upload happens in the UPLOAD_PHOTO branch of onMessageEvent.
        if (checkData(mTaskType)) {
            initAllFileUrls();
            if (!needUpPhoto()) {
                showDialog("正在登记...");
                postData();
            } else {
                // The progress maximum is mFileUrls.size(), which counts both photos and
                // panoramas. For example, 3 photos and 2 panoramas give 5.
                showProgressDialog("照片上传进度", mFileUrls.size());
                ArrayList<String> compressPhoto = HelperUtil.getCompressPhoto(needUpPhotoPath, mContext, 3);
                // Compressed photos come first and panoramas second, which is the same order as
                // the names in mFileUrls, so each file is uploaded under its matching name.
                allPaths = initFilePath(compressPhoto);
                mOssService.upLoadFile(allPaths, mFileUrls);
            }
        }
    }

    /**
     * True when either pending list has at least one local path. Files loaded from the server
     * never appear in these lists.
     */
    private boolean needUpPhoto() {
        return (needUpPhotoPath != null && needUpPhotoPath.size() > 0)
                || (needUpInstaPath != null && needUpInstaPath.size() > 0);
    }

    /**
     * Only task types containing 勘察 are validated. Every other type passes straight through.
     */
    private boolean checkData(String taskType) {
        if (taskType.contains("勘察")) {
            // An empty answer label means the user neither chose an answer nor had one loaded,
            // since the label is set only by the dialog or refreshData.
            if (StringUtils.isEmpty(mTvOk.getText())) {
                ToastUtil.showToast(mContext,"请填写能否安装！");
                mRlOk.setBackgroundResource(R.drawable.sel_item_pressed_red);
                return false;
            }
            // The install type is required only when installation is possible (index 0). For any
            // other answer it may stay empty.
            if (mOkIndex == 0) {
                if (StringUtils.isEmpty(mTvInstallType.getText())) {
                    ToastUtil.showToast(mContext, "请填写安装类型！");
                    mRlInstallType.setBackgroundResource(R.drawable.sel_item_pressed_red);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 请求服务器
     */
    private void postData() {
        // Recomputes the indexes from the state labels. A label never set is "" and gives -1, so
        // an untouched state is posted as -1.
        mPipeIndex = Arrays.asList(mStateTypes).indexOf(mPipeState);
        mWindOutletIndex = Arrays.asList(mStateTypes).indexOf(mWindOutletState);
        mWindBoxIndex = Arrays.asList(mStateTypes).indexOf(mWindBoxState);
        // Arguments are positional, so this order must match HttpRequestUtil.getJsonData's
        // parameter list exactly.
        String jsonData = HttpRequestUtil.getJsonData(
                mTaskType,
                mTaskId,
                mDealDetails,
                mPhotoUrls,
                mInstaUrl,
                mOkIndex,
                mInstallType,
                mGlassType,
                mGlassWidth,
                mGlassHeight,
                mHoleR,
                mHoleX,
                mHoleY,
                mCommunity,
                mHouseType,
                mHouseArea,
                mAdultNumber,
                mChildNumber,
                mProductBeanArrayList,
                mPipeIndex,
                mWindOutletIndex,
                mWindBoxIndex,
                signUrl,
                mNoise,
                mOnlineControlState,
                mWindOutletList
        );
        Log.i("devlog", "postData:" + jsonData);
        // The server reply returns as ACTION_HANDLE_REGISTER in onMessageEvent.
        HttpRequestUtil.reqHandlerTask(jsonData);
    }

    /**
     * Local files passed to upLoadFile, kept so the list matches mFileUrls position by position.
     */
    private ArrayList<String> allPaths;

    private ArrayList<String> initFilePath(ArrayList<String> compressPhoto) {
        ArrayList<String> list = new ArrayList<>();
        // For 2 photos and 1 panorama the result is [photo1, photo2, pano1], matching the names
        // numbered 1, 2 and 3.
        list.addAll(compressPhoto);
        list.addAll(needUpInstaPath);
        return list;
    }

    /**
     * Builds the remote names for this submission, before anything is uploaded. The first loop
     * names the pending photos and the second names the pending panoramas, and both add to
     * mFileUrls in the same order initFilePath lists the local files. The n-th upload therefore
     * gets the n-th name. The counter carries on across both loops, so photos and panoramas with
     * the same seconds timestamp still differ. For example, 2 photos and 1 panorama get sequence
     * numbers 1, 2 and 3. The names are also added to mPhotoUrls and mInstaUrl, so postData sends
     * them together with the URLs already loaded from the server; the names of an earlier
     * submission are taken out of them first.
     */
    private void initAllFileUrls() {
        mPhotoUrls.removeAll(mFileUrls);
        mInstaUrl.removeAll(mFileUrls);
        mFileUrls.clear();

        for (int i = 0; i < needUpPhotoPath.size(); i++) {
            // The format pattern comes from HelperUtil for the current task type and is filled
            // with the task id, the 1-based sequence number and the current time in seconds.
            mFileUrls.add(String.format(HelperUtil.getFileNameFormat(MainLogic.getIns().getTaskDetailBean().getTaskType()), mTaskId, "" + (i + 1), System.currentTimeMillis() / 1000 + ""));
            // mFileUrls was emptied above and i starts at 0, so get(i) returns the name that was
            // just added.
            mPhotoUrls.add(mFileUrls.get(i));
        }

        for (int i = needUpPhotoPath.size(); i < needUpInstaPath.size() + needUpPhotoPath.size(); i++) {
            // i starts at the photo count, so get(i) again returns the name appended in this
            // iteration, here a panorama's.
            mFileUrls.add(String.format(HelperUtil.getFileNameFormat(MainLogic.getIns().getTaskDetailBean().getTaskType()), mTaskId, "" + (i + 1), System.currentTimeMillis() / 1000 + ""));
            mInstaUrl.add(mFileUrls.get(i));
        }
    }

    @Override
    public void onMessageEvent(final MessageEventBean event) {
        // Every reply and event is checked for its status code first. Only RESPONSE_OK replies are
        // dispatched by action, and all others go to the error switch.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN:
                    // Configures the uploader with the token reply. Uploads depend on this having
                    // happened.
                    mOssService.initOss(event.getMessage());
                    break;
                case Constants.M_HTTP_ACTION.ACTION_HANDLE_REGISTER:
                    dismissDialog();
                    showDialog("登记完成，正在跳转主页面...");
                    // Waits mFileUrls.size() × 200 ms before leaving. For example 3 uploaded files
                    // wait 600 ms, and a submission with no uploads leaves after 0 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            backToMain();
                        }
                    }, mFileUrls.size() * 200);
                    break;
                case Constants.M_HTTP_ACTION.ACTION_GET_REGISTER_INFO:
                    refreshData(event.getMessage());
                    break;
                case Constants.M_ACTION.DELETE_ITEM:
                    try {
                        // The event message is JSON carrying the row to drop. optInt returns 0
                        // when "position" is missing, which removes the first product.
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        int position = jsonObject.optInt("position");
                        mProductBeanArrayList.remove(position);
                        mProductOrderAdapter.notifyDataSetChanged();
                        HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.M_ACTION.UPLOAD_PHOTO:
                    // Runs once the upload finishes. mPhotoUrls and mInstaUrl already hold the new
                    // names, so postData can send them now.
                    FileUtil.cleanExternalCache(mContext);
                    dismissDialog();
                    showDialog("正在保存...");
                    postData();
                    break;
                default:
                    break;
            }
        } else {
            switch (statusCode) {
                // Login problems send the user to the login screen. Task-state errors return to
                // the main screen, and an operation failure only shows a toast.
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                    ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                    backToMain();
                    break;
                case Constants.M_STATUS_CODE.ERROR_CANT_ACCEPT_TASK:
                    ToastUtil.showToast(mContext, "工单已经转单,不可重复结单");
                    backToMain();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the multi-select picker with camera capture enabled. The result comes back under
     * REQUEST_CODE.
     */
    public void MultiSelect() {
        ImgSelConfig config = new ImgSelConfig.Builder(mContext, loader)
                .multiSelect(true)  //多选
                .rememberSelected(false)
                .title("请选择安装照片")
                .needCamera(true)
                .maxNum(MAXSIZE + 4)
                .statusBarColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    /**
     * Lets the picker library draw its thumbnails with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private void refreshView() {
        mPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths become beans carrying only a local path and join needUpPhotoPath, so the
        // next submit uploads them. A path containing "cache" is also saved to the gallery through
        // PhotoUtil.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLoaclFilePath(path);
                needUpPhotoPath.add(path);
                mPhotoPaths.add(photoBean);
                if (path.contains("cache")) {
                    PhotoUtil.saveImageToGallery(mContext, path);
                }
            }
            refreshView();
        } else if (requestCode == REQUEST_INSTA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Panorama beans from InstaSelActivity are added unchanged, and their file paths are
            // queued for upload.
            ArrayList<InstaPhotoBean> resultList = (ArrayList<InstaPhotoBean>) data.getSerializableExtra("result");

            for (InstaPhotoBean instaPhotoBaen : resultList) {
                needUpInstaPath.add(instaPhotoBaen.getFilePath());
                mInstaPhotoPaths.add(instaPhotoBaen);
            }
            mInstaPhotoAdapter.notifyDataSetChanged();

        } else if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK && data != null) {
            // The signature path is shown in mIvSign. postData sends signUrl, not this path.
            mSignPath = data.getStringExtra("sign");
            Glide.with(mContext).load(mSignPath).into(mIvSign);
        }

    }

    /**
     * Backing list of the panorama grid. Its beans carry either a local file path or an OSS path,
     * like the photo beans.
     */
    private ArrayList<InstaPhotoBean> mInstaPhotoPaths = new ArrayList<>();
    private InstaPhotoAdapter mInstaPhotoAdapter;
    @BindView(R.id.rv_insta_photos)
    RecyclerView mRvInstaPhotos;
    @BindView(R.id.ll_insta_photo)
    LinearLayout mLlInstaPhoto;

    @OnClick({R.id.rl_ok, R.id.rl_install_type, R.id.rl_glass_width,
            R.id.rl_glass_height, R.id.rl_hole_r, R.id.rl_hole_x,
            R.id.rl_glass_type, R.id.rl_hole_y, R.id.rl_community_name,
            R.id.rl_house_type, R.id.rl_house_area, R.id.rl_adult_number,
            R.id.rl_children_number, R.id.rl_add_product, R.id.rl_pipe_state,
            R.id.rl_windoutlet, R.id.rl_wind_box, R.id.rl_noise,
            R.id.rl_online_control, R.id.btn_add_windoutlet, R.id.iv_sign
    })
    public void onViewClicked(View view) {
        // The single-choice dialogs write the tapped index into their fields immediately. The
        // positive button then updates the label, and for the install answer and install type it
        // also shows or hides the dependent panels.
        switch (view.getId()) {
            case R.id.rl_ok:
                // Clears the red background that checkData may have set.
                mRlOk.setBackgroundResource(R.drawable.sel_item_pressed);
                new AlertDialog.Builder(mContext).setTitle("是否可以安装")
                        .setSingleChoiceItems(mOks, mOkIndex, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mOk = mOks[which];
                                mOkIndex = which;
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mOk = mOks[mOkIndex];
                        mTvOk.setText(mOk);
                        if (mOkIndex == 0) {//可以安装
                            mLlInStallType.setVisibility(View.VISIBLE);
                            mLlOtherConfig.setVisibility(View.VISIBLE);
                        } else {
                            mLlInStallType.setVisibility(View.GONE);
                            mLlOtherConfig.setVisibility(View.GONE);
                            //不可以安装
                        }
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_install_type:
                new AlertDialog.Builder(mContext).setTitle("请选择安装方式")
                        .setSingleChoiceItems(mInstallTypes, mInstallTypeIndex, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mInstallType = mInstallTypes[which];
                                mInstallTypeIndex = which;
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mInstallType = mInstallTypes[mInstallTypeIndex];
                        mTvInstallType.setText(mInstallType);
                        // Install-type index 0 shows the glass and hole panels, and any other
                        // index hides them. The values already entered are kept either way.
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
                // The numeric dialogs use Integer.parseInt only as a check and store the raw text.
                // "1200" is accepted, "12.5" or "1,200" gets a toast, and empty input is ignored.
                final EditText etGlassWidth = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入玻璃宽度").setView(etGlassWidth)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_glass_height:
                final EditText etGlassHeight = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入玻璃高度").setView(etGlassHeight)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_glass_type:
                mRlGlassType.setBackgroundResource(R.drawable.sel_item_pressed);
                new AlertDialog.Builder(mContext).setTitle("请选择玻璃类型")
                        .setSingleChoiceItems(mGlassTypes, mGlassTypeIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mGlassType = mGlassTypes[which];
                                        mGlassTypeIndex = which;
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_hole_x:
                final EditText etHoleX = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入打孔左边距").setView(etHoleX)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_hole_y:
                final EditText etHoleY = new EditText(mContext);
                new AlertDialog.Builder(mContext).setTitle("请输入打孔上边距").setView(etHoleY)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_community_name: //小区名
                final EditText etCommunity = new EditText(mContext);
                // Community name and house type accept any non-empty text without a numeric check.
                new AlertDialog.Builder(mContext).setView(etCommunity).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String communityName = etCommunity.getText().toString();
                        if (!StringUtils.isEmpty(communityName)) {
                            mCommunity = communityName;
                            mTvCommunityName.setText(communityName);
                        }
                    }
                }).setNegativeButton("取消", null).show();


                break;
            case R.id.rl_house_type: //户型
                final EditText etHouseType = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etHouseType).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String houseType = etHouseType.getText().toString();
                        if (!StringUtils.isEmpty(houseType)) {
                            mHouseType = houseType;
                            mTvHouseType.setText(houseType);
                        }
                    }
                }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_house_area: //户型面积
                final EditText etHouseArea = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etHouseArea).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
            case R.id.rl_adult_number: //成人数
                final EditText etAdultNum = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etAdultNum).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
            case R.id.rl_children_number: //儿童数量
                final EditText etChildNum = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etChildNum).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String childNum = etChildNum.getText().toString();
                        if (!StringUtils.isEmpty(childNum)) {
                            if (!StringUtils.isEmpty(childNum)) {
                                try {
                                    Integer.parseInt(childNum);
                                    mChildNumber = childNum;
                                    mTvChildrenNumber.setText(childNum);
                                } catch (Exception e) {
                                    ToastUtil.showToast(mContext, "请填写纯数字！");
                                }

                            }
                        }
                    }
                }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_add_product:
                mRlAddProduct.setBackgroundResource(R.drawable.sel_item_pressed);
                // Opens the product selection screen in the fl_content container, tagged with this
                // fragment's TAG.
                jumpFragment(R.id.fl_content, SelectProductFragment.newInstance(), TAG, "SelectProductFragment");
                break;
            case R.id.rl_pipe_state:
                // The pipe, wind-outlet and box dialogs all pick from mStateTypes. Their labels
                // are turned back into indexes in postData.
                new AlertDialog.Builder(mContext).setTitle("管道")
                        .setSingleChoiceItems(mStateTypes, mPipeIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPipeState = mStateTypes[which];
                                        mPipeIndex = which;
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPipeState = mStateTypes[mPipeIndex];
                        mTvPipeState.setText(mPipeState);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_windoutlet:
                new AlertDialog.Builder(mContext).setTitle("风口")
                        .setSingleChoiceItems(mStateTypes, mWindOutletIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mWindOutletState = mStateTypes[which];
                                        mWindOutletIndex = which;
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mWindOutletState = mStateTypes[mWindOutletIndex];
                        mTvWindoutlet.setText(mWindOutletState);
                    }
                }).setNegativeButton("取消", null).show();

                break;
            case R.id.rl_wind_box:
                new AlertDialog.Builder(mContext).setTitle("分风箱")
                        .setSingleChoiceItems(mStateTypes, mWindBoxIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mWindBoxState = mStateTypes[which];
                                        mWindBoxIndex = which;
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mWindBoxState = mStateTypes[mWindBoxIndex];
                        mTvWindBox.setText(mWindBoxState);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_noise:
                final EditText etNoise = new EditText(mContext);
                new AlertDialog.Builder(mContext).setView(etNoise).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String noiseNum = etNoise.getText().toString();
                        if (!StringUtils.isEmpty(noiseNum)) {
                            if (!StringUtils.isEmpty(noiseNum)) {
                                try {
                                    Integer.parseInt(noiseNum);
                                    mNoise = noiseNum;
                                    mTvNoise.setText(noiseNum);
                                } catch (Exception e) {
                                    ToastUtil.showToast(mContext, "请填写纯数字！");
                                }
                            }
                        }
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.rl_online_control:
                // Reloads the online-control labels each time the dialog opens, so the array is
                // ready even if refreshData never loaded it.
                mOnlineControlTypes = mContext.getResources().getStringArray(R.array.online_control);
                new AlertDialog.Builder(mContext).setTitle("联网控制")
                        .setSingleChoiceItems(mOnlineControlTypes, mOnlineControlIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mOnlineControlState = mOnlineControlTypes[which];
                                        mOnlineControlIndex = which;
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mOnlineControlState = mOnlineControlTypes[mOnlineControlIndex];
                        mTvOnlineControl.setText(mOnlineControlState);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.btn_add_windoutlet:
                // Appends a blank outlet row. Its values are filled in later through the row
                // callbacks.
                WindOutletBean windOutletBean = new WindOutletBean();
                mWindOutletList.add(windOutletBean);
                mWindOutletAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_sign:
                // The signature activity's result returns under REQUEST_SIGN.
                startActivityForResult(new Intent(mContext, SignActivity.class), REQUEST_SIGN);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the signature screen, distinct from 0 and 999 so onActivityResult can route
     * it.
     */
    private static final int REQUEST_SIGN = 998;
    /**
     * Noise text from the dialog or refreshData, sent as is by postData.
     */
    private String mNoise;
    private String mSignPath;

    private String mPm25Value;
    private String mSpeedValue;

    /**
     * Shown and hidden together with the install-type row, according to the install answer.
     */
    @BindView(R.id.ll_other_config)
    LinearLayout mLlOtherConfig;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the toolbar title is reset and the shared product list is
        // redrawn and resized, picking up any changes made while this screen was hidden.
        if (!hidden) {
            setToolBar("处理登记", false, null);
            mProductOrderAdapter.notifyDataSetChanged();
            HelperUtil.setListViewHeightBasedOnChildren(mLvOrderProducts);
        }
    }
}
