/*
 * Gathers the install photos and the traceable code for one activation, then opens the confirm
 * screen. The picker's chosen paths are appended to mPhotoPaths, and the grid adapter is built
 * over that same list, reporting add and delete taps back here. The next-step button checks the
 * code, compresses the listed photos into MainLogic and passes the scanned code and traceable code
 * on. onCreateView must have run before a picker result arrives, since onActivityResult notifies
 * the adapter.
 */
package com.brivetro.service.fragment.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.adapter.PhotoAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.PhotoUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装照片. Step 2 of a device activation: the installer picks the install photos and types the
 * traceable code. The compressed photos go to MainLogic; ConfirmActivateFragment uploads them.
 */
public class PhotoUploadFragment extends BaseFragment {
    public static final String TAG = "PhotoUploadFragment";
    private static final String QRSTRING = "qr_string";
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 0;

    private String mQrCode;
    private EditText mEtTraceableCode;
    private PhotoAdapter mPhotoAdapter;
    /**
     * Local paths of the picked photos, shared with the adapter.
     */
    private List<String> mPhotoPaths = new ArrayList<>();

    /**
     * Glide-based loader the picker uses to draw its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * qrCode is the whole scanned activation code; it is handed on to ConfirmActivateFragment.
     */
    public static PhotoUploadFragment newInstance(String qrCode) {
        PhotoUploadFragment fragment = new PhotoUploadFragment();
        Bundle args = new Bundle();
        args.putString(QRSTRING, qrCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQrCode = getArguments().getString(QRSTRING);
        }
        // Set again in onHiddenChanged, because a fragment shown again after being hidden does not
        // rerun onCreate.
        setToolBar("安装照片", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("安装照片", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_upload, container, false);
        mEtTraceableCode = view.findViewById(R.id.et_traceable_code);
        RecyclerView rvPhotos = view.findViewById(R.id.rv_photos);
        // The adapter holds mPhotoPaths itself, so deletePhoto and onActivityResult change the
        // list in place and only need to notify it.
        mPhotoAdapter = new PhotoAdapter(mPhotoPaths, getActivity(), new PhotoAdapter.OnClickItemListener() {
            @Override
            public void addPhoto() {
                MultiSelect();
            }

            @Override
            public void deletePhoto(int position) {
                // position indexes mPhotoPaths directly: removing position 1 of three paths keeps
                // the other two, with the last shifting down to position 1.
                mPhotoPaths.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
        // Four thumbnails per grid row.
        rvPhotos.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        rvPhotos.setAdapter(mPhotoAdapter);
        view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        return view;
    }

    private void nextStep() {
        String traceableCode = mEtTraceableCode.getText().toString().trim();
        // The code becomes a path segment of the activation request, so it may not be empty.
        if (StringUtils.isEmpty(traceableCode)) {
            ToastUtil.showToast(mContext, "请填写产品追溯码！");
            return;
        }
        // Never null: ConfirmActivateFragment counts it. No photos gives an empty list.
        MainLogic.getIns().setPhotoCompressPaths(HelperUtil.getCompressPhoto(mPhotoPaths, mContext, 3));
        // mQrCode is passed on unchanged, and is null if the fragment was created without
        // arguments.
        jumpFragment(R.id.fl_content, ConfirmActivateFragment.newInstance(mQrCode, traceableCode), TAG, "ConfirmActivateFragment");
    }

    public void MultiSelect() {
        // rememberSelected(false) starts each pick with nothing ticked, while results are
        // appended, so choosing the same image in two picks adds its path twice.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list and the grid unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                mPhotoPaths.add(path);
                // Camera shots sit in the cache, which is wiped after upload: keep a copy.
                if (path.contains("cache")) {
                    PhotoUtil.saveImageToGallery(mContext, path);
                }
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }
}
