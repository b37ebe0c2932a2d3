/*
 * Item decoration that spaces RecyclerView items in one direction. It adds a gap after each item,
 * can add an extra top gap for the first item in vertical mode, and can drop the gap after the
 * last item.
 */
package scyy.scyx.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 行间距
 */
public class LISTItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    /**
     * Compared against LinearLayoutManager.HORIZONTAL; any other value takes the vertical branch.
     */
    int orientation;
    /**
     * Applied only when non-zero, and only in vertical mode.
     */
    int topSpace = 0;
    /**
     * Defaults to true, so the last item keeps its gap unless the third constructor passes false.
     */
    boolean isEnd = true;

    public LISTItemDecoration(int space, int orientation) {
        this.mSpace = space;
        this.orientation = orientation;

    }

    public LISTItemDecoration(int space, int orientation, int topSpace) {
        this.mSpace = space;
        this.orientation = orientation;
        this.topSpace = topSpace;

    }

    public LISTItemDecoration(int space, int orientation, boolean isEnd) {
        this.mSpace = space;
        this.orientation = orientation;
        this.isEnd = isEnd;


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager mgr = (LinearLayoutManager) parent.getLayoutManager();
        // Views with no adapter position keep the offsets set by the super call.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;//header or footer
        }
        // With 5 items, position 4 is treated as the last one.
        int itemCount = mgr.getItemCount();

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = 0;
            outRect.right = mSpace;
            outRect.top = 0;
            outRect.bottom = 0;
            // In horizontal mode, the last item never gets a trailing gap, whatever isEnd is set
            // to.
            if (parent.getChildAdapterPosition(view) == (itemCount - 1)) {
                outRect.right = 0;
            }
        } else {
            outRect.top = 0;
            outRect.bottom = mSpace;
            outRect.left = 0;
            outRect.right = 0;
            // Example: with space 10, topSpace 20 and isEnd false over 3 items, the vertical
            // offsets are top 20 and bottom 10, then bottom 10, then bottom 0.
            if (topSpace != 0 && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpace;
            }
            if (!isEnd && parent.getChildAdapterPosition(view) == (itemCount - 1)) {
                outRect.bottom = 0;
            }
        }
    }

}
