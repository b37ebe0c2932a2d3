/*
 * A NumberPicker with no added behaviour; its three constructors pass straight through, so it can
 * be built in code or inflated from XML with or without a style attribute.
 */
package scyy.scyx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker used by BankNameDialog (which recolours its divider).
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
