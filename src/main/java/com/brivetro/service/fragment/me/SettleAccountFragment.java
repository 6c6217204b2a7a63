/*
 * Opens the service settlement detail web page for one task. The task id travels in the fragment
 * arguments, and onCreate builds the inherited mWebUrl from HttpRequestUtil.BASE_URL and that id.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

/**
 * 服务结算明细详情
 */

public class SettleAccountFragment extends BaseWebViewFragment {

    public static final String TAG = "SettleAccountFragment";
    private String mTaskId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("服务结算明细", true, null);
        }
    }

    /**
     * Keeping the id in the arguments lets Android restore it when it recreates the fragment.
     */
    public static SettleAccountFragment newInstance(String taskId) {

        SettleAccountFragment fragment = new SettleAccountFragment();
        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBar("服务结算明细", false, null);

        // Without arguments mWebUrl stays unchanged. Task id "42" gives BASE_URL +
        // "H5/SettleAccount.html/taskId/42".
        if (getArguments() != null) {
            mTaskId = getArguments().getString("task_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/SettleAccount.html/taskId/" + mTaskId;
        }
    }
}
