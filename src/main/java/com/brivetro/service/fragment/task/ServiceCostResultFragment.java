/*
 * Shows the result of a submitted settlement: the maintenance person, the total cost and the
 * wash-ticket count that newInstance receives from the settlement screen. onCreate reads these
 * arguments and sets up the host toolbar, and onCreateView binds the views and fills them in. Its
 * only button moves on to CompleteTaskFragment with the same task id.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.util.HelperUtil;

/**
 * @描述 完工结算结果界面
 */
public class ServiceCostResultFragment extends BaseFragment {
    public static final String TAG = "ServiceCostResultFragment";

    Unbinder unbinder;
    @BindView(R.id.tv_maintenance_person)
    TextView mTvMaintenancePerson;
    @BindView(R.id.tv_wash_ticket_count)
    TextView mTvWashTicketCount;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String MAINTENANCE_PERSON = "maintenancePerson";
    private static final String  WASH_TICKET= "washTicket";
    private static final String COST = "cost";
    private static final String TASK_ID = "task_id";
    private String mCost;
    private String mMaintenancePerson;
    private String mTaskId;
    private int mWashTicket;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param maintenancePerson 维保人员
     * @param cost 结算总费用
     * @param washTicket 清洗券数量
     * @param taskId taskId
     * @return A new instance of fragment ServiceCostResultFragment.
     */
    public static ServiceCostResultFragment newInstance(String maintenancePerson, String cost,int washTicket,String taskId) {
        // Stores all four values in the arguments so that onCreate can read them after the
        // fragment is created.
        ServiceCostResultFragment fragment = new ServiceCostResultFragment();
        Bundle args = new Bundle();
        args.putString(ServiceCostResultFragment.MAINTENANCE_PERSON, maintenancePerson);
        args.putInt(ServiceCostResultFragment.WASH_TICKET,washTicket);
        args.putString(ServiceCostResultFragment.COST, cost);
        args.putString(ServiceCostResultFragment.TASK_ID,taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings stay null and the ticket count stays 0.
        if (getArguments() != null) {
            mCost = getArguments().getString(COST);
            mMaintenancePerson = getArguments().getString(MAINTENANCE_PERSON);
            mTaskId = getArguments().getString(TASK_ID);
            mWashTicket = getArguments().getInt(WASH_TICKET);
        }
        // 初始化ToolBar
        ((MainActivity) getActivity()).setArrowBackGone().setRightBtnGone().setNavigationGone().setTitleText("维保完成");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the toolbar is set first and then the same hiding calls run, so those
        // controls stay hidden.
        if (!hidden) {
            // 初始化ToolBar
            setToolBar("维保完成",false,null);
            ((MainActivity) getActivity()).setArrowBackGone().setRightBtnGone().setNavigationGone().setTitleText("维保完成");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_cost_result, container, false);
        // Binding must come before initView, which writes to the bound text views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        HelperUtil.bindView(mTvMaintenancePerson,mMaintenancePerson);
        HelperUtil.bindView(mTvCost,mCost);
        // The count is shown after "x", for example "清洗抵扣券 x 2".
        mTvWashTicketCount.setText("清洗抵扣券 x " + mWashTicket);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the receipt button's listener.
        unbinder.unbind();
    }

    @SuppressWarnings("all")
    @OnClick(R.id.btn_receipt)
    public void onClick() {
        // Opens the completion screen for the same task and tags this fragment on the back stack.
        jumpFragment(R.id.fl_content, CompleteTaskFragment.newInstance(mTaskId), ServiceCostResultFragment.TAG,
               "CompleteTaskFragment");
    }
}
