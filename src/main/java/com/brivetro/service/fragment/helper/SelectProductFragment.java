/*
 * Lets the user pick products for an order. onCreateView binds the views, sets up the type
 * spinner, the multi-choice list and the search box, then shows a progress dialog and sends the
 * product-list request. The reply arrives through onMessageEvent, which hands it to parseProducts
 * to fill the products and type entries before filter builds the visible rows. Both the spinner
 * and the search text re-run filter. The confirm button merges mChosenProducts into MainLogic's
 * order product list and goes back.
 */
package com.brivetro.service.fragment.helper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择产品. The chosen products are added to MainLogic's order product list, which the calling
 * screen registered and shows again when it comes back.
 */
public class SelectProductFragment extends BaseFragment {
    public static final String TAG = "SelectProductFragment";

    @BindView(R.id.sp_product_type)
    Spinner mSpProductType;
    @BindView(R.id.et_product)
    EditText mEtProduct;
    @BindView(R.id.lv_products)
    ListView mLvProducts;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Full list from the server, replaced on each successful parse; filter reads from it.
     */
    private List<OrderProductBean> mProducts = new ArrayList<>();
    /**
     * The rows shown after filtering, and their texts for the list adapter (same order).
     */
    private List<OrderProductBean> mShowProducts = new ArrayList<>();
    private ArrayList<String> mShowNames = new ArrayList<>();
    /**
     * Holds the same instances as mProducts, so contains and remove find them even if
     * OrderProductBean equality is identity only.
     */
    private List<OrderProductBean> mChosenProducts = new ArrayList<>();
    /**
     * Spinner entries; index 0 is "all types" with a null id.
     */
    private ArrayList<String> mTypeNames = new ArrayList<>();
    /**
     * Parallel to mTypeNames: index i of both describes the same spinner entry, which is why
     * filter looks up the id by spinner position.
     */
    private ArrayList<String> mTypeIds = new ArrayList<>();
    /**
     * Both adapters wrap the lists above directly, so changing a list and calling
     * notifyDataSetChanged is enough to refresh.
     */
    private ArrayAdapter<String> mProductAdapter;
    private ArrayAdapter<String> mTypeAdapter;

