/*
 * Shows one product's detail page by overriding hooks of SgProductDetailActivity. getProductDetail
 * loads the product over the network into mProductInfo and then calls showView. The SKU,
 * add-to-cart and buy clicks each open a quantity and SKU dialog, seeded with the shared count and
 * skuIndex fields. Dialog callbacks write the chosen count and SKU back into those fields, so the
 * next dialog reopens with the last choice. Confirming in a YXAddCartDialog places an order
 * through immBuyHandler, while confirming in a YXAddCart1Dialog adds to the cart through
 * addCartHandler; both look up the SKU id in mProductInfo's SKU list by index.
 */
package scyy.scyx.ui.detail;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.event.AddCartEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.AddCartDialog;
import scyy.scyx.dialog.YXAddCart1Dialog;
import scyy.scyx.dialog.YXAddCartDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.util.SpannableUtils;

public class YXProductDetailActivty extends SgProductDetailActivity {


    /**
     * Index of the selected SKU in mProductInfo's SKU list. It stays -1 until setSkuTextShow
     * stores a choice, and it is passed as-is to each dialog.
     */
    int skuIndex = -1;


    @Override
    void setPriceView() {
        // The discount price is formatted into the total_price_num string and handed to
        // SpannableUtils along with the same price and a 15sp size; the result becomes
        // tvDiscountprice's text.
        tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(this, getString(R.string.total_price_num, mProductInfo.getDiscountPrice()), mProductInfo.getDiscountPrice(), getResources().getDimensionPixelSize(R.dimen.text_15sp)));
        tvPrice.setText(getString(R.string.price_info) + mProductInfo.getPrice());
        // OR-ing the flag adds the strikethrough over the list price while keeping the paint's
        // existing flags.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中横线
    }

    @Override
    void getProductDetail() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // can update views directly.
        ApiManager.getInstance().getScyyScyxApiService()
                .getyxProductdetail(productId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        e.printStackTrace();

                        Toast.makeText(YXProductDetailActivty.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty body is ignored, with no view update and no toast.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);

                            Log.e("sss", commonBean.toString());

                            // Only a SUCCESS code replaces mProductInfo and redraws the page. A
                            // TOKEN_INVALID code shows no toast here, and any other code shows the
                            // server's message.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mProductInfo = getMapper().parseProductInfo(commonBean.data);
                                showView();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(YXProductDetailActivty.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                });
    }


    @Override
    void bottomShow() {
    }

    @Override
    void selectSkuClick() {
        // Uses the same dialog and handler wiring as buyClick, so confirming places an order
        // rather than adding to the cart.
        YXAddCartDialog mDialog = new YXAddCartDialog(this, mProductInfo);
        mDialog.setCount(count);
        mDialog.setSkuIndex(skuIndex);
        mDialog.setmAddCartHandler(new AddCartDialog.AddCartHandler() {
            @Override
            public void skuSelectIndex(int index) {
                setSkuTextShow(index);
            }

            @Override
            public void addCartHandler(int count, int skuIndex) {
                immBuyHandler(count, skuIndex);
            }

            @Override
            public void changerCount(int count) {
                // Writing the count back keeps it for the next dialog opened from this screen.
                YXProductDetailActivty.this.count = count;
            }
        });


        mDialog.show();
    }

    @Override
    void addCartClick() {
        // YXAddCart1Dialog is the only dialog here whose confirm goes to addCartHandler; the other
        // two go to immBuyHandler.
        YXAddCart1Dialog mDialog = new YXAddCart1Dialog(this, mProductInfo);
        mDialog.setCount(count);
        mDialog.setSkuIndex(skuIndex);
        mDialog.setmAddCartHandler(new AddCartDialog.AddCartHandler() {
            @Override
            public void skuSelectIndex(int index) {
                setSkuTextShow(index);
            }

            @Override
            public void addCartHandler(int count, int skuIndex) {
                // The call is qualified with the activity so that it reaches the activity's method
                // rather than recursing into this anonymous handler's method of the same name.
                YXProductDetailActivty.this.addCartHandler(count, skuIndex);
            }

            @Override
            public void changerCount(int count) {
                YXProductDetailActivty.this.count = count;
            }
        });


        mDialog.show();

    }

    @Override
    void buyClick() {
        YXAddCartDialog mDialog = new YXAddCartDialog(this, mProductInfo);
        mDialog.setCount(count);
        mDialog.setSkuIndex(skuIndex);
        mDialog.setmAddCartHandler(new AddCartDialog.AddCartHandler() {
            @Override
            public void skuSelectIndex(int index) {
                setSkuTextShow(index);
            }

            @Override
            public void addCartHandler(int count, int skuIndex) {
                immBuyHandler(count, skuIndex);
            }

            @Override
            public void changerCount(int count) {
                YXProductDetailActivty.this.count = count;
            }
        });


        mDialog.show();
    }


    /**
     * The index must lie within the SKU list.
     */
    void setSkuTextShow(int index) {
        tvSku.setText(mProductInfo.getSkuList().get(index).getName());
        // skuIndex is stored only after the list lookup succeeds, so an out-of-range index throws
        // before the field changes.
        skuIndex = index;
    }


    /**
     * Adds the given quantity of the SKU at skuIndex to the shopping cart. Every value is sent as
     * a string, so a count of 3 becomes "3".
     */
    void addCartHandler(int count, int skuIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", "" + mProductInfo.getId());
        map.put("count", "" + count);
        // skuIndex must be a valid list position at this point; -1 makes List.get throw before any
        // request is sent.
        map.put("skuId", "" + mProductInfo.getSkuList().get(skuIndex).getId());


        ApiManager.getInstance().getScyyScyxApiService()
                .postShoppingCartAdd(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        e.printStackTrace();

                        Toast.makeText(YXProductDetailActivty.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);

                            Log.e("sss", commonBean.toString());


                            // The event is posted and the server message is shown for any
                            // non-empty reply, whatever its code.
                            EventBus.getDefault().post(new AddCartEvent("addcart"));

                            Toast.makeText(YXProductDetailActivty.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();


                        }
                    }
                });
    }


    @Override
    void immBuyHandler(int count, int skuIndex) {
        // Builds the same fields as addCartHandler plus orderType "2", then posts them to create
        // an order.
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", "" + mProductInfo.getId());
        map.put("count", "" + count);
        map.put("orderType", "2");
        map.put("skuId", "" + mProductInfo.getSkuList().get(skuIndex).getId());
        ApiManager.getInstance().getScyyScyxApiService()
                .postMpOrderAddYx(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        e.printStackTrace();

                        Toast.makeText(YXProductDetailActivty.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);

                            Log.e("sss", commonBean.toString());


                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // On success the order data is parsed and handed to the inherited
                                // goSubmitOrder.
                                goSubmitOrder(getMapper().parseOrderInfo(commonBean.data));

                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(YXProductDetailActivty.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                });

    }


}
