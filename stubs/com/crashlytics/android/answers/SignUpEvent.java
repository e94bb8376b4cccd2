// Stand-in for the Fabric Answers SDK class com.crashlytics.android.answers.SignUpEvent.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {
    public SignUpEvent putSuccess(boolean v) { return put("success", v); }
}
