/*
 * A RecyclerView adapter base that shows one placeholder row when its list is null or empty and
 * the real items otherwise. Subclasses supply item holders through getItemHolder and bind them in
 * onItemBindViewHolder, while the empty row is built here and filled once, when its holder is
 * created, through showEmpty. The list lives in the public mList field, which subclasses and
 * callers use directly, and setList and setItems replace it or add to it and redraw.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import scyy.scyx.R;

public class EmptyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "EmptyAdapter";
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Shared with subclasses, which index into it when binding rows.
     */
    public List<T> mList;

    Context mContext;

    public EmptyAdapter(Context mContext, List<T> datas) {
        this.mList = datas;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference without copying it and redraws.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * A null items list leaves mList unchanged but still redraws.
     */
    public void setItems(List<T> items, boolean isLoadMore) {
        if (items != null) {
            // A first load replaces the list; a load-more adds to the existing list object in
            // place, creating an ArrayList first if none exists.
            if (!isLoadMore) {
                Log.e("ss", "ss");
                mList = items;
            } else {
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                mList.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty layout is built here, so subclasses only create holders for real items.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_tab, parent, false);
            return new EmptyHolder(emptyView);
        } else {
            return getItemHolder(parent, viewType);
        }
    }

    /**
     * Subclasses override this to create their item holders; this base version returns null.
     */
    RecyclerView.ViewHolder getItemHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row has nothing to bind, since its holder filled itself when it was created.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            onItemBindViewHolder(holder, position);
        }
    }

    public void onItemBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    // a single empty-view row is shown when there is no data
    @Override
    public int getItemCount() {
        // For example, no items gives 1 row, and 3 items give 3 rows.
        return mList == null || mList.size() == 0 ? 1 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {

        // The type does not depend on position: the list is either empty, giving one empty row, or
        // every row is an item.
        return mList == null || mList.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;

    }


    /**
     * Only sets the text, so the image stays as the empty layout inflated it unless a subclass
     * such as CartAdapter sets it.
     */
    public void showEmpty(ImageView iv_empty,TextView empty_view_message) {
        empty_view_message.setText(mContext.getString(R.string.no_data));
    }


    /**
     * Hook that receives the inflated empty view before showEmpty runs; it does nothing here.
     */
    public void SetEmptyView(View itemView) {

    }

    /**
     * Replaces the view's layout params so it spans every column of a StaggeredGridLayoutManager,
     * at full width and wrapped height.
     */
    public void staggeredGridFullSpan(View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
    }


    class EmptyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_empty;
        private TextView empty_view_message;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);

            iv_empty = itemView.findViewById(R.id.iv_empty);
            empty_view_message = itemView.findViewById(R.id.empty_view_message);
            // SetEmptyView runs before initView, so a subclass can adjust the empty view before
            // showEmpty fills it.
            SetEmptyView(itemView);
            initView();
        }

        void initView() {

            showEmpty(iv_empty,empty_view_message);

        }
    }
}
