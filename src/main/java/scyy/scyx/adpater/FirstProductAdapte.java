/*
 * Binds ProductInfo entries into product cards for a RecyclerView, building on EmptyAdapter, which
 * supplies mContext, mList and the empty-state handling. getItemHolder inflates
 * item_home_product_layout into a holder whose image height is fixed from the constructor's
 * height. onItemBindViewHolder casts the holder back and fills it from mList by position. Only the
 * single plain price is shown, and tapping a card opens SgProductDetailActivity with the product
 * id under "id".
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.ui.detail.SgProductDetailActivity;
import scyy.scyx.util.SpannableUtils;
import scyy.scyx.view.RoundImageView;

public class FirstProductAdapte extends EmptyAdapter<ProductInfo> {
    /**
     * Image height in pixels for every card. It is read only in the holder constructor, so it must
     * be set before holders are created, which the constructor does.
     */
    int height = 0;

    public FirstProductAdapte(Context mContext, List<ProductInfo> datas,int height) {
        super(mContext, datas);
        this.height = height;
    }


    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_layout, parent, false);
        return new HomeProductHolder(itemView);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeProductHolder) holder).initView(position);
    }

    class HomeProductHolder extends RecyclerView.ViewHolder {

        private RoundImageView rImageView;
        private TextView tvTitle;
        private TextView tvDiscountprice;
        private TextView tvPrice;

        public HomeProductHolder(View itemView) {
            super(itemView);
            rImageView = itemView.findViewById(R.id.rImageView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDiscountprice = itemView.findViewById(R.id.tv_discountprice);
            tvPrice = itemView.findViewById(R.id.tv_price);
            // tvPrice gets strike-through styling here, but initView hides it on every bind, so it
            // never appears in this list.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The cast assumes the image's parent in item_home_product_layout is a LinearLayout;
            // any other parent type makes this throw ClassCastException. Setting the height once
            // per holder means recycled holders keep it without redoing it on each bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rImageView.getLayoutParams();
            layoutParams.height = height;
            rImageView.setLayoutParams(layoutParams);
        }

        void initView(int position) {
            ProductInfo info = mList.get(position);
            // The corner radius is the pd_4 dimension converted to pixels, and it is reapplied on
            // every bind.
            rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_4));
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, info.getPic(), rImageView, R.mipmap.ic_launcher);
            tvTitle.setText(info.getName());
            // The plain price is formatted into total_price_num, then passed to SpannableUtils
            // together with the raw price and the 15sp size in pixels, which builds the styled
            // text shown.
            tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(mContext, mContext.getString(R.string.total_price_num, info.getPrice()), info.getPrice(), mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp)));

            // Hidden on every bind so this adapter shows one price, and a recycled holder never
            // carries a visible struck-out price.
            tvPrice.setVisibility(View.GONE);
            // A new listener replaces the old one on each bind and captures this bind's info, so a
            // recycled card opens the product it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, SgProductDetailActivity.class);
                    mIntent.putExtra("id", info.getId());
                    mContext.startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public void SetEmptyView(View itemView) {
        // The base handling of the empty view runs first, then EmptyAdapter's
        // staggeredGridFullSpan is applied to the same view.
        super.SetEmptyView(itemView);
        staggeredGridFullSpan(itemView);
    }
}
