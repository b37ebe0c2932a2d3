/*
 * Sizes a ViewPager to the natural height of the current page's view instead of letting the
 * parent's height spec decide.
 */
package scyy.scyx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page shown: pages report their view with setViewPosition.
 */
public class AutofitHeightViewPager extends ViewPager {
    private final Map<Integer, View> mViews = new HashMap<>();

    public AutofitHeightViewPager(Context context) {
        super(context);
    }

    public AutofitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        // Keeps one view per position; reporting a position again replaces the earlier view.
        mViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The current page's view is measured with unlimited height to find its natural size, and
        // that size becomes an exact height for the pager; when no view was reported, the parent's
        // spec is used unchanged.
        View view = mViews.get(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
