/*
 * Shows category names as a selectable tab column, with one highlighted entry tracked by
 * selectIndex, starting at the first. Binding styles each row as selected or unselected. A tap
 * moves the selection, redraws all rows, and then reports the tap to an optional listener.
 * setDataList swaps in a new category list and redraws, leaving selectIndex unchanged.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.CategoryInfo;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {
    List<CategoryInfo> dataList;
    Context mContext;
    OnItemClickListener mOnItemClickListener;
    int selectIndex = 0;

    public TitleAdapter(Context context, List<CategoryInfo> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Rebinds every row only when the index changes, so the old and the new selection are both
     * restyled.
     */
    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    public void setDataList(List<CategoryInfo> dataList) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // on the next bind. getDataList hands back the same reference.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<CategoryInfo> getDataList() {
        return dataList;
    }

    public CategoryInfo getItemInfo(int position) {
        // Throws if the list is null or the position lies outside it.
        return dataList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initView(position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;

        public ViewHolder(final View itemView) {
            super(itemView);
            this.title_tv = itemView.findViewById(R.id.title_tv);
        }

        void initView(final int position) {
            title_tv.setText(dataList.get(position).getName());
            // Both branches set colour, size, boldness and background, because a recycled holder
            // keeps whatever styling its last binding left.
            if (selectIndex == position) {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.colorFF9B31));
                // getDimensionPixelSize has already converted the size to pixels, so it is applied
                // with COMPLEX_UNIT_PX to avoid scaling it a second time.
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_14sp));
                TextPaint paint = title_tv.getPaint();
                paint.setFakeBoldText(true);
                title_tv.setBackgroundColor(Color.WHITE);
            } else {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.color888));
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_14sp));
                TextPaint paint = title_tv.getPaint();
                paint.setFakeBoldText(false);
                title_tv.setBackgroundColor(mContext.getResources().getColor(R.color.colorf7));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redraw is skipped when the row is already selected, but the listener
                    // below is still called on every tap.
                    if (selectIndex != position) {
                        setSelectIndex(position);
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
        }

    }
}
