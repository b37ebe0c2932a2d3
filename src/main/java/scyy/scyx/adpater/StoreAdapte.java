/*
 * Lists merchants as cards showing a rounded cover image, the owner's avatar and name, and the
 * merchant name, fed by the MerchantInfo list kept in the EmptyAdapter base class. The constructor
 * fixes the cover height once for the adapter, and each holder applies it when it is created, so
 * every card shares that height. A tap on a card goes to an optional listener with the card view
 * and its position, and getMerchantItem lets that listener look up the merchant behind the
 * position.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.MerchantInfo;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.view.RoundImageView;

public class StoreAdapte extends EmptyAdapter<MerchantInfo> {

    /**
     * Pixel height given to every cover image. It is read only while a holder is being built, so a
     * later change would not resize cards already created.
     */
    int height = 0;
    OnItemClickListener mOnItemClickListener;

    public StoreAdapte(Context mContext, List<MerchantInfo> datas, int height) {
        super(mContext, datas);
        this.height = height;
    }

    public MerchantInfo getMerchantItem(int position) {
        // Returns null only when the list itself is null; a position outside the list still throws
        // from List.get.
        if (mList != null)
            return mList.get(position);
        else
            return null;
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_layout, parent, false);
        return new StoreHolder(itemView);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StoreHolder) holder).initView(position);
    }

    @Override
    public void SetEmptyView(View itemView) {
        super.SetEmptyView(itemView);
        // After the base setup, passes the same view to the inherited staggeredGridFullSpan
        // helper.
        staggeredGridFullSpan(itemView);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class StoreHolder extends RecyclerView.ViewHolder {
        private RoundImageView rImageView;
        private TextView tvTitle;
        private TextView tvClientName;
        private ImageView imageView;

        public StoreHolder(@NonNull View itemView) {
            super(itemView);

            rImageView = itemView.findViewById(R.id.rImageView);
            tvTitle = itemView.findViewById(R.id.tv_title);

            imageView = itemView.findViewById(R.id.imageView);
            tvClientName = itemView.findViewById(R.id.tv_clientName);

            // The cast requires the cover image's parent in item_store_layout to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rImageView.getLayoutParams();
            layoutParams.height = height;
            rImageView.setLayoutParams(layoutParams);
        }

        void initView(final int position) {

            final MerchantInfo mMerchantInfo = mList.get(position);

            rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_4));
            // Both images load through the shared GlideImageLoader instance, with a mipmap
            // resource passed alongside each URL: shopimg for the cover and avatar for the owner.
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, mMerchantInfo.getMasterImg(), rImageView, R.mipmap.shopimg);
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, mMerchantInfo.getClientAvatar(), imageView, R.mipmap.avatar);
            tvClientName.setText(mMerchantInfo.getClientName());
            tvTitle.setText(mMerchantInfo.getMerchantName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is the one captured when this row was last bound.
                        mOnItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
        }
    }
}
