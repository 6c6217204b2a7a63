/*
 * Shows a history task's details in a web page whose URL ends with the task id, and turns messages
 * from that page into navigation. parseJson reads each message's type and opens the
 * settle-account, maintain-detail or handle-detail fragment for the same task id.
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

public class HistoryTaskDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "HistoryTaskDetailFragment";

    private String mTaskId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("历史工单详情", false, null);
        }
    }

    /**
     * The task id travels in the arguments bundle under task_id, which onCreate reads back.
     */
    public static HistoryTaskDetailFragment newInstance(String taskId) {
        HistoryTaskDetailFragment fragment = new HistoryTaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("task_id", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("历史工单详情", false, null);
        // Without arguments, neither mTaskId nor mWebUrl is set here.
        if (getArguments() != null) {
            mTaskId = getArguments().getString("task_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/HistoryTaskDetail.html/taskId/" + mTaskId;
        }
    }

    @Override
    protected void parseJson(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // optString yields an empty string when type is absent, so such messages open nothing;
            // the same holds for types not listed below.
            String type = object.optString("type");
            if (!StringUtils.isEmpty(type)) {
                if (type.equals("SettleAccount")) {
                    jumpFragment(R.id.fl_content, SettleAccountFragment.newInstance(mTaskId), TAG, "SettleAccountFragment");
                } else if (type.equals("MaintainDetail")) {
                    jumpFragment(R.id.fl_content, MaintainDetailFragment.newInstance(mTaskId), TAG, "MaintainDetailFragment");
                } else if (type.equals("HandleDetail")) {
                    jumpFragment(R.id.fl_content, HandleDetailFragment.newInstance(mTaskId), TAG, "HandleDetailFragment");
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON object is only logged, and no fragment opens.
            e.printStackTrace();
        }
    }
}
