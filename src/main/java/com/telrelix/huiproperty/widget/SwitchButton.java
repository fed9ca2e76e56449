/*
 * Adds no behaviour of its own to Switch, so it can be named in layouts as a widget of this
 * package.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off toggle; a tap flips it and isChecked tells its state.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
