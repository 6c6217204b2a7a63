/*
 * Shows history orders in a pull-to-refresh XRecyclerView, fetching them ten rows at a time
 * through HttpRequestUtil.reqHistoryOrder. Pulling down resets page to 1 and loading more advances
 * it. Each request is sent one second later, and its reply arrives as a MessageEventBean in
 * onMessageEvent. There the JSON is parsed into HistoryOrderBean, rows in mOrderList are replaced
 * or appended, and the matching spinner is stopped. Tapping a row opens HistoryOrderDetailFragment
 * for that order's id.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.HistoryOrdersAdapter;
import com.brivetro.service.adapter.listener.OnItemClickListener;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.HistoryOrderBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment extends BaseFragment {

    public static final String TAG = "HistoryOrderFragment";

    /**
     * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
     */
    public static final int COUNT = 10;

    Unbinder unbinder;

    @BindView(R.id.xrv_history_order)
    XRecyclerView mXrvHistoryOrders;

    /**
     * 1-based page number shared by the loading callbacks and onMessageEvent; after onRefresh it
     * is 1, and each onLoadMore raises it before its delayed request runs, so it names the page
     * most recently asked for.
     */
    private int page = 1;

    private HistoryOrderBean mHistoryOrderBean;

    private List<HistoryOrderBean.DataBean> mOrderList;

    private HistoryOrdersAdapter mHistoryOrdersAdapter;

    public static HistoryOrderFragment newInstance() {
        return new HistoryOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("我的订单", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the title again each time the fragment is shown after being hidden; onCreate sets
        // it only once.
        if (!hidden) {
            setToolBar("我的订单", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvHistoryOrders.setLayoutManager(layoutManager);
        mXrvHistoryOrders.setRefreshProgressStyle(22);
        mXrvHistoryOrders.setLoadingMoreProgressStyle(7);
        mXrvHistoryOrders.setArrowImageView(R.drawable.iconfont_downgrey);

        mXrvHistoryOrders.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, and the posted request reads page only when it
                // runs a second later.
                page = 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HttpRequestUtil.reqHistoryOrder(page, COUNT);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HttpRequestUtil.reqHistoryOrder(page, COUNT);
                    }
                }, 1000);
                // page is raised right after posting, but the Runnable reads the field only when
                // it runs, so it sends the new value: from page 1, a load-more requests page 2.
                page++;
            }
        });
        mOrderList = new ArrayList<>();
        mHistoryOrdersAdapter = new HistoryOrdersAdapter(mOrderList);
        mXrvHistoryOrders.setAdapter(mHistoryOrdersAdapter);
        // Called after the loading listener is set, so the first refresh goes through onRefresh
        // and requests page 1.
        mXrvHistoryOrders.refresh();

        mHistoryOrdersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mOrderList, the list the adapter was built with.
                String orderId = mOrderList.get(position).getOrderId();
                jumpFragment(R.id.fl_content, HistoryOrderDetailFragment.newInstance(orderId), TAG, "HistoryOrderDetailFragment");
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        dismissDialog();
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode != Constants.M_STATUS_CODE.RESPONSE_OK) {
            // Any status but OK hands the counter and list view to HelperUtil.failedPage and keeps
            // what it returns, before the per-status toast below.
            page = HelperUtil.failedPage(mXrvHistoryOrders, page);
        }
        switch (statusCode) {
            case Constants.M_STATUS_CODE.RESPONSE_OK:
                // Only history-order replies are parsed; any other OK event just closes the
                // dialog.
                if (event.getHttpAction() == Constants.M_HTTP_ACTION.ACTION_GET_HISTORY_ORDER) {
                    Gson gson = new Gson();
                    mHistoryOrderBean = gson.fromJson(event.getMessage(), HistoryOrderBean.class);
                    // A refresh's page replaces the rows when it arrives, so they stay until then.
                    if (page == 1) {
                        mOrderList.clear();
                    }
                    mOrderList.addAll(mHistoryOrderBean.getData());
                    // Page 1 ends the pull-to-refresh spinner; any higher page ends the load-more
                    // footer.
                    if (page == 1) {
                        mHistoryOrdersAdapter.notifyDataSetChanged();
                        mXrvHistoryOrders.refreshComplete();
                    } else if (page > 1) {
                        mXrvHistoryOrders.loadMoreComplete();
                        mHistoryOrdersAdapter.notifyDataSetChanged();
                    }
                    // A short page marks the end: with COUNT 10, a reply of 7 rows turns load-more
                    // off, while exactly 10 rows leaves it on, so the next request may return
                    // none.
                    if (mHistoryOrderBean.getData().size() < COUNT) {
                        mXrvHistoryOrders.setNoMore(true);
                        mHistoryOrdersAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                ToastUtil.showToast(mContext, "请重新连接网络");
                dismissDialog();
                break;
            case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                ToastUtil.showToast(mContext, "操作失败");
                break;
            case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                ToastUtil.showToast(mContext, "超时！");
                // An expired session, like a login elsewhere below, shows a toast and then calls
                // backToLogin.
                backToLogin();
                break;
            case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                ToastUtil.showToast(mContext, "您的账号在异地登录！");
                backToLogin();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
