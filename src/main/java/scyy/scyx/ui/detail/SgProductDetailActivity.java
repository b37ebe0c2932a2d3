/*
 * Shows one product's detail page: the product is fetched by the id passed in the intent, and the
 * name, stock and sold counts, price, SKU row, image carousel and HTML description are filled in
 * once the response arrives. The carousel auto-advances through a Handler loop that runs only
 * between onResume and onPause. Tapping the SKU row or the buy button opens an AddCartDialog. Its
 * confirm callback posts an order and then opens SubmitOrderActivity with the returned OrderInfo.
 * mProductInfo is the shared state: it stays null until the fetch succeeds, and every click is
 * ignored until then.
 */
package scyy.scyx.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.AddCartDialog;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.ui.order.SubmitOrderActivity;
import scyy.scyx.util.SpannableUtils;

/**
 * sg-商品详情
 */
public class SgProductDetailActivity extends NavTitleActivity {

    /**
     * Set from the "id" intent extra in initView, and it stays 0 when the extra is absent; the
     * subclass reuses it for its own fetch.
     */
    int productId = 0;
    private TextView tvProductComment, tvName, tvTotalstocksSoldnum;
    public TextView tvDiscountprice, tvPrice, tvSku;
    private TextView tvFreight, tvDetail;
    private LinearLayout llSelectSku, llFreight, llComment;
    private Button btnAddCart, btnBuy;
    /**
     * Written by the fetch callback on the main thread and read by the adapter, the click handlers
     * and the order request, so all of them depend on a successful load.
     */
    public ProductInfo mProductInfo;
    private ViewPager viewPager;

