/*
 * Shows the handling and registration records of the current task as a vertical list. The records
 * come from MainLogic once, when the view is created, and are handed straight to
 * HandleRecordAdapter, so changes made later to that data show only after the view is rebuilt.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.HandleRecordAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.TaskDetailBean;
import com.brivetro.service.logic.MainLogic;

import java.util.List;

/**
 * 处理登记记录
 */
public class HandleRegisterRecordFragment extends BaseFragment {
    public static final String TAG = "HandleRegisterRecordFragment";
    Unbinder unbinder;
    @BindView(R.id.tv_task_code)
    TextView tvTaskCode;
    @BindView(R.id.rv_handle_register_records)
    RecyclerView rvHandleRegisterRecords;
    private List<TaskDetailBean.HandleRegisterBean> mHandleRegisters;
    private HandleRecordAdapter mHandleRecordAdapter;

    public static HandleRegisterRecordFragment newInstance() {
        return new HandleRegisterRecordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("处理登记记录", false, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_register_records, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // A vertical linear layout gives one record per row, stacked top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHandleRegisterRecords.setLayoutManager(linearLayoutManager);
        // The adapter gets the list held by MainLogic at this moment.
        mHandleRecordAdapter = new HandleRecordAdapter(MainLogic.getIns().getHandleRegisters(), mContext);
        rvHandleRegisterRecords.setAdapter(mHandleRecordAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so the RecyclerView and TextView may not be used after
        // this.
        unbinder.unbind();
    }


}
