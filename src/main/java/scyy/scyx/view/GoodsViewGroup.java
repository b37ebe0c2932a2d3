/*
 * Builds a wrapping group of tappable text labels and tracks one highlighted choice. addItemViews
 * replaces all children and resets the highlight, and a tap restyles the items through
 * chooseItemStyle before telling the listener the index. onMeasure and onLayout walk the children
 * with the same wrapping rule, so the measured height matches where the children are placed.
 */
package scyy.scyx.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import scyy.scyx.R;

/**
 * 规格标签: one TextView per item, laid out in rows that wrap at the group's width. A tap (or
 * chooseItemStyle) marks one item as picked: red border and text instead of the grey look.
 */
public class GoodsViewGroup extends ViewGroup {

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int pos);
    }

    private OnGroupItemClickListener mGroupClickListener;
    /**
     * Gap in pixels between items, used both across a row and between rows.
     */
    private final int mSpace;
    private final int mPaddingH;
    private final int mPaddingV;

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
        mPaddingH = dp(12);
        mPaddingV = dp(6);
    }

    /**
     * The int cast truncates rather than rounds: 10dp at density 2.75 is 27.5 and becomes 27.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setGroupClickListener(OnGroupItemClickListener listener) {
        mGroupClickListener = listener;
    }

    /**
     * Replaces the items with one TextView per title. mode is the item kind; only the text mode
     * ("TEVMODE") is used.
     */
    public void addItemViews(ArrayList<String> titles, String mode) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // pos is copied into a final local because the click listener captures it, so each
            // item reports its own index.
            final int pos = i;
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseItemStyle(pos);
                    if (mGroupClickListener != null) {
                        mGroupClickListener.onGroupItemClick(pos);
                    }
                }
            });
            addView(item);
        }
        // -1 matches no index, so every new item starts in the normal style.
        chooseItemStyle(-1);
    }

    /**
     * Marks the item at pos as picked and every other one as normal.
     */
    public void chooseItemStyle(int pos) {
        // Each child is cast to TextView, which holds while children come only from addItemViews;
        // a pos outside 0..count-1 leaves every item normal.
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            if (i == pos) {
                // A new drawable is built for each pick, so the highlighted item shares no
                // drawable state with other views.
                GradientDrawable picked = new GradientDrawable();
                picked.setColor(getResources().getColor(R.color.colorFFF6EE));
                picked.setStroke(dp(1), getResources().getColor(R.color.color_login));
                picked.setCornerRadius(dp(4));
                item.setBackground(picked);
                item.setTextColor(getResources().getColor(R.color.color_login));
            } else {
                item.setBackgroundResource(R.drawable.goods_item_btn_normal);
                item.setTextColor(getResources().getColor(R.color.color333));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows may use the width inside the padding, and each child is measured no wider than
        // that.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Wraps when the next item would pass the right edge, but never before the first item
            // of a row, so a full-width item still gets a line. With maxWidth 300 and mSpace 30,
            // items 120 and 120 leave x at 300, and an 80-wide third item would reach 380, so it
            // wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest child plus vertical padding; the width
        // always takes the full spec size.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must match the rule in onMeasure, or children would be placed outside the
            // measured height.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
