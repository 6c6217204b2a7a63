// Stand-in for the popup menu com.view.PopupMenuView: a PopupWindow holding a ListView of the items; a tap
// dismisses it and reports the 0-based position.
package com.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupMenuView extends PopupWindow {
    private OnMenuItemClickListener mListener;

    public interface OnMenuItemClickListener {
        void onClickItem(int position);
    }

    /** icons: a drawable per item, drawn left of its text, or null. */
    public PopupMenuView(Context context, String[] items, final int[] icons) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(Color.BLACK);
                tv.setCompoundDrawablesWithIntrinsicBounds(icons != null ? icons[position] : 0, 0, 0, 0);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) mListener.onClickItem(position);
            }
        });
        setContentView(list);
        setWidth((int) (150 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }
}
