/*
 * Shows the user's task list, with a header of three counters and a banner for newly assigned
 * tasks. The data comes from network replies that arrive as message events. A pull-to-refresh, the
 * title-bar button, a push-driven event or the fragment becoming visible each ask HttpRequestUtil
 * for a new list. The reply reaches onMessageEvent and is parsed there; refresh then copies the
 * counts and list out of the MainLogic singleton and redraws. Views are bound in onCreateView
 * before initData runs, and released in onDestroyView.
 */
package com.brivetro.service.fragment.task;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.TaskListAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.push.PushIntentService;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.ToastUtil;

import java.util.List;

public class TaskFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.rl_new_task)
    RelativeLayout mRlNewTask;
    @BindView(R.id.btn_new_task_count)
    Button mBtnNewTaskCount;

    @BindView(R.id.lv_my_task)
    ListView mLvMyTask;
    @BindView(R.id.srl_my_task)
    SwipeRefreshLayout mSrlMyTask;
    @BindView(R.id.fl_task_content)
    FrameLayout mFlTaskContent;


    private MyTaskListBean mMyTaskListBean;
    private TaskListAdapter mTaskListAdapter;
    private View mHeadView;
    /**
     * The header counters live in the separately inflated task_top layout, not the fragment
     * layout, so initData finds them by hand instead of binding them.
     */
    private TextView mTvPendingCount, mTvTodayCompleteCount, mTvTodayActivateCount;
    private int mPendingCount, mTodayCompleteCount, mTodayActivateCount, mNewTaskCount;
    public static final String TAG = "TaskFragment";

    private List<MyTaskListBean.TaskBean> mTaskBeanList;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 请求刷新工单列表
        HttpRequestUtil.reqRefreshTaskList();
        // The toolbar title means "My work orders" and the right-hand button reads "Refresh work
        // orders". onHiddenChanged repeats this call so the title comes back when the fragment is
        // shown again.
        setToolBar("我的工单", true, "刷新工单");

    }

    public void initData() {
        // The header is added before refresh first calls setAdapter, because ListView on older
        // Android rejects addHeaderView once an adapter is set. The header stays in place when
        // refreshView later swaps adapters.
        mHeadView = View.inflate(mContext, R.layout.task_top, null);

        mLvMyTask.addHeaderView(mHeadView);
        mTvPendingCount = mHeadView.findViewById(R.id.tv_pending_count);
        mTvTodayCompleteCount = mHeadView.findViewById(R.id.tv_today_complete_count);
        mTvTodayActivateCount = mHeadView.findViewById(R.id.tv_today_activate_count);

        mSrlMyTask.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSrlMyTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The request goes out 1000 ms after the pull. The spinner stops when refreshView
                // runs on a response, or on any non-200 reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HttpRequestUtil.reqRefreshTaskList();
                    }
                }, 1000);
            }

        });
        // Draws from whatever MainLogic already holds, without waiting for the request sent in
        // onCreate.
        refresh();
    }


    /**
     * Builds a new adapter on every call instead of updating the old one, so the list always shows
     * the current mTaskBeanList. On a successful reply, this is where the pull spinner stops.
     */
    private void refreshView() {
        mSrlMyTask.setRefreshing(false);


        // Example: a count of 3 shows the banner "3 new work orders have been assigned to you,
        // please check them promptly!". A count of 0 or less hides the banner with GONE, so it
        // takes no space.
        if (mNewTaskCount > 0) {
            mRlNewTask.setVisibility(View.VISIBLE);
            mBtnNewTaskCount.setText("委派给您" + mNewTaskCount + "个新工单，请及时查收！");
        } else {
            mRlNewTask.setVisibility(View.GONE);
        }

        mTaskListAdapter = new TaskListAdapter(mContext, mTaskBeanList, this, mLvMyTask);
        mLvMyTask.setAdapter(mTaskListAdapter);
        // Counts are turned into strings because TextView.setText(int) would treat the number as a
        // resource id.
        mTvPendingCount.setText(mPendingCount + "");
        mTvTodayCompleteCount.setText(mTodayCompleteCount + "");
        mTvTodayActivateCount.setText(mTodayActivateCount + "");

    }

    /**
     * Reads only MainLogic's current bean, which is why onMessageEvent parses each reply before it
     * calls refresh.
     */
    private void initListData() {
        mMyTaskListBean = MainLogic.getIns().getMyTaskListBean();
        mTaskBeanList = mMyTaskListBean.getTaskList();
        mPendingCount = mMyTaskListBean.getPendingCount();
        mTodayCompleteCount = mMyTaskListBean.getTodayCompleteCount();
        mTodayActivateCount = mMyTaskListBean.getTodayActivateCount();
        mNewTaskCount = mMyTaskListBean.getFreshTaskCount();
    }

    public void refresh() {

        initListData();
        refreshView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task, container, false);
        // Binding must finish before initData runs, because initData uses mLvMyTask and
        // mSrlMyTask.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * fragment显示或者隐藏的时候调用
     *
     * @param hidden true:隐藏 ，false：显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible does any work: the error page left by an earlier failure is
        // hidden and the list is fetched again.
        if (!hidden) {
            setToolBar("我的工单", true, "刷新工单");
            showErrorPage(false);
            // 请求刷新工单列表
            HttpRequestUtil.reqRefreshTaskList();
        }
    }

    @OnClick(R.id.btn_new_task_count)
    public void onClick() {
        jumpFragment(R.id.fl_content,NewTaskFragment.newInstance(),"TaskFragment","NewTaskFragment");
    }



    @Override
    public void onMessageEvent(MessageEventBean event) {
        super.onMessageEvent(event);


        // The status code is read from the event's message. An event whose code is not
        // RESPONSE_OK, including a local action such as the title button, never reaches the action
        // switch.
        int code = HelperUtil.getStatusCode(event.getMessage());
        if (code == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                // 刷新工单列表(1002)
                case Constants.M_HTTP_ACTION.ACTION_REFRESH_TASK_LIST:
                    // A list refresh and a submitted memo are handled alike: the reply is parsed
                    // as a task list and then redrawn.
                    HelperUtil.parseTaskList(event.getMessage());
                    refresh();
                    break;
                case Constants.M_HTTP_ACTION.ACTION_SUBMIT_NEW_TASK_MEMO:
                    HelperUtil.parseTaskList(event.getMessage());
                    refresh();
                    break;
                case Constants.M_ACTION.TITLE_RIGHT_BTN:
                    String tag = HelperUtil.parseTag(event.getMessage());
                    // Only a title-button event tagged "MAIN" acts. The spinner shows at once, and
                    // the request is sent 1000 ms later, but only if FragmentStack is empty at
                    // that moment.
                    if (tag.equals("MAIN")) {
                        mSrlMyTask.setRefreshing(true);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (FragmentStack.getInstance().getSize() == 0) {
                                    HttpRequestUtil.reqRefreshTaskList();
                                }
                            }
                        }, 1000);
                    }
                    break;
                case Constants.M_ACTION.REFRESH_TASK_LIST:

                    // The NotificationManager is fetched before the delay and held in a final
                    // local so the delayed Runnable can use it. The push notification is cancelled
                    // only when the request is actually sent.
                    final NotificationManager manager = (NotificationManager) mContext.getSystemService(Context
                            .NOTIFICATION_SERVICE);
                    mSrlMyTask.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (FragmentStack.getInstance().getSize() == 0) {
                                HttpRequestUtil.reqRefreshTaskList();
                                manager.cancel(PushIntentService.NOTIFICATION_ID);


                            }

                        }
                    }, 1000);

                    break;

            }
        } else {
            // Every non-200 code shows the error page, dismisses the dialog and stops the refresh
            // spinner first. Codes not listed below get nothing more.
            showErrorPage(true);
            dismissDialog();
            mSrlMyTask.setRefreshing(false);
            switch (code) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    // 断开连接
                    LogUtil.d("您的网络已经断开:" + event.getMessage());
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    // An expired session and a login from another device both show a toast
                    // ("account expired, please log in again" or "your account was logged in
                    // elsewhere") and then call backToLogin.
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;

            }


        }

    }
}
