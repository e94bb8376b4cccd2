/*
 * Measures and draws one circle per page: the pager adapter's count, or a fixed count when one is
 * set. The circle for the selected page is filled and the others are outlined. setViewPager
 * records the current page and redraws on each page selection. notifyDataSetChanged asks for a new
 * measure and a redraw after the count or spacing changes.
 */
package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per pager page, the current one filled. The gap between dots is the dot diameter times
 * the padding factor.
 */
public class CustomCirclePageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels, fixed at construction. The stroke width is a third of it.
     */
    private final float mRadius;
    private float mPaddingFactor = 1f;
    /**
     * A negative value means no override, so the count comes from the adapter.
     */
    private int mCountOverride = -1;
    private int mCurrent;
    private ViewPager mViewPager;

    public CustomCirclePageIndicator(Context context) {
        this(context, null);
    }

    public CustomCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(0xFF1E63C8);
        mPaint.setStrokeWidth(mRadius / 3);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Starts with the pager's current page, so the right circle is filled before any page
        // change.
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void setCirclePaddingFactor(float factor) {
        mPaddingFactor = factor;
        notifyDataSetChanged();
    }

    /** Shows this many dots whatever the adapter's count. */
    public void setViewPagerIndicatorCount(int count) {
        // Requests no layout itself. Call notifyDataSetChanged() to measure with the new count.
        mCountOverride = count;
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mCountOverride >= 0) return mCountOverride;
        // No pager or no adapter gives 0 circles, a width of just the padding, and nothing drawn.
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    private float getSpacing() {
        // The distance between centres is one diameter plus the diameter times the factor. With a
        // radius of 8 and factor 1 that is 16 + 16 = 32.
        return 2 * mRadius * (1 + mPaddingFactor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each circle reserves one spacing. With 3 circles and a spacing of 32, the width is 96
        // plus the padding.
        int width = (int) Math.ceil(count * getSpacing()) + getPaddingLeft() + getPaddingRight();
        // The stroke is added so the outlines are not clipped at the top and bottom.
        int height = (int) Math.ceil(2 * mRadius + mPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within what the parent allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float spacing = getSpacing();
        // Centres the row. With a width of 96, 3 circles and a spacing of 32, the first centre is
        // at (96 - 64) / 2 = 16.
        float x = (getWidth() - (count - 1) * spacing) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // If mCurrent is outside 0 to count - 1, no circle is filled.
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(x + i * spacing, y, mRadius, mPaint);
        }
    }
}
