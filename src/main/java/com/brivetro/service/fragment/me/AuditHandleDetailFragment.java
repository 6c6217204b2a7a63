/*
 * Shows the audit handling process for one activity log as a web page. newInstance stores the log
 * id in the arguments bundle. onCreate reads it back and builds mWebUrl from BASE_URL, the page
 * path and the id.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

/**
 * 审核处理过程
 */
public class AuditHandleDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "AuditHandleDetailFragment";
    private String mActiveLogId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("审核处理过程", true, null);
        }
    }

    public static AuditHandleDetailFragment newInstance(String activeLogId) {
        AuditHandleDetailFragment fragment = new AuditHandleDetailFragment();
        Bundle args = new Bundle();
        args.putString("active_log_id", activeLogId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("审核处理过程", false, null);

        // Without arguments, mWebUrl keeps whatever value it already had. The id is appended as a
        // path segment by string concatenation, so a null id becomes the text null.
        if (getArguments() != null) {
            mActiveLogId = getArguments().getString("active_log_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/InstallHandleDetail.html"
                    + "/activeLogId/" + mActiveLogId;
        }
    }

}
