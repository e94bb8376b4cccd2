/*
 * Logs purchase, add-to-cart, sign-up and share events to Crashlytics Answers, each built in a
 * single call from plain arguments. Every method first fetches the Answers instance and drops the
 * event when that is null. Prices and currency codes are turned into the library's BigDecimal and
 * Currency types on the way.
 */
package com.pribera.sevendailymoves.util;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.math.BigDecimal;
import java.util.Currency;

/** Answers events; nothing is logged before Fabric is started (App.onCreate). */
public final class AnswersUtils {
    private AnswersUtils() {}

    /**
     * Currency.getInstance throws for a null code and for an unrecognised ISO 4217 code. In either
     * case the event carries a null currency instead of failing.
     */
    private static Currency currency(String code) {
        try {
            return Currency.getInstance(code);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void purchase(String id, String name, String type, double price, String currency, boolean success) {
        Answers answers = Answers.getInstance();
        if (answers != null) {
            // BigDecimal.valueOf uses the double's shortest decimal form, so 4.99 is sent as 4.99
            // and not as its longer binary expansion.
            answers.logPurchase(new PurchaseEvent().putItemId(id).putItemName(name).putItemType(type)
                    .putItemPrice(BigDecimal.valueOf(price)).putCurrency(currency(currency)).putSuccess(success));
        }
    }

    public static void addToCart(String id, String name, String type, double price, String currency) {
        Answers answers = Answers.getInstance();
        if (answers != null) {
            answers.logAddToCart(new AddToCartEvent().putItemId(id).putItemName(name).putItemType(type)
                    .putItemPrice(BigDecimal.valueOf(price)).putCurrency(currency(currency)));
        }
    }

    public static void signup(boolean success) {
        Answers answers = Answers.getInstance();
        if (answers != null) {
            answers.logSignUp(new SignUpEvent().putSuccess(success));
        }
    }

    public static void share(String method, String contentName, String contentId, String contentType) {
        Answers answers = Answers.getInstance();
        if (answers != null) {
            answers.logShare(new ShareEvent().putMethod(method).putContentName(contentName)
                    .putContentId(contentId).putContentType(contentType));
        }
    }
}
