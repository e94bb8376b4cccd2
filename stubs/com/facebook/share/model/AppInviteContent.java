// Stand-in for the Facebook SDK class com.facebook.share.model.AppInviteContent.
package com.facebook.share.model;

public final class AppInviteContent {
    private final String mApplinkUrl;
    private final String mPreviewImageUrl;

    private AppInviteContent(Builder b) {
        mApplinkUrl = b.mApplinkUrl;
        mPreviewImageUrl = b.mPreviewImageUrl;
    }

    public String getApplinkUrl() { return mApplinkUrl; }

    public String getPreviewImageUrl() { return mPreviewImageUrl; }

    public static class Builder {
        private String mApplinkUrl;
        private String mPreviewImageUrl;

        public Builder setApplinkUrl(String url) { mApplinkUrl = url; return this; }

        public Builder setPreviewImageUrl(String url) { mPreviewImageUrl = url; return this; }

        public AppInviteContent build() { return new AppInviteContent(this); }
    }
}
