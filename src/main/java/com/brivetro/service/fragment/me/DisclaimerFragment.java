/*
 * Shows a fixed disclaimer page with no data or click handlers. The title is set in onCreate for
 * the first showing and again in onHiddenChanged whenever the page is uncovered.
 */
package com.brivetro.service.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;

/**
 * 免责声明. A static page; the text is in the layout.
 */
public class DisclaimerFragment extends BaseFragment {
    public static final String TAG = "DisclaimerFragment";

    public static DisclaimerFragment newInstance() {
        return new DisclaimerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("免责声明", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("免责声明", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is taken from the inflated view, so the page keeps no view state.
        return inflater.inflate(R.layout.fragment_disclaimer, container, false);
    }
}
