/*
 * Shows a list of delivery addresses in a RecyclerView, one row per AddressInfo, and forwards
 * edit, delete and row taps to an AddressHandler set by the host. The adapter keeps only the list
 * reference it is given, and every change (setDataList, deleteItem) redraws the whole list. Each
 * bind builds new click listeners around the current row's AddressInfo, so callbacks receive the
 * data object itself rather than a position.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.AddressInfo;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    Context mContext;
    List<AddressInfo> dataList;

    /**
     * Optional callback target; while it is null, taps on edit, delete and the row do nothing.
     */
    AddressHandler mAddressHandler;

    public void setmAddressHandler(AddressHandler mAddressHandler) {
        this.mAddressHandler = mAddressHandler;
    }

    public AddressAdapter(Context context, List<AddressInfo> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Swaps in the caller's list without copying it, so later changes the caller makes to that
     * list show up on the next redraw.
     */
    public void setDataList(List<AddressInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to info and redraws every row; the list must be non-null at
     * this point.
     */
    public void deleteItem(AddressInfo info) {
        dataList.remove(info);
        notifyDataSetChanged();
    }

    public List<AddressInfo> getDataList() {
        return dataList;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public AddressInfo getItemInfo(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initView(position);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView tvEdit;
        private TextView tvDel;
        private LinearLayout llDefaultAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDel = itemView.findViewById(R.id.tv_del);
            llDefaultAddress = itemView.findViewById(R.id.ll_default_address);
        }

        /**
         * Sets every view and listener on each bind, so a recycled holder never keeps the previous
         * row's data or callbacks.
         */
        void initView(int position) {

            final AddressInfo info = getItemInfo(position);
            tvName.setText(info.getReceiveName());
            tvPhone.setText(info.getReceivePhone());
            // Joins the four address parts with single spaces; for example "P", "C", "X" and "No.
            // 5" become "P C X No. 5".
            tvAddress.setText(info.getProvince() + " " + info.getCity() + " " + info.getCounty() + " " + info.getDetailAddress());
            // Only the value 1 shows the default badge; any other value hides it, and both
            // branches are needed because a recycled holder may still show the badge from an
            // earlier row.
            if (info.getIsDefault() == 1) {
                llDefaultAddress.setVisibility(View.VISIBLE);
            } else {
                llDefaultAddress.setVisibility(View.GONE);
            }

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddressHandler != null) {
                        mAddressHandler.editItem(info);
                    }
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddressHandler != null) {
                        mAddressHandler.delItem(info);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddressHandler != null) {
                        mAddressHandler.itemClick(info);
                    }
                }
            });
        }
    }

    public interface AddressHandler {
        void delItem(AddressInfo info);

        void editItem(AddressInfo info);

        void itemClick(AddressInfo info);
    }
}
