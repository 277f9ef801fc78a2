/*
 * A ConstraintLayout that takes every touch event for itself, so its child views never see touches
 * and the layout's own touch handling gets them.
 */
package com.syrovan.smartukulele;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintF extends ConstraintLayout {

    public ConstraintF(Context context) {
        super(context);
    }

    public ConstraintF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true even for ACTION_DOWN claims the whole gesture here from its first event.
        return true;
    }
}
