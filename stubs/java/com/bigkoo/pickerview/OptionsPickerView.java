// Stand-in for PickerView 3.x com.bigkoo.pickerview.OptionsPickerView: a dialog with one list per level (1 or 3
// cascading levels); the submit button reports the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Builder mBuilder;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;
    private final int[] mSelected = new int[3];
    private final ListView[] mLists = new ListView[3];

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    /** The lists are read when shown, so they may be filled after this call. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    /** Level 'level' lists its items for the parents chosen above it (empty when there are none). */
    private List<?> items(int level) {
        List<?> items = null;
        try {
            items = level == 0 ? mOptions1 : level == 1 ? mOptions2.get(mSelected[0])
                    : mOptions3.get(mSelected[0]).get(mSelected[1]);
        } catch (RuntimeException e) {
            // a parent without children
        }
        return items != null ? items : new ArrayList<>();
    }

    /** Refills the lists from 'from' down, keeping each choice inside its list. */
    @SuppressWarnings("unchecked")
    private void fill(int from) {
        for (int i = from; i < 3 && mLists[i] != null; i++) {
            List<?> items = items(i);
            if (mSelected[i] >= items.size()) mSelected[i] = 0;
            ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) mLists[i].getAdapter();
            adapter.clear();
            adapter.addAll(items);
            if (!items.isEmpty()) mLists[i].setItemChecked(mSelected[i], true);
        }
    }

    public void show() {
        Context context = mBuilder.mContext;
        LinearLayout row = new LinearLayout(context);
        int levels = mOptions2 == null ? 1 : 3;
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < levels; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice,
                    new ArrayList<Object>()));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelected[level] = position;
                    fill(level + 1);
                }
            });
            mLists[i] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        System.arraycopy(mBuilder.mSelect, 0, mSelected, 0, 3);
        fill(0);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(mBuilder.mTitle)
                .setView(row)
                .setNegativeButton(mBuilder.mCancelText, null)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mBuilder.mSubmitText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Nothing to choose from: nothing is reported.
                if (mOptions1 == null || mOptions1.isEmpty()) return;
                mBuilder.mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2],
                        dialog.getButton(which));
            }
        });
        dialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        dialog.show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private String mCancelText = "取消";
        private String mSubmitText = "确定";
        private final int[] mSelect = new int[3];
        private boolean mOutSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        /** Wheel look; the lists here have no wheel dividers. */
        public Builder setDividerType(WheelView.DividerType type) {
            return this;
        }

        /** Wheel look; the lists here have no wheel dividers. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Wheel look; the chosen row is shown checked instead. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Wheel look; the lists use the platform text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            mSelect[0] = option1;
            mSelect[1] = option2;
            mSelect[2] = option3;
            return this;
        }

        /** Bottom panel or centred dialog; always a dialog here. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
