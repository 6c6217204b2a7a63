/*
 * Shows the install-audit records in a paged XRecyclerView, where pull-to-refresh reloads page 1
 * and scrolling to the end asks for the next page. Each request is posted one second later through
 * HttpRequestUtil, and its answer comes back through onMessageEvent rather than to the listener
 * that sent it. The `page` field is the only link between a request and its answer: the listeners
 * set it, and the response handler reads it to decide whether to replace or append rows and which
 * completion call to make. Parsed rows go into mAuditList, which is the adapter's own backing
 * list, and tapping a row opens InstallAuditDetailFragment for that row's activeLogId.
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
import com.brivetro.service.adapter.InstallAuditAdapter;
import com.brivetro.service.adapter.listener.OnItemClickListener;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.InstallAuditBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的安装审核
 */
public class InstallAuditFragment extends BaseFragment {
    public static final String TAG = "InstallAuditFragment";
    /**
     * Rows asked for per page; an answer with fewer rows than this is treated as the last page.
     */
    public static final int COUNT = 10;
    /**
     * 1-based page number. Reset to 1 on refresh, incremented before each load-more request is
     * sent and taken back when that request fails.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was built with, so every change to it must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private List<InstallAuditBean.DataBean> mAuditList;
    private InstallAuditAdapter mAuditAdapter;
    private InstallAuditBean mInstallAuditBean;
    @BindView(R.id.xrv_install_audit)
    XRecyclerView mXrvInstallAudit;
    Unbinder unbinder;

    public static InstallAuditFragment newInstance() {
        return new InstallAuditFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Puts the title back each time the fragment becomes visible again.
            setToolBar("我的安装审核",false,null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBar("我的安装审核",false,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_install_audit, container, false);
        // Kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvInstallAudit.setLayoutManager(layoutManager);
        mXrvInstallAudit.setRefreshProgressStyle(22);
        mXrvInstallAudit.setLoadingMoreProgressStyle(7);
        mXrvInstallAudit.setArrowImageView(R.drawable.iconfont_downgrey);
        mXrvInstallAudit.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Set before the delayed request so the answer is handled as a refresh and clears
                // the old rows.
                page = 1;
                // The runnable reads `page` when it runs, not when it is posted, so a change to
                // `page` within that second is what gets sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequestUtil.reqInstallAudit(page, COUNT);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequestUtil.reqInstallAudit(page, COUNT);
                    }
                }, 1000);
                // Runs at once, well before the delayed request, so the request carries the new
                // value: after page 1 is shown, a load-more sets page to 2 and a second later
                // requests page 2.
                page++;
            }
        });
        // The list and adapter must exist before refresh(), since responses fill this list.
        mAuditList = new ArrayList<>();
        mAuditAdapter = new InstallAuditAdapter(mAuditList);
        mXrvInstallAudit.setAdapter(mAuditAdapter);
        // Starts the first load; the loading listener, list and adapter are all set up above.
        mXrvInstallAudit.refresh();
        mAuditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes straight into mAuditList to pick the record to open.
                String activeLogId = mAuditList.get(position).getActiveLogId();
                jumpFragment(R.id.fl_content,InstallAuditDetailFragment.newInstance(activeLogId),TAG,"InstallAuditDetailFragment");
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {

        // Any answer ends a shown progress dialog, whether it succeeded or not.
        dismissDialog();
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // Only the install-audit action is handled; a successful answer for any other action
            // is ignored.
            switch (event.getHttpAction()) {

                case Constants.M_HTTP_ACTION.ACTION_GET_INSTALL_AUDIT:
                    Gson gson = new Gson();
                    mInstallAuditBean = gson.fromJson(event.getMessage(), InstallAuditBean.class);
                    // A refresh's page replaces the rows here, when it arrives, so old rows stay on
                    // screen (and tappable) until then and after a failed refresh. Other responses
                    // are appended.
                    if (page == 1) {
                        mAuditList.clear();
                    }
                    mAuditList.addAll(mInstallAuditBean.getData());

                    // A refresh and a load-more must each be ended with their own completion call,
                    // or the header or footer keeps spinning.
                    if (page == 1) {
                        mAuditAdapter.notifyDataSetChanged();
                        mXrvInstallAudit.refreshComplete();
                    } else if (page > 1) {
                        mXrvInstallAudit.loadMoreComplete();
                        mAuditAdapter.notifyDataSetChanged();
                    }

                    // With COUNT 10, an answer of 7 rows marks the list as ended, so no further
                    // load-more is fired; an answer of exactly 10 leaves paging open.
                    if (mInstallAuditBean.getData().size() < COUNT) {
                        mXrvInstallAudit.setNoMore(true);
                        mAuditAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            // The rows already shown are left untouched on failure; only the page number and the
            // list's loading state go through HelperUtil.failedPage.
            page = HelperUtil.failedPage(mXrvInstallAudit, page);
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    dismissDialog();
                    //网络断开
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "超时！");
                    // An expired session sends the user back to login.
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    //操作失败
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field when the view is destroyed.
        unbinder.unbind();
    }

}
