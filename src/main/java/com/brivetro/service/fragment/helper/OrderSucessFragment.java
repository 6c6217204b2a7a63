/*
 * Shows the result of a submitted order. onCreate sets the title and flags the order form, found
 * by its tag, so that it closes itself. onCreateView reads the order bean held by MainLogic and
 * writes each value into the layout. Nothing is fetched here, so the bean must already be stored
 * in MainLogic when this page's view is created. The back button only calls backFragment.
 */
package com.brivetro.service.fragment.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.OrderDataBackBean;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;

/**
 * 开单成功. Shows the order the server created (MainLogic's OrderDataBackBean).
 */
public class OrderSucessFragment extends BaseFragment {
    public static final String TAG = "OrderSucessFragment";

    public static OrderSucessFragment newInstance() {
        return new OrderSucessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("开单成功", false, null);
        // The order is done: whichever way the user leaves (button, arrow or back key), the order
        // form closes itself too and the helper tab shows again.
        CreateOrderFragment createOrder = (CreateOrderFragment) mFragmentManager.findFragmentByTag(CreateOrderFragment.TAG);
        // findFragmentByTag returns null when no fragment is registered under
        // CreateOrderFragment.TAG, and then no flag is set.
        if (createOrder != null) {
            createOrder.returnBack = true;
        }
    }

    /**
     * Runs when a screen that covered this one goes away, putting this page's toolbar back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("开单成功", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_sucess, container, false);
        OrderDataBackBean order = MainLogic.getIns().getOrderDataBackBean();
        // With no stored order, the views keep whatever text the layout gives them.
        if (order != null) {
            HelperUtil.bindView(view.findViewById(R.id.tv_order_id), order.getOrderId());
            HelperUtil.bindView(view.findViewById(R.id.tv_consumer_name), order.getConsumerName());
            HelperUtil.bindView(view.findViewById(R.id.tv_consumer_telephone), order.getConsumerTelephone());
            // The four address parts are joined with no separator, each passed through
            // notNullString first. For example, province, city, county and street become one
            // continuous string.
            HelperUtil.bindView(view.findViewById(R.id.tv_delivery_address),
                    HelperUtil.notNullString(order.getDeliveryProvince()) + HelperUtil.notNullString(order.getDeliveryCity())
                            + HelperUtil.notNullString(order.getDeliveryCounty()) + HelperUtil.notNullString(order.getDeliveryAddress()));
            HelperUtil.bindView(view.findViewById(R.id.tv_delivery_method), order.getDeliveryMethod());
            HelperUtil.bindView(view.findViewById(R.id.tv_order_cost), order.getOrderCost());
            // The product list is bound only when the bean carries one; otherwise that view keeps
            // its layout text.
            if (order.getOrderData() != null) {
                HelperUtil.BindProductBeanView(view.findViewById(R.id.tv_order_products), order.getOrderData());
            }
        }
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFragment();
            }
        });
        return view;
    }
}
