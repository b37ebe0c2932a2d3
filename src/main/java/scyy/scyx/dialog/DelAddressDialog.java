/*
 * Reuses the shopping-cart delete confirmation for addresses: the parent wires both buttons, then
 * the title is replaced with the address text.
 */
package scyy.scyx.dialog;

import android.content.Context;

import scyy.scyx.R;

public class DelAddressDialog extends DelShoppingDialog {

    public DelAddressDialog(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        super.initView();
        tvTitle1.setText(mContext.getResources().getString(R.string.del_address));
    }


    /**
     * Works only after onCreate has looked up tvTitle1.
     */
    void setTitle(String titleStr){
        tvTitle1.setText(titleStr);
    }

}
