/*
 * Opens the maintenance detail web page for one task. The task id travels in the fragment
 * arguments, and onCreate uses it to build the inherited mWebUrl from HttpRequestUtil.BASE_URL.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

/**
 * 维保详情
 */

public class MaintainDetailFragment extends BaseWebViewFragment {
    public static final String TAG = "MaintainDetailFragment";
    private String mTaskId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("维保详情", true, null);
        }
    }

    /**
     * The id is put in the arguments rather than a field so that Android restores it when it
     * recreates the fragment.
     */
    public static MaintainDetailFragment newInstance(String taskId) {

        MaintainDetailFragment fragment = new MaintainDetailFragment();
        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBar("维保详情", false, null);

        // Without arguments, mWebUrl is left as it was. With task id "42", the URL becomes
        // BASE_URL + "H5/MaintainDetail.html/taskId/42".
        if (getArguments() != null) {
            mTaskId = getArguments().getString("task_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/MaintainDetail.html/taskId/" + mTaskId;
        }
    }
}
