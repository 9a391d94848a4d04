// Stand-in for com.cbr.gradienttextview (not served): a TextView usable from XML; the gradient is
// not drawn.
package com.cbr.gradienttextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
