/*
 * Reuses the product detail page for store products, overriding the detail fetch and the order
 * request to call store endpoints. The order is sent with orderType "3", and the SKU id comes from
 * the index chosen in the dialog. Its buy path opens a StoreAddCartDialog that starts from the
 * last chosen quantity and SKU index. Callbacks from that dialog write these values back and
 * update the SKU label. Layout, rendering, the carousel and click dispatch come unchanged from the
 * parent.
 */
package scyy.scyx.ui.detail;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.AddCartDialog;
import scyy.scyx.dialog.StoreAddCartDialog;
import scyy.scyx.mapper.RegisterMapper;

/**
 * 店铺-商品详情
 */
public class StoreProductDetailActivity extends SgProductDetailActivity {
    /**
     * -1 means no SKU has been picked yet; it is set only through setSkuTextShow when the dialog
     * reports a selection.
     */
    int skuIndex = -1;

    /**
     * Same parsing and display flow as the parent, but the data comes from the store
     * product-detail endpoint.
     */
    @Override
    void getProductDetail() {
        ApiManager.getInstance().getScyyScyxApiService().getBusProductdetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(StoreProductDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mProductInfo = getMapper().parseProductInfo(commonBean.data);
                                showView();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(StoreProductDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    void immBuyHandler(int count, int skuIndex) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the parent, the product's own id is used here as prodId.
        map.put("prodId", "" + mProductInfo.getId());
        map.put("count", "" + count);
        map.put("orderType", "3");
        // Resolves the SKU through the index the dialog passed back, so that index must be valid
        // for the SKU list; -1 or an out-of-range value would throw.
        map.put("skuId", "" + mProductInfo.getSkuList().get(skuIndex).getId());

        ApiManager.getInstance().getScyyScyxApiService().postMpOrderAdddp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(StoreProductDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                goSubmitOrder(getMapper().parseOrderInfo(commonBean.data));
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(StoreProductDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    void selectSkuClick() {
        super.selectSkuClick();
    }

    @Override
    void buyClick() {
        StoreAddCartDialog mDialog = new StoreAddCartDialog(this, mProductInfo);
        // Passing count and skuIndex back in restores the previous quantity and SKU choice when
        // the dialog is reopened.
        mDialog.setCount(count);
        mDialog.setSkuIndex(skuIndex);
        mDialog.setmAddCartHandler(new AddCartDialog.AddCartHandler() {
            @Override
            public void skuSelectIndex(int index) {
                // Each selection in the dialog updates the SKU label and the remembered index
                // immediately, even if no order is placed.
                setSkuTextShow(index);
            }

            @Override
            public void addCartHandler(int count, int index) {
                immBuyHandler(count, index);
            }

            @Override
            public void changerCount(int count) {
                // Qualified with the outer class so that it writes the activity's field rather
                // than the callback parameter.
                StoreProductDetailActivity.this.count = count;
            }
        });
        mDialog.show();
    }

    /**
     * Shows the chosen SKU's name in the row and stores its index for the next time the dialog
     * opens.
     */
    void setSkuTextShow(int index) {
        tvSku.setText(mProductInfo.getSkuList().get(index).getName());
        skuIndex = index;
    }
}
