/*
 * Lets the user pick photos from the .jpg files found in InstaActivity.FILE_PATH, or take a new
 * one, and hands the choice back to the caller. onCreate binds the views, wires the adapter's tick
 * callback and fills dataList through getPhotoFilePath. Confirming returns the checked beans. The
 * camera path starts InstaActivity, first offering display settings when auto-rotate is off, and
 * returns its single bean. Both paths set RESULT_OK with an ArrayList of InstaPhotoBean under
 * "result" and then finish.
 */
package com.brivetro.service.insta360;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivetro.service.R;
import com.brivetro.service.adapter.InstaSelAdapter;
import com.brivetro.service.base.BaseActivity;
import com.brivetro.service.bean.InstaPhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstaSelActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    ImageView mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right_title)
    Button mBtnRightTitle;
    @BindView(R.id.rv_sel_photo)
    RecyclerView mRvSelPhoto;
    @BindView(R.id.bt_go_insta)
    Button mBtGoInsta;
    private InstaSelAdapter mInstaSelAdapter;
    /**
     * Handed to the adapter in onCreate, so it is refilled in place rather than replaced; its
     * check flags are what confirmation reads.
     */
    private List<InstaPhotoBean> dataList = new ArrayList<>();
    /**
     * Declared as ArrayList so putExtra takes it as a Serializable; cleared before each use so it
     * holds only the current answer.
     */
    private ArrayList<InstaPhotoBean> resultList = new ArrayList<>();
    /**
     * Starts at 0 because every bean from getPhotoFilePath starts unchecked.
     */
    private int checkedNum = 0;

    /**
     * No fragments are hosted here, so any tag gives null.
     */
    @Override
    public Fragment getFragment(String tag) {
        return null;
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED, the same as the title
     * back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_sel);
        ButterKnife.bind(this);
        mInstaSelAdapter = new InstaSelAdapter(this, dataList, new InstaSelAdapter.OnClickItemListener() {
            @Override
            public void toggleCheck(ImageButton imageButton, int position) {
                // The tick's visibility is the selection state. The bean's check flag and
                // checkedNum are changed in the same branch so they stay in step.
                if (imageButton.getVisibility() == View.GONE) {
                    imageButton.setVisibility(View.VISIBLE);
                    dataList.get(position).setCheck(true);
                    checkedNum++;
                } else {
                    imageButton.setVisibility(View.GONE);
                    dataList.get(position).setCheck(false);
                    checkedNum--;
                }
                // The label shows the running count; for example, ticking three photos and
                // unticking one gives "确定添加(2/16)".
                mBtnRightTitle.setText("确定添加(" + checkedNum + "/16)");
            }
        });
        mRvSelPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvSelPhoto.setAdapter(mInstaSelAdapter);
        mRvSelPhoto.setItemAnimator(new DefaultItemAnimator());
        // Runs after the adapter is attached, so its notifyDataSetChanged redraws the list.
        initData();
    }

    private void initData() {
        List<InstaPhotoBean> photoBeanList = getPhotoFilePath(InstaActivity.FILE_PATH);
        // removeAll with the list itself empties it, so a second call does not append duplicates.
        dataList.removeAll(dataList);
        dataList.addAll(photoBeanList);
        mInstaSelAdapter.notifyDataSetChanged();
    }

    /**
     * 取得指定位置的所有图片文件路径集合
     */
    public static List<InstaPhotoBean> getPhotoFilePath(String fileAbsolutePath) {
        List<InstaPhotoBean> list = new ArrayList<InstaPhotoBean>();
        File file = new File(fileAbsolutePath);
        // A missing folder is created, so a first visit yields an empty list rather than a
        // failure.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] subFile = file.listFiles();
        // listFiles gives null when the path is not a readable directory, and an empty list is
        // returned then.
        if (subFile == null) {
            return list;
        }
        // Order follows listFiles, which the platform does not sort.
        for (int i = 0; i < subFile.length; i++) {
            // 判断是否为文件夹
            if (!subFile[i].isDirectory()) {
                String filename = subFile[i].getName();
                // The test ignores case and surrounding spaces, so "IMG_1.JPG" is kept while
                // "a.jpeg" and "a.png" are skipped.
                if (filename.trim().toLowerCase().endsWith(".jpg")) {
                    String absolutePath = subFile[i].getAbsolutePath();
                    // Each bean starts unchecked with an empty last field.
                    list.add(new InstaPhotoBean(absolutePath, filename, false, ""));
                }
            }
        }
        return list;
    }

    @OnClick({R.id.ib_title_left, R.id.btn_right_title, R.id.bt_go_insta})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                //返回
                finish();
                break;
            case R.id.btn_right_title:
                //确定添加
                resultList.removeAll(resultList);
                // Checked beans are gathered in list order; with none checked, an empty list is
                // still returned with RESULT_OK.
                for (int i = 0; i < dataList.size(); i++) {
                    InstaPhotoBean instaPhotoBean = dataList.get(i);
                    if (instaPhotoBean.getCheck()) {
                        resultList.add(instaPhotoBean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("result", resultList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_go_insta:
                //跳转拍照页面
                int flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (flag == 0) {
                    // Not cancelable, so the user must pick a button; both end in InstaActivity,
                    // either at once or when the settings screen returns.
                    new AlertDialog.Builder(InstaSelActivity.this).setTitle("提示").setMessage("建议开启自动旋转,是否前往设置页面设置")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                                    // Request code 6666 is matched in onActivityResult to start
                                    // InstaActivity once the settings screen closes.
                                    startActivityForResult(intent, 6666);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivityForResult(new Intent(InstaSelActivity.this, InstaActivity.class), 999);
                        }
                    }).show();
                } else {
                    startActivityForResult(new Intent(this,InstaActivity.class),999);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with data finishes this screen; a cancelled capture leaves the
        // picker open.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            // The one bean goes into a cleared list, so the caller gets the same shape as from
            // manual selection and no earlier picks.
            InstaPhotoBean instaPhotoBean = (InstaPhotoBean) data.getSerializableExtra("result");
            resultList.clear();
            resultList.add(instaPhotoBean);
            Intent intent = new Intent();
            intent.putExtra("result", resultList);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 6666) {
            startActivityForResult(new Intent(this, InstaActivity.class), 999);
        }
    }
}
