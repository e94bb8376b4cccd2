/*
 * Opens the Facebook SDK's app-invite and photo-share dialogs over the given activity.
 */
package com.pribera.sevendailymoves.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

public final class FBUtils {
    private FBUtils() {}

    public static void invite(Activity activity, String appLinkUrl, String previewImageUrl) {
        // When the invite dialog cannot be shown, the call returns without showing any dialog and
        // without any callback.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(activity, content);
        }
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        // Unlike invite, this shows the share dialog with no canShow check. The bitmap is wrapped
        // as the only photo of the content.
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        ShareDialog.show(activity, content);
    }
}
