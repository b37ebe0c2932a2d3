/*
 * Keeps SwipeRefreshLayout from taking over horizontal drags, so a child that scrolls sideways
 * keeps the gesture.
 */
package scyy.scyx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children (e.g. a ViewPager inside).
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDragSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Each new gesture starts undecided.
                mDragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways, it stays with the child until it ends.
                if (mDragSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // A gesture counts as sideways only when horizontal travel passes the touch slop
                // and exceeds vertical travel: with slop 24, dx 30 and dy 10 is sideways, while dx
                // 30 and dy 40 goes to the normal pull-to-refresh check.
                if (dx > mTouchSlop && dx > dy) {
                    mDragSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the flag from a finished gesture cannot block the next one.
                mDragSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
