// Stand-in for lib_zxing's com.uuzuche.lib_zxing.view.ViewfinderView, for layouts that name it: dims the
// screen around a centred square scan frame.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint mPaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a dimmed surround and a plain green outline are drawn here. lib_zxing's view also
     * animates a scan line inside the frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top + side, w, h, mPaint);
        canvas.drawRect(0, top, left, top + side, mPaint);
        canvas.drawRect(left + side, top, w, top + side, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + side, top + side, mPaint);
    }
}
