package com.torteren.sim.locationinfo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The home screen's entry button, inflated from layouts.
 */
public class CustomButton extends Button {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
