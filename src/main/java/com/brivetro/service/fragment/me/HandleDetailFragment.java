/*
 * Shows the handling process of one work order as a web page. newInstance puts the task id into
 * the arguments bundle. onCreate reads it back to build mWebUrl from BASE_URL, the page path and
 * the id.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

/**
 * 工单处理过程
 */
public class HandleDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "HandleDetailFragment";
    private String mTaskId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("工单处理过程", true, null);
        }
    }

    public static HandleDetailFragment newInstance(String taskId) {
        HandleDetailFragment fragment = new HandleDetailFragment();
        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("工单处理过程", false, null);

        // Without arguments, mWebUrl is left untouched here. A present id is appended as a path
        // segment; for example, id 42 yields BASE_URL + H5/HandleDetail.html/taskId/42.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("task_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/HandleDetail.html"
                    + "/taskId/" + mTaskId;
        }
    }

}
