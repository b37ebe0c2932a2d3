/*
 * Binds a list of CategoryInfo names to RecyclerView rows and keeps exactly one position marked as
 * selected. The selection lives in selectIndex, which starts at 0, so the first row is
 * highlighted. Every bind compares its row position with selectIndex to choose the highlighted or
 * the grey style. A tap moves the selection through setSelectIndex, which rebinds every row, and
 * then reports the tap to the listener set with setOnItemClickLitener.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.CategoryInfo;

public class TitleSAdapter extends RecyclerView.Adapter<TitleSAdapter.ViewHolder> {

    Context mContext;
    List<CategoryInfo> dataList;
    /**
     * setDataList does not reset this index, so if a new list is shorter than it, no row appears
     * selected.
     */
    int selectIndex = 0;

    public TitleSAdapter(Context context, List<CategoryInfo> datas) {
        mContext = context;
        dataList = datas;
    }


    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        mOnItemClickListener = onItemClickLitener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Rebinds only when the index really changes. A full notifyDataSetChanged is used because both
     * the old and the new selected rows must be restyled.
     */
    public void setSelectIndex(int Index) {
         if(this.selectIndex != Index){
             this.selectIndex = Index;
             notifyDataSetChanged();
         }
    }


    public void setDataList(List<CategoryInfo> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public List<CategoryInfo> getDataList() {
        return dataList;
    }

    public CategoryInfo getItemInfo(int position) {
        return dataList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_title_s_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.initView(position);

    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of throwing.
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        /**
         * This runs on every bind, so the click listener is replaced each time and a recycled view
         * reports the position it now shows.
         */
        void initView(final int position) {
            title_tv.setText(dataList.get(position).getName());
            if (selectIndex == position) {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.colorFF9B31));
                title_tv.getPaint().setFakeBoldText(true);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.color888));
                title_tv.getPaint().setFakeBoldText(false);
                // INVISIBLE rather than GONE keeps the line's space, so a row does not change
                // height when the selection moves.
                viewLine.setVisibility(View.INVISIBLE);
            }
            // Example: with three rows and row 0 selected, tapping row 2 sets selectIndex to 2 and
            // rebinds all rows with row 2 highlighted, then the listener gets (itemView, 2).
            // Tapping row 2 again skips the rebind but still calls the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if(selectIndex != position){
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
