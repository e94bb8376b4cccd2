/*
 * Drops every touch in both the intercept and the handling step while mSwipeable is false, which
 * is the default. setCurrentItem still changes pages.
 */
package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores touches unless made swipeable; pages still change in code.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean mSwipeable;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing to intercept lets child views of the page still get their touches.
        return mSwipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing here stops the pager from dragging when a touch does reach it.
        return mSwipeable && super.onTouchEvent(ev);
    }
}
