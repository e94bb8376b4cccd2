// Stand-in for the Fabric Answers SDK class com.crashlytics.android.answers.AddToCartEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent putItemId(String v) { return put("itemId", v); }
    public AddToCartEvent putItemName(String v) { return put("itemName", v); }
    public AddToCartEvent putItemType(String v) { return put("itemType", v); }
    public AddToCartEvent putItemPrice(BigDecimal v) { return put("itemPrice", v); }
    public AddToCartEvent putCurrency(Currency v) { return put("currency", v); }
}
