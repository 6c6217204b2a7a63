/*
 * Lists the new tasks offered to the user and lets them accept all of them at once. onCreateView
 * sends the list request and shows a progress dialog. The reply arrives in onMessageEvent, which
 * parses it into MainLogic's bean and shows that bean's task list. The footer button asks for
 * confirmation and sends the accept-all request; its success reply closes the screen with
 * backFragment. Failures close the dialog and may return to login.
 */
package com.brivetro.service.fragment.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.NewTaskListAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.NewTaskListBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.ToastUtil;

import java.util.List;

/**
 * Describe :接受新的工单的界面
 */
public class NewTaskFragment extends BaseFragment {
    public static final String TAG = "NewTaskFragment";
    Unbinder unbinder;
    @BindView(R.id.lv_new_task)
    ListView mLvNewTask;
    private NewTaskListAdapter mNewTaskListAdapter;
    private List<NewTaskListBean.TaskListBean> mBeanList;
    private NewTaskListBean mNewTaskListBean;
    private View mFootView;
    private Button mBtnAcceptTask;

    public NewTaskFragment() {

    }

    public static NewTaskFragment newInstance() {
        return new NewTaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("接收新工单", false, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The footer is added before any adapter is set, as older ListView versions require; the
        // adapter only arrives with the list reply.
        initView();
        // The progress dialog is closed by the 1006 or 1007 success handlers or by any non-200
        // reply.
        HttpRequestUtil.reqNewTaskList();
        showDialog("正在获取您的新工单");
        return view;
    }

    private void initView() {
        mFootView = View.inflate(mContext, R.layout.new_task_list_foot, null);
        mLvNewTask.addFooterView(mFootView);
        mBtnAcceptTask = mFootView.findViewById(R.id.btn_accept_task);
        // The button lives in the footer view, not the bound layout, so it is looked up and wired
        // by hand.
        mBtnAcceptTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("接受新工单")
                        .setMessage("      确认接受全部工单吗？")
                        .setIcon(R.drawable.ic_notifications_black_24dp)
                        .setPositiveButton("全部接受", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button sends the request; the negative button
                                // has no listener, so it just closes the dialog.
                                HttpRequestUtil.recieveNewTaskList();
                                showDialog("正在接收新工单..");
                            }
                        }).setNegativeButton("暂不接受", null).show();
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Both success cases are picked by the action the reply belongs to; a success for any
        // other action is ignored.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_NEW_TASK_LIST:
                    dismissDialog();
                    // Parsing stores the result in the MainLogic singleton, and the list is read
                    // back from there, not from the parse call.
                    HelperUtil.parseNewTaskList(event.getMessage());
                    mNewTaskListBean = MainLogic.getIns().getNewTaskListBean();
                    mBeanList = mNewTaskListBean.getTaskList();
                    // A new adapter is created for every list reply rather than updating the old
                    // one.
                    mNewTaskListAdapter = new NewTaskListAdapter(mContext, mBeanList);
                    mLvNewTask.setAdapter(mNewTaskListAdapter);
                    break;
                case Constants.M_HTTP_ACTION.ACTION_RECIEVE_ALL_NEW_TASK:
                    dismissDialog();
                    ToastUtil.showToast(mContext, "新工单已经全部接收！");
                    // Leaves this screen once the accept-all reply succeeds.
                    backFragment();
                    break;
                default:
                    break;
            }
        } else {
            // Every non-200 reply closes the progress dialog. Only 400 and 401 leave the screen,
            // going back to login. Other codes at most show a toast.
            dismissDialog();
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onCreate sets the title only once per instance, so it is set again each time the
        // fragment is shown after being hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("接收新工单", false, null);
        }
    }

}
