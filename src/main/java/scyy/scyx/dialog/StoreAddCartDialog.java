/*
 * Store variant of the add-to-cart dialog. It adjusts a quantity and submits it with the chosen
 * SKU index through the parent's mAddCartHandler.
 */
package scyy.scyx.dialog;

import android.content.Context;
import android.widget.Toast;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;

public class StoreAddCartDialog extends AddCartDialog {

    public StoreAddCartDialog(Context context) {
        super(context);
    }

    public StoreAddCartDialog(Context context, ProductInfo mInfo) {
        super(context, mInfo);
    }

    @Override
    void addNumLayout() {

    }

    @Override
    void subViewClick() {
        // Quantity floors at 1; a tap at 1 changes nothing and reports nothing.
        if (count >1) {
            count--;
            tvCount.setText(count + "");
            if (mAddCartHandler != null) {
                mAddCartHandler.changerCount(count);
            }
        }
    }

    @Override
    void addViewClick() {
        // There is no upper limit; each tap adds one and reports the new count.
        count++;
        tvCount.setText(count + "");
        if (mAddCartHandler != null) {
            mAddCartHandler.changerCount(count);
        }
    }

    @Override
    void buyViewClick() {
        // A SKU must be picked only when the product has SKUs; with a null or empty list, a
        // skuIndex of -1 still submits.
        if (mInfo.getSkuList() != null && mInfo.getSkuList().size() != 0 && skuIndex == -1) {
            Toast.makeText(mContext, mContext.getString(R.string.sku_select), Toast.LENGTH_LONG).show();
        } else {
            if (mAddCartHandler != null) {
                mAddCartHandler.addCartHandler(count, skuIndex);
            }
        }

    }
}
