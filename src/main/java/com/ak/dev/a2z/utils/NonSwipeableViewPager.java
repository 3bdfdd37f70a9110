/*
 * ViewPager that ignores touch input: it neither intercepts nor consumes touch events. Swiping
 * therefore never changes the page, and pages change only when code such as setCurrentItem moves
 * them.
 */
package com.ak.dev.a2z.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class NonSwipeableViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views receive touches instead of the pager taking over drag
        // gestures.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
