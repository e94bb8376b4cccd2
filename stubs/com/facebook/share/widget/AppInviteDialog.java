// Stand-in for the Facebook SDK class com.facebook.share.widget.AppInviteDialog: shows nothing, keeps
// the contents handed to show() in SHOWN.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInviteDialog {
    public static final List<AppInviteContent> SHOWN = Collections.synchronizedList(new ArrayList<AppInviteContent>());

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        SHOWN.add(content);
    }
}
