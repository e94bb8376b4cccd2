/*
 * A bound service whose clients reach it through MusicBinder.getService and drive one
 * InstructionPlayer through it. Whether cues play is a boolean in the default preferences, false
 * until toggleInstruction first turns it on.
 */
package com.pribera.sevendailymoves.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

/** Plays the workout's audio cues while instruction audio is on. */
public class MusicService extends Service {
    public static final String PREF_AUDIO_INSTRUCTION = "pref_audio_instruction";
    private final IBinder mBinder = new MusicBinder();
    private final InstructionPlayer mPlayer = new InstructionPlayer();

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void playInstruction(Context context, Uri uri, MediaPlayer.OnCompletionListener listener) {
        // With instruction audio off nothing plays and the listener is never called, so a chain
        // that waits on it does not advance.
        if (isInstruction()) {
            mPlayer.preparePlay(context, uri, listener);
        }
    }

    /** A new period starts: its start cue keeps playing, a cue chained to an earlier one is dropped. */
    public void resetInstruction() {
        mPlayer.clearListener();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public boolean isInstruction() {
        return PrefUtils.getBoolean(this, PREF_AUDIO_INSTRUCTION);
    }

    public void toggleInstruction() {
        // Turning it off also stops the clip in progress and drops its chained listener. Turning
        // it on plays nothing until the next playInstruction.
        boolean on = !isInstruction();
        PrefUtils.set(this, PREF_AUDIO_INSTRUCTION, on);
        if (!on) {
            mPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the MediaPlayer so it is not held after the service ends.
        mPlayer.release();
        super.onDestroy();
    }
}
