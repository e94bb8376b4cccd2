// Stand-in for the Fabric Answers SDK class com.crashlytics.android.answers.PurchaseEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent putItemId(String v) { return put("itemId", v); }
    public PurchaseEvent putItemName(String v) { return put("itemName", v); }
    public PurchaseEvent putItemType(String v) { return put("itemType", v); }
    public PurchaseEvent putItemPrice(BigDecimal v) { return put("itemPrice", v); }
    public PurchaseEvent putCurrency(Currency v) { return put("currency", v); }
    public PurchaseEvent putSuccess(boolean v) { return put("success", v); }
}
