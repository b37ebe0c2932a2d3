/*
 * DelShoppingDialog variant that changes only the first title text, after the base view setup.
 */
package scyy.scyx.dialog;

import android.content.Context;

import scyy.scyx.R;

/**
 * 项目名：szsn_shop<br/>
 * 功能描述：只改了标题<br/>
 */
public class ComfirmReceiptDialog extends DelShoppingDialog {
    public ComfirmReceiptDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Runs first, so the base setup finishes before the title is replaced.
        super.initView();
        tvTitle1.setText(mContext.getString(R.string.comfirm_receipt_h));

    }
}
