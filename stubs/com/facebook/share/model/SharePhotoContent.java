// Stand-in for the Facebook SDK class com.facebook.share.model.SharePhotoContent.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> mPhotos;

    private SharePhotoContent(List<SharePhoto> photos) { mPhotos = Collections.unmodifiableList(photos); }

    public List<SharePhoto> getPhotos() { return mPhotos; }

    public static class Builder {
        private final List<SharePhoto> mPhotos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) { if (photo != null) mPhotos.add(photo); return this; }

        public SharePhotoContent build() { return new SharePhotoContent(new ArrayList<>(mPhotos)); }
    }
}
