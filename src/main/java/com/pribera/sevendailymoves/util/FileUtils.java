/*
 * Maps a media file name or URL to its place under the app's private files directory, with one
 * subfolder for each media type.
 */
package com.pribera.sevendailymoves.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/** Where downloaded media lives: getFilesDir()/&lt;type folder&gt;/&lt;last path segment&gt;. */
public class FileUtils {

    public enum Type {
        AUDIO_EXERCISE("audio_exercise"), AUDIO_INSTRUCTION("audio_instruction"), VIDEOS("videos");

        /**
         * Name of this type's subfolder under getFilesDir().
         */
        private final String folder;

        Type(String folder) {
            this.folder = folder;
        }
    }

    /** Null for a null or empty name. */
    public static File get(Context context, String nameOrUrl, Type type) {
        if (TextUtils.isEmpty(nameOrUrl)) {
            return null;
        }
        String name = nameOrUrl;
        // The query is cut off before the last slash is looked for, so 'a/b/clip.mp3?v=2' yields
        // 'clip.mp3'. A name with no slash is kept whole, and one ending in a slash gives the type
        // folder itself. Folders are not created here.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return new File(new File(context.getFilesDir(), type.folder), name);
    }
}