    public static SelectProductFragment newInstance() {
        return new SelectProductFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("选择产品", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("选择产品", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Dismissed in onMessageEvent, either on a successful product-list reply or on any error
        // status.
        showDialog("正在获取产品列表...");
        // The call returns at once; the reply comes back later through onMessageEvent.
        HttpRequestUtil.reqProductList();
        return view;
    }

    private void initView() {
        mTypeNames.add("全部类型");
        mTypeIds.add(null);
        mTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mTypeNames);
        mTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpProductType.setAdapter(mTypeAdapter);
        mSpProductType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mProductAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, mShowNames);
        // In multiple-choice mode, the ListView has already toggled a row's checked state when
        // onItemClick runs, so isItemChecked there gives the new state.
        mLvProducts.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mLvProducts.setAdapter(mProductAdapter);
        mLvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow mShowProducts, the filtered rows, not the full mProducts list.
                OrderProductBean product = mShowProducts.get(position);
                if (mLvProducts.isItemChecked(position)) {
                    mChosenProducts.add(product);
                } else {
                    mChosenProducts.remove(product);
                }
            }
        });

        mEtProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
    }

    /**
     * Shows the products of the selected type whose name contains the typed text. Choices are
     * kept per product, so they survive a change of filter.
     */
    private void filter() {
        int typeIndex = mSpProductType.getSelectedItemPosition();
        // Position 0 ("all types") and -1 (nothing selected) both give a null id, which disables
        // the type check.
        String typeId = typeIndex > 0 ? mTypeIds.get(typeIndex) : null;
        // Matching ignores case by upper-casing both sides. An empty box matches every product
        // because contains("") is true. For example, "ab" matches "XAB-1".
        String text = mEtProduct.getText().toString().trim().toUpperCase();
        mShowProducts.clear();
        mShowNames.clear();
        for (OrderProductBean product : mProducts) {
            if (typeId != null && !typeId.equals(product.getProductTypeId())) {
                continue;
            }
            // parseProducts gives each product a model string before filter ever sees it.
            if (!product.getProductModelStr().toUpperCase().contains(text)) {
                continue;
            }
            mShowProducts.add(product);
            mShowNames.add(product.getProductModelStr());
        }
        // Checked state is stored per row index, and indexes shift after filtering. Checks are
        // therefore rebuilt from mChosenProducts: a chosen product at row 3 before a filter may be
        // row 0 after it.
        mLvProducts.clearChoices();
        mProductAdapter.notifyDataSetChanged();
        for (int i = 0; i < mShowProducts.size(); i++) {
            mLvProducts.setItemChecked(i, mChosenProducts.contains(mShowProducts.get(i)));
        }
    }

    /**
     * 1017 replies {"statusCode":200, "data":[OrderProductBean...]}.
     */
    private void parseProducts(String json) {
        try {
            // A reply without a "data" array throws JSONException. The old mProducts is then kept,
            // and the steps below still run on it.
            String data = new JSONObject(json).getJSONArray("data").toString();
            List<OrderProductBean> products = new Gson().fromJson(data, new TypeToken<List<OrderProductBean>>() {
            }.getType());
            mProducts.clear();
            mProducts.addAll(products);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // New type ids are added in first-seen order and repeats are skipped. A product with a
        // null type id adds no entry and shows only under "all types".
        for (OrderProductBean product : mProducts) {
            // The display text falls back to the model.
            if (StringUtils.isEmpty(product.getProductModelStr())) {
                product.setProductModelStr(HelperUtil.notNullString(product.getProductModel()));
            }
            String typeId = product.getProductTypeId();
            if (typeId != null && !mTypeIds.contains(typeId)) {
                mTypeIds.add(typeId);
                mTypeNames.add(HelperUtil.notNullString(product.getProductTypeName()));
            }
        }
        // The type lists are never cleared, so a later load only appends types.
        mTypeAdapter.notifyDataSetChanged();
        filter();
    }

    @OnClick(R.id.btn_select_product)
    public void onClick() {
        // With nothing chosen, the user stays on this page.
        if (mChosenProducts.size() == 0) {
            ToastUtil.showToast(mContext, "请至少选择一种产品！");
            return;
        }
        // This is MainLogic's shared list, changed in place; the calling screen reads it again
        // when it comes back.
        ArrayList<OrderProductBean> orderList = MainLogic.getIns().getOrderProductList();
        for (OrderProductBean chosen : mChosenProducts) {
            // A product already in the order gets one more instead of a second line.
            OrderProductBean same = null;
            for (OrderProductBean product : orderList) {
                // A null product id never matches, so such a product always becomes a new line.
                // For example, a chosen product with id "A" already in the order with count 2 ends
                // at count 3.
                if (chosen.getProductId() != null && chosen.getProductId().equals(product.getProductId())) {
                    same = product;
                    break;
                }
            }
            if (same != null) {
                same.setProductCount(same.getProductCount() + 1);
            } else {
                // Sets the count on the bean from mProducts itself; that same instance becomes the
                // order line.
                chosen.setProductCount(1);
                orderList.add(chosen);
            }
        }
        backFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // While this page is not visible, every event is ignored, including its dialog handling.
        if (!isVisible()) return;
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // Among successful replies, only the product-list one is handled.
            if (event.getHttpAction() == Constants.M_HTTP_ACTION.ACTION_GET_PRODUCT_LIST) {
                dismissDialog();
                parseProducts(event.getMessage());
            }
        } else {
            // Any non-OK status closes the dialog; codes not listed below show no message.
            dismissDialog();
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    // An expired account or a login from elsewhere both send the user back to
                    // login after the toast.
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
}
