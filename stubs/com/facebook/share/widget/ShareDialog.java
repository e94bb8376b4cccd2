// Stand-in for the Facebook SDK class com.facebook.share.widget.ShareDialog: shows nothing, keeps the
// contents handed to show() in SHOWN.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialog {
    public static final List<ShareContent> SHOWN = Collections.synchronizedList(new ArrayList<ShareContent>());

    public static void show(Activity activity, ShareContent content) {
        SHOWN.add(content);
    }
}
