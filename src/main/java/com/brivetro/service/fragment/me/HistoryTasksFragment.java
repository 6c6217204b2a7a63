/*
 * Lists history tasks in a pull-to-refresh XRecyclerView, ten per request through
 * HttpRequestUtil.reqHistoryTask. The loading callbacks set or advance the shared page counter and
 * send the request one second later. onMessageEvent parses the reply into HistoryTaskListBean,
 * replaces the rows on page 1 or appends them on later pages, and stops the matching spinner.
 * Tapping a task opens HistoryTaskDetailFragment with its task id.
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
import com.brivetro.service.adapter.HistoryTasksAdapter;
import com.brivetro.service.adapter.listener.OnItemClickListener;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.HistoryTaskListBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTasksFragment extends BaseFragment {

    public static final String TAG = "HistoryTasksFragment";

    /**
     * Page size sent with every request; a reply shorter than this ends load-more.
     */
    public static final int COUNT = 10;

    Unbinder unbinder;

    @BindView(R.id.xrv_history_tasks)
    XRecyclerView mXrvHistoryTasks;

    /**
     * Starts at 1, is reset to 1 by each refresh, and grows by one on each load-more before that
     * request is sent.
     */
    private int page = 1;

    private HistoryTaskListBean mHistoryTaskListBean;

    private List<HistoryTaskListBean.TaskListBean> mTaskBeanList;

    private HistoryTasksAdapter mHistoryTasksAdapter;

    public static HistoryTasksFragment newInstance() {
        return new HistoryTasksFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Puts the title back whenever the fragment becomes visible again after being hidden.
            setToolBar("历史工单", false, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("历史工单", false, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_tasks, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrvHistoryTasks.setLayoutManager(layoutManager);
        mXrvHistoryTasks.setRefreshProgressStyle(22);
        mXrvHistoryTasks.setLoadingMoreProgressStyle(7);
        mXrvHistoryTasks.setArrowImageView(R.drawable.iconfont_downgrey);

        mXrvHistoryTasks.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request fires a second later and reads page then, so the reset above is what
                // it sends.
                page = 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HttpRequestUtil.reqHistoryTask(page, COUNT);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HttpRequestUtil.reqHistoryTask(page, COUNT);
                    }
                }, 1000);
                // The increment runs before the Runnable, so the delayed request asks for the next
                // page: after page 1 loaded, this sends 2.
                page++;
            }
        });
        mTaskBeanList = new ArrayList<>();
        mHistoryTasksAdapter = new HistoryTasksAdapter(mTaskBeanList);
        mXrvHistoryTasks.setAdapter(mHistoryTasksAdapter);
        // The listener is already in place, so this first refresh runs onRefresh and loads page 1.
        mXrvHistoryTasks.refresh();

        mHistoryTasksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows are looked up by position in mTaskBeanList, the list given to the adapter.
                String taskId = mTaskBeanList.get(position).getTaskId();
                jumpFragment(R.id.fl_content, HistoryTaskDetailFragment.newInstance(taskId), TAG, HistoryTaskDetailFragment.TAG);
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        dismissDialog();
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode != Constants.M_STATUS_CODE.RESPONSE_OK) {
            // On any status but OK, HelperUtil.failedPage gets the list view and current page, and
            // its result becomes the new page.
            page = HelperUtil.failedPage(mXrvHistoryTasks, page);
        }
        switch (statusCode) {
            case Constants.M_STATUS_CODE.RESPONSE_OK:
                // Only the history-task action is handled; OK replies for other actions change
                // nothing beyond closing the dialog.
                if (event.getHttpAction() == Constants.M_HTTP_ACTION.ACTION_GET_HISTORY_TASK) {
                    Gson gson = new Gson();
                    mHistoryTaskListBean = gson.fromJson(event.getMessage(), HistoryTaskListBean.class);
                    // A refresh's page replaces the rows when it arrives, so they stay until then.
                    if (page == 1) {
                        mTaskBeanList.clear();
                    }
                    mTaskBeanList.addAll(mHistoryTaskListBean.getTaskList());
                    // The page value decides which spinner stops: refreshComplete for page 1,
                    // loadMoreComplete above it.
                    if (page == 1) {
                        mHistoryTasksAdapter.notifyDataSetChanged();
                        mXrvHistoryTasks.refreshComplete();
                    } else if (page > 1) {
                        mXrvHistoryTasks.loadMoreComplete();
                        mHistoryTasksAdapter.notifyDataSetChanged();
                    }
                    // With COUNT 10, a page of 4 tasks sets no-more; a full page of 10 keeps
                    // load-more active, so an empty page may follow.
                    if (mHistoryTaskListBean.getTaskList().size() < COUNT) {
                        LogUtil.d("NO MORE");
                        mXrvHistoryTasks.setNoMore(true);
                        mHistoryTasksAdapter.notifyDataSetChanged();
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
                // A timeout, like a remote login, shows a toast and then calls backToLogin.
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
