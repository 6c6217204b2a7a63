package com.brivetro.service.fragment.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;

/**
 * The helper tab (pager page 1). Its sub-screens go into fl_content above the pager.
 */
public class HelperFragment extends BaseFragment {
    public static final String TAG = "HelperFragment";

    public static HelperFragment newInstance() {
        return new HelperFragment();
    }

    /**
     * No toolbar call in onCreate: the pager creates this page while the task tab is shown, and
     * MainActivity sets the tab titles itself. Coming back from a sub-screen restores it here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar(getString(R.string.title_helper_top), true, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_helper, container, false);
        view.findViewById(R.id.rl_create_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be "HelperFragment": MainActivity.getFragment maps it to this page.
                jumpFragment(R.id.fl_content, CreateOrderFragment.newInstance(), TAG, "CreateOrderFragment");
            }
        });
        return view;
    }
}
