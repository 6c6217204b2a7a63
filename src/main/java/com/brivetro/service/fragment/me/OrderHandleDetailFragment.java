/*
 * Opens the web page that shows how one order was handled. The order id travels in the fragment
 * arguments, and onCreate builds the inherited mWebUrl from HttpRequestUtil.BASE_URL and that id.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;

/**
 * 工单处理过程
 */

public class OrderHandleDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "OrderHandleDetailFragment";
    private String mOrderId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("订单处理过程", true, null);
        }
    }

    /**
     * Keeping the id in the arguments lets Android restore it when it recreates the fragment.
     */
    public static OrderHandleDetailFragment newInstance(String orderId) {

        OrderHandleDetailFragment fragment = new OrderHandleDetailFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBar("订单处理过程", false, null);

        // Without arguments mWebUrl is left unchanged. With order id "15", the URL is BASE_URL +
        // "H5/OrderHandleDetail.html/orderId/15".
        if (getArguments() != null) {
            mOrderId = getArguments().getString("order_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/OrderHandleDetail.html/orderId/" + mOrderId;
        }
    }
}
