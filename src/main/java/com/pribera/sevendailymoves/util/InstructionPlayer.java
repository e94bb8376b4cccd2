/*
 * Runs one MediaPlayer at a time so audio cues can be chained. preparePlay drops any clip in
 * progress, prepares the new one synchronously on the calling thread and starts it. Its completion
 * callback hands off to whatever listener is current at that moment. mPlayer, mListener and
 * mPaused describe only the current player, and release(MediaPlayer) clears them only when given
 * that player.
 */
package com.pribera.sevendailymoves.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/** Plays one audio clip at a time; a clip that cannot play counts as completed (listener gets null). */
public class InstructionPlayer {
    private static final String TAG = LogUtils.makeLogTag(InstructionPlayer.class);
    private MediaPlayer mPlayer;
    private MediaPlayer.OnCompletionListener mListener;
    /**
     * Set only when pause actually paused a playing clip, so resume never starts a clip the caller
     * did not pause.
     */
    private boolean mPaused;

    /** Stops the clip playing, if any, then plays uri; the listener runs when it completes. */
    public void preparePlay(Context context, Uri uri, final MediaPlayer.OnCompletionListener listener) {
        // Releasing first also clears the old listener, so the chain of an interrupted clip never
        // runs.
        release();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mListener = listener;
        try {
            player.setDataSource(context, uri);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The listener is read at completion, not captured, so a clearListener call
                    // during playback drops it. A player that is no longer current passes nothing
                    // on.
                    MediaPlayer.OnCompletionListener next = player == mPlayer ? mListener : null;
                    // Released before the listener runs, so a listener that calls preparePlay
                    // starts from a clean state.
                    release(player);
                    if (next != null) {
                        next.onCompletion(mp);
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.w(TAG, "Cannot play " + uri, e);
            // Any failure in setDataSource, prepare or start ends up here. The listener is then
            // called synchronously, before preparePlay returns.
            release(player);
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
    }

    /** The clip playing goes on, but what was chained to its end is dropped. */
    public void clearListener() {
        mListener = null;
    }

    public void pause() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                mPaused = true;
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "pause", e);
        }
    }

    public void resume() {
        try {
            if (mPlayer != null && mPaused) {
                mPlayer.start();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "resume", e);
        }
        // Reset even when start threw, so a second resume does nothing.
        mPaused = false;
    }

    public void release() {
        if (mPlayer != null) {
            release(mPlayer);
        }
    }

    private void release(MediaPlayer player) {
        // A stale player, such as one completing after a newer clip began, is still released but
        // leaves the current state alone.
        if (player == mPlayer) {
            mPlayer = null;
            mListener = null;
            mPaused = false;
        }
        try {
            player.setOnCompletionListener(null);
            player.release();
        } catch (Exception e) {
            Log.w(TAG, "release", e);
        }
    }
}
