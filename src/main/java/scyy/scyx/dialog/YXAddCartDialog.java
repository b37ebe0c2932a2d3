/*
 * Add-to-cart dialog variant that shows a discounted total beside the struck-through original
 * price. It steps the quantity with a floor of 1 and submits only after a SKU is chosen.
 */
package scyy.scyx.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.widget.Toast;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.util.SpannableUtils;

public class YXAddCartDialog extends AddCartDialog {

    public YXAddCartDialog(Context context, ProductInfo mInfo) {
        super(context, mInfo);
    }


    @Override
    void showPrice() {
        // The discount price goes to SpannableUtils twice, inside the formatted total text and on
        // its own, together with a 15sp text size.
        tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(mContext, mContext.getString(R.string.total_price_num, mInfo.getDiscountPrice()),
                mInfo.getDiscountPrice(), mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp)));
        tvPrice.setText(mContext.getString(R.string.price_info) + mInfo.getPrice());
        // The strike-through marks the original price as replaced by the discount.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @Override
    void addNumLayout() {

    }

    @Override
    void subViewClick() {
        if (count > 1) {
            count--;
            tvCount.setText(count + "");
            if (mAddCartHandler != null) {
                mAddCartHandler.changerCount(count);
            }
        }
    }

    @Override
    void addViewClick() {
        count++;
        tvCount.setText(count + "");
        if (mAddCartHandler != null) {
            mAddCartHandler.changerCount(count);
        }
    }

    @Override
    void buyViewClick() {

        // Unlike the store variant, a SKU is required even when the product's SKU list is empty or
        // null.
        if (skuIndex == -1) {
            Toast.makeText(mContext, mContext.getString(R.string.sku_select), Toast.LENGTH_LONG).show();
        } else {
            mAddCartHandler.addCartHandler(count, skuIndex);
        }
    }

}
