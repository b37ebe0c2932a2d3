/*
 * Same as YXAddCartDialog, except the buy button is labeled with the add_cart string.
 */
package scyy.scyx.dialog;

import android.content.Context;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;

public class YXAddCart1Dialog extends YXAddCartDialog {


    public YXAddCart1Dialog(Context context, ProductInfo mInfo) {
        super(context, mInfo);
    }


    @Override
    void buyBtnShow() {
        btnBuy.setText(R.string.add_cart);
    }
}
