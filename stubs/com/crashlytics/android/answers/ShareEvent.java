// Stand-in for the Fabric Answers SDK class com.crashlytics.android.answers.ShareEvent.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent putMethod(String v) { return put("method", v); }
    public ShareEvent putContentName(String v) { return put("contentName", v); }
    public ShareEvent putContentId(String v) { return put("contentId", v); }
    public ShareEvent putContentType(String v) { return put("contentType", v); }
}
