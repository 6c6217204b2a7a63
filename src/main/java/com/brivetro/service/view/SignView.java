/*
 * Collects touch samples into one Path and draws it in onDraw. A finger-down starts a subpath,
 * moves add quadratic curves, and a finger-up ends the stroke at the lift point. mLastX and mLastY
 * carry the previous sample from one event to the next. clearPath empties the path.
 * saveImageToFile renders the view onto a white bitmap and writes it as a PNG.
 */
package com.brivetro.service.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: draws the finger's strokes in black and saves them as a PNG on a white background.
 */
public class SignView extends View {
    /**
     * Holds every stroke since the last clear, with one subpath per finger-down.
     */
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The previous touch point, used as the control point of the next curve.
     */
    private float mLastX;
    private float mLastY;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // 3dp converted to pixels, for example 6px on a density-2 screen.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                // A tap alone leaves a dot.
                mPath.lineTo(x + 0.1f, y);
                break;
            // Example: previous sample (10,10) and new sample (20,30) give a curve that bends
            // toward (10,10) and ends at the midpoint (15,20).
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke through the midpoints of the touch samples.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            // Closes the gap from the last midpoint to where the finger lifted.
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel or extra pointers, are not consumed and leave the
                // last point unchanged.
                return false;
        }
        // Updated only after the switch, so the move case above still works from the previous
        // point.
        mLastX = x;
        mLastY = y;
        invalidate();
        // Returning true on down makes the view receive the move and up events that follow.
        return true;
    }

    public void clearPath() {
        // Removes all strokes; invalidate makes the view redraw as empty.
        mPath.reset();
        invalidate();
    }

    /**
     * Writes the pad as dirPath/fileName.png, creating dirPath, and returns that file's absolute path. A failed
     * write still returns the path (the file is then missing).
     */
    public String saveImageToFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName + ".png");
        // Math.max keeps the size at least 1, because createBitmap throws for a zero width or
        // height, which a view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view paints only the path, so without this fill the PNG would keep a transparent
        // background.
        canvas.drawColor(Color.WHITE);
        // draw also paints the view's own background, if it has one, over the white.
        draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycle frees the bitmap's pixel memory whether or not the write succeeded.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when compress or open failed, so callers cannot tell failure
        // from this value.
        return file.getAbsolutePath();
    }
}
