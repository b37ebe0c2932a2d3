/*
 * Lists a store's products as cards with a rounded image, a name and a price, fed by the
 * ProductInfo list held in the EmptyAdapter base class. The constructor's height sets the image
 * height on each card when its holder is created. Tapping a card opens StoreProductDetailActivity
 * for that product directly, with no listener in between.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.ui.detail.StoreProductDetailActivity;
import scyy.scyx.util.SpannableUtils;
import scyy.scyx.view.RoundImageView;

public class StoreProductAdapte extends EmptyAdapter<ProductInfo> {
    /**
     * Pixel height for each product image, applied once per holder in its constructor.
     */
    int height = 0;

    public StoreProductAdapte(Context mContext, List<ProductInfo> datas, int height) {
        super(mContext, datas);
        this.height = height;
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_product_layout, parent, false);
        return new HomeProductHolder(itemView);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeProductHolder) holder).initView(position);
    }

    @Override
    public void SetEmptyView(View itemView) {
        super.SetEmptyView(itemView);
        staggeredGridFullSpan(itemView);
    }

    class HomeProductHolder extends RecyclerView.ViewHolder {
        private RoundImageView rImageView;
        private TextView tvTitle;
        private TextView tvDiscountprice;
        private TextView tvPrice;

        public HomeProductHolder(@NonNull View itemView) {
            super(itemView);

            rImageView = itemView.findViewById(R.id.rImageView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDiscountprice = itemView.findViewById(R.id.tv_discountprice);
            tvPrice = itemView.findViewById(R.id.tv_price);

            // Marks this field as a struck-out original price. initView hides it with GONE on
            // every bind, so it never shows in this list.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The cast needs the image's parent in item_home_product_layout to be a LinearLayout,
            // or it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rImageView.getLayoutParams();
            layoutParams.height = height;
            rImageView.setLayoutParams(layoutParams);
        }

        void initView(int position) {
            final ProductInfo info = mList.get(position);
            // Sets the corner radius from the pd_4 dimension, converted to pixels.
            rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_4));
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, info.getPic(), rImageView, R.mipmap.ic_launcher);
            tvTitle.setText(info.getName());

            // Builds the full price text from the total_price_num format filled with the price. It
            // then passes that text, the price on its own and the text_15sp size in pixels to
            // SpannableUtils.
            tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(mContext,
                    mContext.getString(R.string.total_price_num, info.getPrice()),
                    info.getPrice(),
                    mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp)));
            tvPrice.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, StoreProductDetailActivity.class);
                    // The detail screen receives the product id under the extra key "id", taken
                    // from the item captured at bind time.
                    mIntent.putExtra("id", info.getId());
                    mContext.startActivity(mIntent);
                }
            });
        }
    }
}
