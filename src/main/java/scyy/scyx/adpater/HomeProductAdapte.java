/*
 * Binds ProductInfo entries into product cards in the same way as the other product grid adapter,
 * but shows both a discounted price and the original price with strike-through. EmptyAdapter
 * supplies the context, mList and the empty-state view. getItemHolder inflates
 * item_home_product_layout into a holder whose image height is fixed from the constructor's
 * height, and onItemBindViewHolder fills that holder from mList by position. Tapping a card starts
 * YXProductDetailActivty with the product id under the key "id".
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
import scyy.scyx.ui.detail.YXProductDetailActivty;
import scyy.scyx.util.SpannableUtils;
import scyy.scyx.view.RoundImageView;

public class HomeProductAdapte extends EmptyAdapter<ProductInfo> {
    /**
     * Pixel height for each card image. It is read only in the holder constructor, so changing it
     * later affects only holders created afterwards.
     */
    int height = 0;


    public HomeProductAdapte(Context mContext, List<ProductInfo> datas, int height) {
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
            // The original price is struck through once per holder, and the flag stays on the
            // paint across rebinds.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The cast assumes the image's parent in the layout is a LinearLayout; otherwise it
            // throws ClassCastException. The height is set once here rather than on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rImageView.getLayoutParams();
            layoutParams.height = height;
            rImageView.setLayoutParams(layoutParams);
        }

        void initView(int position) {
            ProductInfo info = mList.get(position);
            rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_4));
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, info.getPic(), rImageView, R.mipmap.ic_launcher);
            tvTitle.setText(info.getName());
            // The discount price fills the discount_price format and is also passed on its own,
            // with the 15sp pixel size, to SpannableUtils to build the styled text.
            tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(mContext, mContext.getString(R.string.discount_price, info.getDiscountPrice()), info.getDiscountPrice(), mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp)));
            // The original price is shown as the price_info label followed by the raw price,
            // joined by string concatenation rather than as a format argument.
            tvPrice.setText(mContext.getString(R.string.price_info)+info.getPrice());
            // The listener is replaced on each bind and captures the current info, so recycled
            // cards open the product they now display.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, YXProductDetailActivty.class);
                    mIntent.putExtra("id", info.getId());
                    mContext.startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public void SetEmptyView(View itemView) {
        // The base empty-view setup runs before staggeredGridFullSpan is applied to that view.
        super.SetEmptyView(itemView);
        staggeredGridFullSpan(itemView);
    }
}
