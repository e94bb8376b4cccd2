// Stand-in for the Fabric Answers SDK class com.crashlytics.android.answers.Answers: sends nothing,
// keeps every logged event in LOGGED.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers extends Kit<Boolean> {
    public static final List<AnswersEvent> LOGGED = Collections.synchronizedList(new ArrayList<AnswersEvent>());

    /** The kit started through Fabric.with, or null before. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logPurchase(PurchaseEvent event) {
        LOGGED.add(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        LOGGED.add(event);
    }

    public void logSignUp(SignUpEvent event) {
        LOGGED.add(event);
    }

    public void logShare(ShareEvent event) {
        LOGGED.add(event);
    }
}
