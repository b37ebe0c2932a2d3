/*
 * A ViewFlipper that startWithList fills with one single-line TextView per item and then cycles
 * through them. The constructor fixes the flip interval and both slide animations once. Each call
 * to startWithList stops flipping and replaces every child before it starts again.
 */
package com.pkmmte.view.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line marquee: shows its texts one after another, each sliding up from below every few
 * seconds. Items are texts (CharSequence) or IMarqueeItem.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips, passed to setFlipInterval, so each line stays for three seconds.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length in milliseconds of both the incoming and the outgoing slide.
     */
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The new line enters from one full view height below (1f) and stops in place (0f).
        setInAnimation(slide(1f, 0f));
        // The old line leaves upward, from its place to one height above (-1f), so both lines move
        // together during the 500 ms slide.
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        // Y values are fractions of the view's own height (RELATIVE_TO_SELF); X stays at 0, so the
        // motion is vertical only.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    public void startWithList(List<?> list) {
        // Stopping and clearing first means a repeated call replaces the old lines instead of
        // adding to them.
        stopFlipping();
        removeAllViews();
        for (Object item : list) {
            TextView textView = new TextView(getContext());
            // Any item that is not an IMarqueeItem is cast to CharSequence, so any other type
            // throws ClassCastException here.
            textView.setText(item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage() : (CharSequence) item);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(textView);
        }
        // With zero or one item there is nothing to cycle to, so flipping stays off; an empty list
        // leaves the view blank.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
