package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.io.File;

/**
 * A looping VideoView with a remembered source that is shown and started, or paused and hidden,
 * through {@link #setVisible(boolean)}.
 */
public class CustomVideoView extends VideoView {

    private Uri mUri;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    /** Plays the given file; a null file keeps the current source. */
    public void setSource(File file) {
        if (file != null) setSource(Uri.fromFile(file));
    }

    /** Plays a raw resource of the app. */
    public void setSource(int rawRes) {
        setSource(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + rawRes));
    }

    private void setSource(Uri uri) {
        mUri = uri;
        setVideoURI(uri);
    }

    /** Shows and starts the video, or pauses and hides it. */
    public void setVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            start();
        } else {
            pause();
            setVisibility(INVISIBLE);
        }
    }

    /** Reloads the current source, starting it again when the view is shown. */
    public void update() {
        if (mUri == null) return;
        setVideoURI(mUri);
        if (getVisibility() == VISIBLE) start();
    }
}
