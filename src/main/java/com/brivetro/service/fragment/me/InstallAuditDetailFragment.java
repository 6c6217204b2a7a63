/*
 * Shows an install audit's details in a web page whose URL ends with the active log id. parseJson
 * opens AuditHandleDetailFragment for that same id when the page sends the InstallHandleDetail
 * type.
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

public class InstallAuditDetailFragment extends BaseWebViewFragment {

    public static final String TAG = "InstallAuditDetailFragment";

    private String mActiveLogId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("安装审核详情", false, null);
        }
    }

    /**
     * The id is stored in the arguments under active_log_id and read back in onCreate.
     */
    public static InstallAuditDetailFragment newInstance(String activeLogId) {
        InstallAuditDetailFragment installAuditDetailFragment = new InstallAuditDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("active_log_id", activeLogId);
        installAuditDetailFragment.setArguments(bundle);
        return installAuditDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("安装审核详情", false, null);
        // With no arguments, the id and mWebUrl stay unset.
        if (getArguments() != null) {
            mActiveLogId = getArguments().getString("active_log_id");
            mWebUrl = HttpRequestUtil.BASE_URL + "H5/InstallAuditDetail.html/activeLogId/" + mActiveLogId;
        }
    }

    @Override
    protected void parseJson(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // A missing type gives an empty string and is skipped; any type other than
            // InstallHandleDetail is ignored too.
            String type = object.optString("type");
            if (!StringUtils.isEmpty(type)) {

                if (type.equals("InstallHandleDetail")) {
                    jumpFragment(R.id.fl_content, AuditHandleDetailFragment.newInstance(mActiveLogId), TAG, "AuditHandleDetailFragment");
                }
            }
        } catch (JSONException e) {
            // Messages that fail to parse as a JSON object are only logged.
            e.printStackTrace();
        }
    }
}
