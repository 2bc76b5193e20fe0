/*
 * Stand-in for the app maker's own framework library, which no registry serves: the base text
 * field of its controls, a plain EditText.
 */
package com.midario.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HPEditText extends EditText {

    public HPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
