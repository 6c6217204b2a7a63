/*
 * Shows the handling history of one work order in a web view. newInstance stores the order id in
 * the arguments, and onCreate turns it into mWebUrl, which the base class loads. onHiddenChanged
 * sets the toolbar title again each time the fragment becomes visible.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

public class TaskHandleDetailFragment extends BaseWebViewFragment {
    public static final String TAG = "OrderHandleDetailFragment";
    private String mOrderId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the title is reset with the second flag true, while
        // onCreate passes false.
        if (!hidden) {
            setToolBar("工单处理过程", true, null);
        }
    }


    public static TaskHandleDetailFragment newInstance(String orderId) {
        TaskHandleDetailFragment fragment = new TaskHandleDetailFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("工单处理过程", false, null);
        // Without arguments mWebUrl keeps whatever value the base class gave it. An id of null is
        // still appended, so the URL would end in "null".
        if (getArguments() != null) {
            mOrderId = getArguments().getString("order_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/TaskHandleDetail.html/orderId/" + mOrderId;
        }
    }
}
