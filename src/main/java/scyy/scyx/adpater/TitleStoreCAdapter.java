/*
 * Shows StoreCategoryInfo names as selectable rows and tracks a single selected position in
 * selectIndex, starting at 0. The flow is the same as TitleSAdapter: each bind styles its row by
 * comparing its position with selectIndex. A tap updates the selection, rebinds every row, and
 * then forwards the tap to the registered listener. It differs in its row layout and in using a
 * black highlight color.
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
import scyy.scyx.bean.StoreCategoryInfo;

public class TitleStoreCAdapter extends RecyclerView.Adapter<TitleStoreCAdapter.ViewHolder> {

    Context mContext;
    List<StoreCategoryInfo> dataList;
    /**
     * The index survives setDataList, so after a list swap the same position stays highlighted if
     * it still exists.
     */
    int selectIndex = 0;

    public TitleStoreCAdapter(Context context, List<StoreCategoryInfo> datas) {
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
     * The equality check avoids a full rebind when the position is unchanged. When it does change,
     * notifyDataSetChanged restyles both the previous and the new row.
     */
    public void setSelectIndex(int Index) {
         if(this.selectIndex != Index){
             this.selectIndex = Index;
             notifyDataSetChanged();
         }
    }


    public void setDataList(List<StoreCategoryInfo> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public List<StoreCategoryInfo> getDataList() {
        return dataList;
    }

    public StoreCategoryInfo getItemInfo(int position) {
        return dataList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_title_store_c_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.initView(position);

    }


    @Override
    public int getItemCount() {

        // With no list set, the count is zero and no row is bound.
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
         * Called on each bind, so styling and the captured position always match the row currently
         * being shown.
         */
        void initView(final int position) {
            title_tv.setText(dataList.get(position).getName());
            if (selectIndex == position) {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.black));
                title_tv.getPaint().setFakeBoldText(true);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                title_tv.setTextColor(mContext.getResources().getColor(R.color.color888));
                title_tv.getPaint().setFakeBoldText(false);
                // INVISIBLE keeps the line's layout space, so row height is the same whether or
                // not a row is selected.
                viewLine.setVisibility(View.INVISIBLE);
            }
            // Example: if selectIndex is 1 and row 3 is tapped, rows 1 and 3 swap styles after the
            // rebind and the listener receives (itemView, 3). A tap on the already selected row
            // only notifies the listener.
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
