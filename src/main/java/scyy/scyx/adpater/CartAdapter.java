/*
 * Shows shopping cart lines in a RecyclerView, building on EmptyAdapter for the shared list and an
 * empty cart message. Each row's checkbox writes straight into its CartInfo.isCheck, and the
 * adapter later reads those flags to build the checked id list and the checked total. Add,
 * subtract, delete and check changes go out through a CartClick set by the host, which can then
 * call getTotalPrice or getCheckIndex to refresh its totals.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.CartInfo;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.view.RoundImageView;

public class CartAdapter extends EmptyAdapter<CartInfo> {


    /**
     * While this is null, checkbox changes still update the item but no callback fires, and the
     * add, subtract and delete buttons do nothing.
     */
    CartClick mCartClick;

    public void setCartClick(CartClick mCartClick) {
        this.mCartClick = mCartClick;
    }


    public CartAdapter(Context mContext, List<CartInfo> datas) {
        super(mContext, datas);
    }

    /**
     * Sets the same checked state on every item and redraws; with a null or empty list nothing
     * changes.
     */
    public void setAllSelect(Boolean isCheck) {

        if (mList != null && mList.size() > 0) {
            for (CartInfo info : mList) {
                info.isCheck = isCheck;
                notifyDataSetChanged();
            }
        }
    }

    // checked item ids as "[id1,id2,...]", or "" when nothing is checked
    public String getCheckIndex(){
        // For example, checked items with ids 3 and 7 build "3,7,", which becomes "[3,7]" after
        // the trailing comma is removed below.
        String ids="";
        if (mList != null && mList.size() > 0) {
            for (CartInfo info : mList) {

                if(info.isCheck){
                    ids = ids  + info.getId()+",";
                }
            }
        }

        // Only runs when at least one id was added, so with nothing checked the result stays "".
        if(ids.length() > 0){
            ids = "["+ids.substring(0,ids.length() - 1)+"]";
        }

        return ids;
    }

    /**
     * Removes the first element equal to info and redraws; the list must be non-null.
     */
    public void delItem(CartInfo info){
        mList.remove(info);
        notifyDataSetChanged();
    }
    /**
     * Adds singlePrice times count over the checked items only; for example 5 x 3 plus 10 x 1
     * gives 25, and no checked items gives 0.
     */
    public int getTotalPrice(){
        int tatolPrice = 0;
        if (mList != null && mList.size() > 0) {
            for (CartInfo info : mList) {

                if(info.isCheck){
                    tatolPrice += info.getSinglePrice()*info.getCount();
                }
            }
        }
        return tatolPrice;
    }




    @Override
    RecyclerView.ViewHolder getItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Called by EmptyAdapter only for the item view type, so every bound holder here is a
        // CartHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_item_layout, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onItemBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CartHolder) holder).initView(position);
    }

    @Override
    public void showEmpty(ImageView iv_empty,TextView empty_view_message) {
        iv_empty.setImageResource(R.mipmap.cart_ic);
        empty_view_message.setText(mContext.getString(R.string.cart_empty));
    }


    class CartHolder extends RecyclerView.ViewHolder {
        private CheckBox cbAllSelect;
        private RoundImageView rImageView;
        private TextView tvTitle;
        private TextView tvSku;
        private ImageView iviewDel;
        private TextView tvPriceNum;
        private TextView tvSub;
        private TextView tvCount;
        private TextView tvAdd;

        public CartHolder(@NonNull View itemView) {
            super(itemView);

            cbAllSelect = itemView.findViewById(R.id.cb_all_select);
            rImageView = itemView.findViewById(R.id.rImageView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSku = itemView.findViewById(R.id.tv_sku);
            iviewDel = itemView.findViewById(R.id.iview_del);
            tvPriceNum = itemView.findViewById(R.id.tv_price_num);
            tvSub = itemView.findViewById(R.id.tv_sub);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }

        void initView(int position) {

            final CartInfo info = mList.get(position);
            // Rounds the product image corners using the pd_4 dimension, converted to pixels.
            rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_4));
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, info.getPic(), rImageView, R.mipmap.ic_launcher);
            tvTitle.setText(info.getProdName());
            // The "" + prefix turns the value into a String, so an int is shown as text rather
            // than looked up as a string resource id.
            tvSku.setText(""+info.getSkuId());
            // Puts the single price into the total_price_num format string.
            tvPriceNum.setText(mContext.getResources().getString(R.string.total_price_num, "" + info.getSinglePrice()));
            tvCount.setText("" + info.getCount());
            // drop the listener of a recycled holder so it doesn't touch the previous item
            cbAllSelect.setOnCheckedChangeListener(null);
            cbAllSelect.setChecked(info.isCheck);
            // Writes the new state into the bound item first, so that getTotalPrice and
            // getCheckIndex see it when the host reacts to checkCartClick.
            cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    info.isCheck = isChecked;
                    if(mCartClick!=null){
                        mCartClick.checkCartClick();
                    }
                }
            });

            // One listener serves all three buttons and tells them apart by which view was tapped;
            // it passes the row's item and leaves any change in count or removal to the host.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCartClick == null) {
                        return;
                    }
                    if (v == tvAdd) {
                        mCartClick.addShopCartClick(info);
                    } else if (v == tvSub) {
                        mCartClick.subShopCartClick(info);
                    } else if (v == iviewDel) {
                        mCartClick.delShopCartClick(info);
                    }
                }
            };
            tvAdd.setOnClickListener(clickListener);
            tvSub.setOnClickListener(clickListener);
            iviewDel.setOnClickListener(clickListener);
        }
    }

    public interface CartClick {
        void checkCartClick();

        void addShopCartClick(CartInfo info);

        void subShopCartClick(CartInfo info);

        void delShopCartClick(CartInfo info);
    }
}
