/*
 * Shows one historical order as a web page and reacts to JSON messages handed to parseJson.
 * onCreate builds mWebUrl from the order id that newInstance stored in the arguments. parseJson
 * reads a type field and opens either OrderHandleDetailFragment or TaskHandleDetailFragment for
 * the same order inside fl_content.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseWebViewFragment;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史订单详情
 */
public class HistoryOrderDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "HistoryOrderDetailFragment";
    /**
     * Kept after onCreate because parseJson passes it to whichever detail fragment it opens.
     */
    private String mOrderId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("订单详情", false, null);
        }
    }

    public static HistoryOrderDetailFragment newInstance(String orderId) {
        HistoryOrderDetailFragment fragment = new HistoryOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("订单详情", false, null);

        if (getArguments() != null) {
            mOrderId = getArguments().getString("order_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/HistoryOrderDetail.html"
                    + "/orderId/" + mOrderId;
        }
    }

    @Override
    protected void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string when type is absent. So JSON without it, or with
            // any type other than the two matched below, opens nothing.
            String type = jsonObject.optString("type");
            if (!StringUtils.isEmpty(type)) {
                if (type.equals("OrderHandleDetail")) {
                    jumpFragment(R.id.fl_content, OrderHandleDetailFragment.newInstance(mOrderId),
                            HistoryOrderDetailFragment.TAG, "OrderHandleDetailFragment");
                } else if (type.equals("TaskHandleDetail")) {
                    jumpFragment(R.id.fl_content, TaskHandleDetailFragment.newInstance(mOrderId),
                            HistoryOrderDetailFragment.TAG, "OrderHandleDetailFragment");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
