/*
 * Moves the view sideways with a TranslateAnimation whose CycleInterpolator turns the run into
 * back-and-forth swings. The settings return this so they can be chained, and only the end of the
 * animation is passed to the optional listener.
 */
package com.pribera.sevendailymoves.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways: {@code new ShakeAnimation(view).setNumOfShakes(4).setDuration(300).animate()}.
 */
public class ShakeAnimation {

    private final View mView;
    private int mNumOfShakes = 2;
    private long mDuration = 500;
    private AnimationListenerX mListener;

    public ShakeAnimation(View view) {
        mView = view;
    }

    public ShakeAnimation setNumOfShakes(int numOfShakes) {
        mNumOfShakes = numOfShakes;
        return this;
    }

    public ShakeAnimation setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ShakeAnimation setListener(AnimationListenerX listener) {
        mListener = listener;
        return this;
    }

    public void animate() {
        // 10 dp in pixels. At density 2 this is 20 px.
        float distance = 10 * mView.getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(0, distance, 0, 0);
        // CycleInterpolator(n) follows a sine wave over n cycles, so the view swings right and
        // left n times and ends back at its start. The default is 2 swings over 500 ms.
        shake.setInterpolator(new CycleInterpolator(mNumOfShakes));
        shake.setDuration(mDuration);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override public void onAnimationRepeat(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {
                // mListener is read when the animation ends, so a listener set after animate()
                // still gets called.
                if (mListener != null) mListener.onAnimationEnd(animation);
            }
        });
        mView.startAnimation(shake);
    }
}
