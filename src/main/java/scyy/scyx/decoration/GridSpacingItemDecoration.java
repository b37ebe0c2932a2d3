/*
 * RecyclerView calls getItemOffsets for each child. The method finds the item's column, preferring
 * the span index its layout manager assigned, and splits the spacing so that every cell gives up
 * the same width. position % spanCount decides the column only when no usable span index is
 * present.
 */
package scyy.scyx.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格间距: equal gaps between the columns and rows of a grid (GridLayoutManager or
 * StaggeredGridLayoutManager); with includeEdge the outer edges get the same gap.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Fallback column for layout managers other than the two grid types.
        int column = position % spanCount;
        // The column an item sits in, as its layout manager placed it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        // A negative span index falls back to position % spanCount.
        if (column < 0) {
            column = position % spanCount;
        }

        if (includeEdge) {
            // With spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, column 2 gets 10 and 30. Each inner gap is 10 + 20 = 30, and every cell
            // gives up 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only items with a position below spanCount get a top gap; each later row is spaced
            // by the bottom gap of the row above.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same example without edges: column 0 gets left 0 and right 20, column 1 gets 10
            // and 10, column 2 gets 20 and 0. The inner gaps stay 30, and every cell gives up 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets its gap above, and no bottom offset is set, so the
            // outer top and bottom edges stay flush.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
