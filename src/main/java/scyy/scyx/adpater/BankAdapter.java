/*
 * Lists bank cards in a RecyclerView, showing each card's name, number and icon. Deleting a card
 * and tapping a row are passed to a BankHandler set by the host. The adapter holds the caller's
 * list directly, and each change redraws all rows.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.BankInfo;
import scyy.scyx.imageloader.GlideImageLoader;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    Context mContext;
    List<BankInfo> dataList;

    /**
     * While this is null, the delete icon and row taps are ignored.
     */
    BankHandler mBankHandler;

    public void setmBankHandler(BankHandler mBankHandler) {
        this.mBankHandler = mBankHandler;
    }

    public BankAdapter(Context context, List<BankInfo> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Keeps the caller's list reference without copying it and redraws every row.
     */
    public void setDataList(List<BankInfo> list){
        dataList=list;
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to info; the list must be non-null.
     */
    public void deleteItem(BankInfo info){
        dataList.remove(info);
        notifyDataSetChanged();
    }

    public List<BankInfo> getDataList(){
        return dataList;
    }

    public BankInfo getItemInfo(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.initView(position);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBankName;
        private ImageView ivBankIcon;
        private TextView tvBankNum;
        private ImageView ivDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            ivBankIcon = itemView.findViewById(R.id.iv_bank_icon);
            tvBankNum = itemView.findViewById(R.id.tv_bank_num);
            ivDel = itemView.findViewById(R.id.iv_del);

        }

        void initView(int position) {

            // Kept final so the click listeners below report the card bound to this row, not a
            // later one.
            final BankInfo info = getItemInfo(position);
            tvBankName.setText(info.getBankName());
            tvBankNum.setText(info.getCardNo());
            // Loads the card icon URL into ivBankIcon through GlideImageLoader, with
            // R.mipmap.ic_launcher passed as its resource argument.
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, info.getIcon(), ivBankIcon, R.mipmap.ic_launcher);
            // The listener is replaced on every bind, so a recycled holder deletes the card it
            // currently shows.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBankHandler != null) {
                        mBankHandler.delItem(info);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBankHandler != null) {
                        mBankHandler.itemClick(info);
                    }
                }
            });
        }
    }

    public interface BankHandler {
        void delItem(BankInfo info);

        void itemClick(BankInfo info);
    }
}
