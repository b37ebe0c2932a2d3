/*
 * Bottom dialog for adding a product to the cart: it shows the product image, its price and its
 * SKU tags, and reports the choice through AddCartHandler. Callers build it with a ProductInfo,
 * may call setSkuIndex and setCount before it is shown, and onCreate then sets up the window and
 * calls initView. Tapping a tag updates skuIndex and notifies the handler; tapping buy sends count
 * and skuIndex. The package-private hooks showPrice, addNumLayout, buyBtnShow, subViewClick and
 * addViewClick let subclasses change the layout. The base class hides the quantity row and the
 * original price, and ignores the plus and minus taps.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import scyy.scyx.R;
import scyy.scyx.bean.ProductInfo;
import scyy.scyx.bean.SkuListBean;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.util.SpannableUtils;
import scyy.scyx.view.GoodsViewGroup;
import scyy.scyx.view.RoundImageView;

/**
 * 加入购物车
 */
public class AddCartDialog extends Dialog implements View.OnClickListener {
    private RoundImageView rImageView;
    public TextView tvDiscountprice;
    public TextView tvPrice;
    private TextView tvSku;
    private GoodsViewGroup gvgTag;
    private LinearLayout llAddNum;
    private TextView tvSub;
    public TextView tvCount;
    private TextView tvAdd;
    public Button btnBuy;
    Context mContext;
    public AddCartHandler mAddCartHandler;
    ProductInfo mInfo;
    /**
     * The value -1 means no SKU is chosen; any other value is a position in getSkuList, in the
     * same order as the tag titles.
     */
    int skuIndex = -1;

    public void setSkuIndex(int skuIndex) {
        this.skuIndex = skuIndex;
    }

    public AddCartDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    /**
     * Use this constructor: initView reads mInfo without a null check.
     */
    public AddCartDialog(Context context, ProductInfo info) {
        this(context);
        this.mInfo = info;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sku_add_shopping_layout);
        // Bottom gravity plus the full-width layout below make the dialog sit across the bottom
        // edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        rImageView = findViewById(R.id.rImageView);
        tvDiscountprice = findViewById(R.id.tv_discountprice);
        tvPrice = findViewById(R.id.tv_price);
        tvSku = findViewById(R.id.tv_sku);
        gvgTag = findViewById(R.id.gvg_tag);
        llAddNum = findViewById(R.id.ll_add_num);
        tvSub = findViewById(R.id.tv_sub);
        tvCount = findViewById(R.id.tv_count);
        tvAdd = findViewById(R.id.tv_add);
        btnBuy = findViewById(R.id.btn_buy);


        // If there are no SKUs, the tag group is hidden and tvSku is shown in its place.
        if (mInfo.getSkuList() == null || mInfo.getSkuList().size() == 0) {
            gvgTag.setVisibility(View.GONE);
            tvSku.setVisibility(View.VISIBLE);
        } else {
            tvSku.setVisibility(View.GONE);
            ArrayList<String> titles = new ArrayList<>();
            for (SkuListBean bean : mInfo.getSkuList()) {

                titles.add(bean.getName());
            }
            gvgTag.addItemViews(titles, "TEVMODE");
            gvgTag.setGroupClickListener(new GoodsViewGroup.OnGroupItemClickListener() {
                @Override
                public void onGroupItemClick(int pos) {
                    if (mAddCartHandler != null) {
                        mAddCartHandler.skuSelectIndex(pos);
                    }
                    skuIndex = pos;
                }
            });
            // Highlights a choice passed in through setSkuIndex before the dialog was created.
            if (skuIndex != -1) {
                gvgTag.chooseItemStyle(skuIndex);
            }
        }


        rImageView.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.pd_8));
        GlideImageLoader.getInstance().displayNoTransformImage(mContext, mInfo.getPic(), rImageView, R.mipmap.ic_launcher);
        // count starts at 1; setCount after creation changes the value sent on buy but does not
        // refresh this text.
        tvCount.setText(count + "");
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        addNumLayout();
        showPrice();
        buyBtnShow();
    }

    int count = 1;

    public void setCount(int count) {
        this.count = count;
    }

    void showPrice() {
        // Passes the formatted total string, the price substring and a 15sp pixel size to
        // SpannableUtils, then hides the separate original-price view.
        tvDiscountprice.setText(SpannableUtils.getSpannableStringBuilder(mContext, mContext.getString(R.string.total_price_num, mInfo.getPrice()), mInfo.getPrice(), mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp)));
        tvPrice.setVisibility(View.GONE);
    }

    void addNumLayout() {
        // Hides the quantity row; subclasses can override this to show it.
        llAddNum.setVisibility(View.GONE);
    }

    void buyBtnShow() {
    }


    /**
     * Dispatches by view identity, so the views must already be assigned by initView.
     */
    @Override
    public void onClick(View v) {
        if (v == tvSub) {
            subViewClick();
        } else if (v == tvAdd) {
            addViewClick();
        } else if (v == btnBuy) {
            buyViewClick();
        }
    }

    /**
     * A no-op here, as is addViewClick, so the count cannot change through the base dialog.
     */
    void subViewClick() {

    }

    void addViewClick() {

    }

    /**
     * Sends the current count and skuIndex, which can be -1; the dialog is not dismissed here.
     */
    void buyViewClick() {

        if (mAddCartHandler != null) {
            mAddCartHandler.addCartHandler(count, skuIndex);
        }
    }

    public void setmAddCartHandler(AddCartHandler mAddCartHandler) {
        this.mAddCartHandler = mAddCartHandler;
    }


    /**
     * addCartHandler is called on buy and skuSelectIndex on each tag tap.
     */
    public interface AddCartHandler {
        void addCartHandler(int count, int skuIndex);

        void changerCount(int count);

        void skuSelectIndex(int index);

    }
}
