/*
 * Draws a ring with the current value in the middle, a minus sign on the left and a plus sign on
 * the right. onTouchEvent turns each finger lift into a step up or down of mFactor. setProgress
 * changes the value silently, while user taps go through the same setter and then notify the
 * listener.
 */
package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring showing a number: a tap on the right half adds one step, on the left half removes one
 * (never below one step). Only user changes reach the listener.
 */
public class CircularCounterView extends View {

    public interface OnChangeListener {
        void onChanged();
    }

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The value in the middle of the ring. It may start below mFactor when set through
     * setProgress.
     */
    private int mProgress;
    /**
     * Step for each tap. The default of 1 makes the smallest value a tap can reach 1.
     */
    private int mFactor = 1;
    private OnChangeListener mListener;

    public CircularCounterView(Context context) {
        this(context, null);
    }

    public CircularCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(0xFF1E63C8);
        mTextPaint.setColor(0xFF212121);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public int getProgress() {
        return mProgress;
    }

    /** Sets the value without notifying the listener. */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /** The step added or removed by a tap. */
    public void setProgressFactor(int factor) {
        mFactor = factor;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume the touch, so it passes to the parent.
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The exact midpoint counts as the right half. With factor 5, a left tap on 10 gives 5
            // and a left tap on 5 stays at 5. A left tap on 2 rises to 5.
            int value = event.getX() >= getWidth() / 2f ? mProgress + mFactor : Math.max(mFactor, mProgress - mFactor);
            // An unchanged value neither redraws nor notifies.
            if (value != mProgress) {
                setProgress(value);
                if (mListener != null) mListener.onChanged();
            }
            // Called on every lift, changed or not, so click listeners and accessibility still see
            // the tap.
            performClick();
        }
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring is inset by half the stroke so it fits inside the view. At 200 px the stroke is
        // 10 and r is 95, so the outer edge reaches 100.
        float stroke = size / 20f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2f;
        mRingPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, r, mRingPaint);
        mTextPaint.setTextSize(size / 3f);
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs on cy.
        canvas.drawText(String.valueOf(mProgress), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        mTextPaint.setTextSize(size / 6f);
        float signY = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        // The signs sit 0.65 r left and right of centre, inside the halves that a tap tests.
        canvas.drawText("\u2212", cx - r * 0.65f, signY, mTextPaint);
        canvas.drawText("+", cx + r * 0.65f, signY, mTextPaint);
    }
}
