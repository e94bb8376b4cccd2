package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link PagerTitleStrip} under the name the layouts use.
 */
public class PagerTitleStripV22 extends PagerTitleStrip {

    public PagerTitleStripV22(Context context) {
        super(context);
    }

    public PagerTitleStripV22(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
