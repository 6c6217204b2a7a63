// Stand-in for PickerView 3.x com.bigkoo.pickerview.TimePickerView: a dialog with number pickers for year, month,
// day (and hour, minute), starting at now; the submit button reports the Date to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds a fresh dialog from the Builder's state on each show() and starts every picker at the
 * current time. Here the day picker always offers 1 to 31 whatever month is chosen, unlike the
 * library's wheels, which narrow the day range to fit the chosen month and year.
 */
public class TimePickerView {
    private final Builder mBuilder;

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        Context context = mBuilder.mContext;
        Calendar now = Calendar.getInstance();
        int[] fields = mBuilder.mType == Type.YEAR_MONTH_DAY
                ? new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH}
                : new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        // min and max per field; the month picker shows 1..12
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        LinearLayout row = new LinearLayout(context);
        final NumberPicker[] pickers = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            p.setValue(now.get(fields[i]) + (i == 1 ? 1 : 0));
            pickers[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(row).setNegativeButton("取消", null).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
                // A day past the month's end becomes its last day.
                c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (pickers.length > 3) {
                    c.set(Calendar.HOUR_OF_DAY, pickers[3].getValue());
                    c.set(Calendar.MINUTE, pickers[4].getValue());
                }
                mBuilder.mListener.onTimeSelect(c.getTime(), dialog.getButton(which));
            }
        });
        dialog.show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private Type mType = Type.YEAR_MONTH_DAY_HOUR_MIN;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        /** Wheel look; number pickers have their own dividers. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
