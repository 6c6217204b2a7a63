/*
 * Lists the products of an order, showing each product's model and quantity with plus and minus
 * buttons that edit the quantity in place. The plus and minus clicks write straight into the
 * OrderProductBean held in the caller's list and update only this row's count text. Pressing minus
 * at a count of 1 asks for confirmation instead. Confirming posts a DELETE_ITEM MessageEventBean
 * with the row position on the default EventBus, and the list owner must remove the product.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.constant.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    /**
     * This is the caller's list, so the beans it holds are the same objects the plus and minus
     * buttons change. A null list yields zero rows.
     */
    private ArrayList<OrderProductBean> mProducts;
    private Context mContext;

    public ProductOrderAdapter(Context context, ArrayList<OrderProductBean> products) {
        mContext = context;
        mProducts = products;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mProducts == null ? 0 : mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is final so that the click listeners below can update this row's count text.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_product_order, null);
            holder = new ViewHolder(convertView);
            // The holder is kept as the row's tag so that a recycled row is rebound without new id
            // lookups.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // product and position are captured by the listeners, which are re-set on every bind, so a
        // recycled row always acts on the product it currently shows.
        final OrderProductBean product = mProducts.get(position);
        holder.mTvProductModel.setText(product.getProductModelStr());
        holder.mTvProductCount.setText(product.getProductCount() + "");
        // 1 点击"＋"将数量加1
        holder.mIbAddProductCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new count is written to the bean and then redisplayed. No
                // notifyDataSetChanged is needed because only this row's text changes.
                product.setProductCount(product.getProductCount() + 1);
                holder.mTvProductCount.setText(product.getProductCount() + "");
            }
        });
        // 2 点击"-"将数量减1
        holder.mIbReduceProductCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1 through this button. For example, 3 goes to 2 and
                // then to 1, and the next press opens the delete dialog instead.
                if (product.getProductCount() > 1) {
                    // 如果产品数量大于1的话，就对数量减1
                    product.setProductCount(product.getProductCount() - 1);
                    // 更新数量的显示的值
                    holder.mTvProductCount.setText(product.getProductCount() + "");
                }else{
                    // 如果产品的数量不大于1的话，我们
                    // 2 1 我们给出提示对话框
                    new AlertDialog.Builder(mContext)
                        .setTitle("删除产品")
                        .setIcon(R.drawable.ic_delete_red)
                        .setMessage("您是否想要删除该产品？")
                        .setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 2 2 如果点击删除该产品
                                // 2 2 1 通知，从List<Product>中删除该项
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("statusCode", Constants.M_STATUS_CODE.RESPONSE_OK);
                                    // The event carries this row's index next to the RESPONSE_OK
                                    // status code. For example, position 0 refers to the first
                                    // product, and the subscriber must remove it from its own list
                                    // and refresh.
                                    object.put("position", position);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                MessageEventBean messageEventBean = new MessageEventBean(object.toString(), Constants.M_ACTION.DELETE_ITEM);
                                // The adapter does not touch mProducts here, so the row remains
                                // until a subscriber removes the product and notifies the adapter.
                                EventBus.getDefault().post(messageEventBean);
                            }
                        })
                        // 2 2 如果点击暂不删除，什么也不做，隐藏提示对话框
                        .setNegativeButton("暂不删除", null)
                        .show();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_product_model)
        TextView mTvProductModel;
        @BindView(R.id.ib_add_product_count)
        ImageButton mIbAddProductCount;
        @BindView(R.id.tv_product_count)
        TextView mTvProductCount;
        @BindView(R.id.ib_reduce_product_count)
        ImageButton mIbReduceProductCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
