/*
 * Keeps max, progress and segment count with no limits on the setters, and applies the limits only
 * when drawing. onDraw sizes a ring to the smaller side and splits it into equal arcs separated by
 * small gaps. It picks the paint for each arc by rounding the progress fraction up to whole
 * segments.
 */
package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A clickable ring split into {@code step} segments; the segments covering progress / max are
 * drawn filled, clockwise from the top.
 */
public class DiscreteCircularSeekBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * The default max of 100 makes progress a percentage until setMax is called.
     */
    private float mMax = 100;
    private float mProgress;
    private int mStep = 1;

    public DiscreteCircularSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteCircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(0xFFBDBDBD);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(0xFF1E63C8);
        setClickable(true);
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public float getMax() {
        return mMax;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    /** Number of segments the ring is split into. */
    public void setStep(int step) {
        // Raised to at least 1 so a step of 0 or below still draws one full segment and never
        // divides by zero.
        mStep = Math.max(1, step);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        mTrackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2f;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // The fraction is clamped to 0 to 1, and a max of 0 or below reads as empty.
        float fraction = mMax > 0 ? Math.max(0, Math.min(1, mProgress / mMax)) : 0;
        // Rounds up, so any progress above 0 fills at least one segment. With max 100, progress 30
        // and 4 steps, 1.2 becomes 2 filled segments.
        int filled = (int) Math.ceil(fraction * mStep);
        float sweep = 360f / mStep;
        // The gap is at most 2 degrees and at most a quarter of a segment. With 4 steps it is 2
        // degrees, with 360 steps it is 0.25, and a single segment has no gap.
        float gap = mStep > 1 ? Math.min(2f, sweep / 4) : 0;
        for (int i = 0; i < mStep; i++) {
            // -90 degrees is the top. Offsetting by half the gap centres each gap on a segment
            // boundary.
            canvas.drawArc(mOval, -90 + i * sweep + gap / 2, sweep - gap, false,
                    i < filled ? mProgressPaint : mTrackPaint);
        }
    }
}
