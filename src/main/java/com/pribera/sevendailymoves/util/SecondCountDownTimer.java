/*
 * Schedules one Runnable on a main-thread Handler at absolute uptime points measured from start.
 * Each run counts the remaining seconds down and calls the subclass hooks. mCancelled is checked
 * before and after each tick, so cancel stops the chain wherever it is called from on the main
 * thread.
 */
package com.pribera.sevendailymoves.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down whole seconds on the main looper: onTick(n-1) one second after start, ..., onTick(0)
 * at n seconds, then onFinish(). cancel() (also from inside onTick) stops all later callbacks.
 */
public abstract class SecondCountDownTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mSeconds;
    private int mRemaining;
    private long mStartTime;
    private boolean mCancelled;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            if (mRemaining > 0) {
                mRemaining--;
                onTick(mRemaining);
                if (mCancelled) {
                    return;
                }
            }
            if (mRemaining > 0) {
                // Times are computed from mStartTime, so a late run does not push later ticks
                // back. With 3 seconds, the run after onTick(2) is set for start + (3 - 2 + 1) *
                // 1000, which is start + 2000.
                mHandler.postAtTime(this, mStartTime + (mSeconds - mRemaining + 1) * 1000L);
            } else {
                // Marked cancelled before onFinish so the timer reads as finished. start() clears
                // this so the timer can be reused.
                mCancelled = true;
                onFinish();
            }
        }
    };

    public SecondCountDownTimer(int seconds) {
        // A negative count becomes 0, which calls onFinish on the next loop without any tick.
        mSeconds = Math.max(0, seconds);
    }

    public abstract void onTick(int secondsUntilFinished);

    public abstract void onFinish();

    public void start() {
        // Removing a pending run lets start() restart a timer that is already counting.
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        mRemaining = mSeconds;
        // uptimeMillis is the clock that postAtTime uses.
        mStartTime = SystemClock.uptimeMillis();
        if (mSeconds == 0) {
            mHandler.post(mTick);
        } else {
            mHandler.postAtTime(mTick, mStartTime + 1000L);
        }
    }

    public void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }
}