    /**
     * Created on the thread that builds the activity, which is the main thread, so the runnable's
     * ViewPager calls run on the UI thread.
     */
    private final Handler handler = new Handler();
    // 轮播图自动翻页
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps around: with 3 images and current page 2, (2 + 1) % 3
            // gives page 0.
            int current = viewPager.getCurrentItem();
            // The loop starts in onResume, possibly before the detail has loaded, so it skips the
            // flip while no adapter is set or the image list is empty, but it keeps rescheduling.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != 0) {
                viewPager.setCurrentItem((current + 1) % viewPager.getAdapter().getCount());
            }
            // Re-posts itself every 3 seconds; only removeCallbacks in onPause stops this chain.
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Quantity chosen in the purchase dialog, starting at 1; the store subclass feeds it back into
     * its dialog so the quantity survives reopening.
     */
    public int count = 1;

    @Override
    public void initView() {
        super.initView();
        tvProductComment = findViewById(R.id.tv_product_comment);
        viewPager = findViewById(R.id.viewPager);
        tvName = findViewById(R.id.tv_name);
        tvTotalstocksSoldnum = findViewById(R.id.tv_totalstocks_soldnum);
        tvDiscountprice = findViewById(R.id.tv_discountprice);
        tvPrice = findViewById(R.id.tv_price);
        llSelectSku = findViewById(R.id.ll_select_sku);
        tvSku = findViewById(R.id.tv_sku);
        llFreight = findViewById(R.id.ll_freight);
        tvFreight = findViewById(R.id.tv_freight);
        llComment = findViewById(R.id.ll_comment);
        tvDetail = findViewById(R.id.tv_detail);
        btnAddCart = findViewById(R.id.btn_add_cart);
        btnBuy = findViewById(R.id.btn_buy);
        // onClick receives these views and dispatches on identity, so any new clickable view needs
        // a matching branch there.
        llSelectSku.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the add-cart button's space in the layout, while the
        // buy button gets the gold background.
        bottomShow();

        productId = getIntent().getIntExtra("id", 0);

        // Requested on every initView; the page stays empty until the asynchronous response calls
        // showView.
        getProductDetail();
    }

    void bottomShow() {
        btnAddCart.setVisibility(View.INVISIBLE);
        btnBuy.setBackgroundResource(R.drawable.shape_btn_gold_90_rect);
    }

    void showView() {
        // Guards against being called before a successful parse.
        if (mProductInfo == null) {
            return;
        }
        // A new adapter is created on each call, so the pager rebuilds its pages from the current
        // mProductInfo.
        viewPager.setAdapter(new MyPagerAdapter());
        tvName.setText(mProductInfo.getName());
        tvTotalstocksSoldnum.setText(getString(R.string.totalstocks_soldnum, "" + mProductInfo.getTotalStocks(), "" + mProductInfo.getSoldNum()));

        setPriceView();

        // A null or empty SKU list hides the SKU selection row entirely, so that path into the
        // dialog disappears; the buy button still opens it.
        if (mProductInfo.getSkuList() == null || mProductInfo.getSkuList().size() == 0) {
            llSelectSku.setVisibility(View.GONE);
        } else {
            llSelectSku.setVisibility(View.VISIBLE);
            llSelectSku.setOnClickListener(this);
        }

        // The comment count is always shown as "0"; no count from the response is used here.
        tvProductComment.setText(getString(R.string.product_comment, "0"));
        // Each <img> in the HTML content gets an empty LevelListDrawable at once, so the text
        // renders immediately and the image is filled in when Glide finishes loading.
        tvDetail.setText(Html.fromHtml(mProductInfo.getContent(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                final LevelListDrawable drawable = new LevelListDrawable();
                Glide.with(SgProductDetailActivity.this)
                        .asBitmap()
                        .load(s)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null) {
                                    return;
                                }
                                // Level 1 holds the loaded bitmap; the drawable stays blank until
                                // setLevel(1) selects it.
                                drawable.addLevel(1, 1, new BitmapDrawable(resource));
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                float picW = resource.getWidth();
                                float picH = resource.getHeight();
                                // Scales the image to the text view's usable width while keeping
                                // its aspect ratio: on a 1080 px screen with 16 px padding on each
                                // side the width is 1048, and a 500×250 picture gets a height of
                                // 250/500×1048 = 524.
                                int width = outMetrics.widthPixels - tvDetail.getPaddingLeft() - tvDetail.getPaddingRight();
                                drawable.setBounds(0, 0, width, (int) (picH / picW * width));
                                drawable.setLevel(1);
                                tvDetail.invalidate();
                                // Setting the same text again forces a new layout pass, so the
                                // line holding the image grows to the new bounds; invalidate alone
                                // only redraws.
                                tvDetail.setText(tvDetail.getText());
                            }
                        });
                return drawable;
            }
        }, null));
    }

    /**
     * The formatted price string goes to SpannableUtils with the raw price and a 15sp size, and
     * the second price view is hidden, so only one price is shown.
     */
    void setPriceView() {
        tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(this,
                getString(R.string.total_price_num, mProductInfo.getPrice()),
                mProductInfo.getPrice(), getResources().getDimensionPixelSize(R.dimen.text_15sp)));
        tvPrice.setVisibility(View.GONE);
    }

    /**
     * Builds one ImageView per product image on demand; isViewFromObject works because
     * instantiateItem returns the view itself as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {
        public MyPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the image list on each call, so that list must be non-null by the time the
            // adapter is attached.
            return mProductInfo.getProductImgList().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SgProductDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The launcher icon is passed along with the image URL and target view.
            GlideImageLoader.getInstance().displayNoTransformImage(SgProductDetailActivity.this, mProductInfo.getProductImgList().get(position).getImgUrl()
                    , imageView, R.mipmap.ic_launcher);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the carousel right away, and onPause cancels it, so it never runs while the
        // activity is in the background.
        handler.post(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.product_deail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail_layout;
    }

    /**
     * Requests the SKU detail for productId, does the work on the IO scheduler and delivers
     * results on the main thread; the subclass overrides this to call a different endpoint.
     */
    void getProductDetail() {
        ApiManager.getInstance().getScyyScyxApiService().getsgProductSkudetail(productId)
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
                        Toast.makeText(SgProductDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty response body is ignored silently, and the page stays unfilled.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // On success the data is parsed and shown; on any other code except
                            // TOKEN_INVALID the server's localized message is toasted, and
                            // TOKEN_INVALID shows nothing here.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mProductInfo = getMapper().parseProductInfo(commonBean.data);
                                showView();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(SgProductDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Until the detail has arrived there is no product to hand to a dialog or an order.
        if (mProductInfo == null) {
            return;
        }
        if (v == llSelectSku) {
            selectSkuClick();
        } else if (v == btnAddCart) {
            addCartClick();
        } else if (v == btnBuy) {
            buyClick();
        }
    }

    /**
     * The SKU row opens the same dialog as the buy button.
     */
    void selectSkuClick() {
        buyClick();
    }

    void addCartClick() {

    }

    /**
     * The dialog receives the whole product, and only addCartHandler is acted on here; the
     * SKU-selection and count callbacks are left empty.
     */
    void buyClick() {
        AddCartDialog mDialog = new AddCartDialog(this, mProductInfo);
        mDialog.setmAddCartHandler(new AddCartDialog.AddCartHandler() {
            @Override
            public void skuSelectIndex(int index) {

            }

            @Override
            public void addCartHandler(int count, int index) {
                // The dialog's confirm action places an order right away.
                immBuyHandler(count, index);
            }

            @Override
            public void changerCount(int count) {

            }
        });
        mDialog.show();
    }

    /**
     * Builds the order request from the loaded product. The count is sent as a string and
     * orderType is "1", while skuIndex is not read by this version.
     */
    void immBuyHandler(int count, int skuIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", "" + mProductInfo.getProductId());
        map.put("count", "" + count);
        map.put("orderType", "1");
        map.put("skuId", mProductInfo.getId());

        ApiManager.getInstance().getScyyScyxApiService().postMpOrderAddsg(map)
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
                        Toast.makeText(SgProductDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // On success the response data becomes an OrderInfo and the
                            // submit-order screen opens; failure codes follow the same toast rule
                            // as the detail fetch.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                goSubmitOrder(getMapper().parseOrderInfo(commonBean.data));
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(SgProductDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * OrderInfo is passed as an intent extra under "order", so it must be a type that
     * Intent.putExtra accepts.
     */
    void goSubmitOrder(OrderInfo orderInfo) {
        Intent mIntent = new Intent(this, SubmitOrderActivity.class);
        mIntent.putExtra("order", orderInfo);
        startActivity(mIntent);
    }

}
