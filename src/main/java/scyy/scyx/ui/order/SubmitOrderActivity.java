/*
 * Lets the user review an order passed in the "order" intent extra, pick a delivery address and a
 * payment method, and submit payment. initView fills the product list and price labels and shows a
 * placeholder address, then asks the server for the user's address. Whenever an address arrives,
 * from that call or from ShippingAddressActivity via onActivityResult, showAddress redraws it and
 * showFreight fetches the freight for its province. submitClick reads the shared state in
 * curAddressInfo and payTypeIndex, and the pay type the server sends back decides whether the
 * order list, an H5 page or the Alipay flow comes next.
 */
package scyy.scyx.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.AlipayHandler;
import com.alipay.sdk.pay.H5PayActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.OrderItemAdapter;
import scyy.scyx.adpater.PayTypeAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.AddressInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.PayResultInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 模块：提交订单界面
 */
public class SubmitOrderActivity extends NavTitleActivity {

    /**
     * Serializable order taken from the launching intent; its item list, total price and order
     * number feed the product list, the price labels and the payment request.
     */
    OrderInfo info;
    private RecyclerView productRecyclerView;
    private TextView tvPriceNum;
    private TextView tvFreight;
    private TextView tvTotalPrice;
    private RecyclerView payRecyclerView;
    private LinearLayout llSelectAddress;
    private TextView tvNamePhone;
    private TextView tvAddress;
    private Button btnSubmit;
    /**
     * Row position last tapped in the payment-type list; it stays 0 when the user taps nothing, so
     * the first payment type is submitted by default.
     */
    int payTypeIndex = 0;

    @Override
    public void initView() {
        super.initView();
        // The order must be read before the views below are built, because the product adapter and
        // the price labels take their data from it.
        info= (OrderInfo) getIntent().getSerializableExtra("order");
        Log.e("orderinfo",info.toString());

        llSelectAddress= findViewById(R.id.ll_select_address);
        tvNamePhone= findViewById(R.id.tv_name_phone);
        tvAddress= findViewById(R.id.tv_address);
        productRecyclerView= findViewById(R.id.product_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.home_item_s_h), LinearLayoutManager.VERTICAL));
        productRecyclerView.setLayoutManager(linearLayoutManager);
        productRecyclerView.setAdapter(new OrderItemAdapter(this,info.getOrderItemList()));
        tvPriceNum= findViewById(R.id.tv_price_num);
        tvFreight= findViewById(R.id.tv_freight);
        payRecyclerView= findViewById(R.id.pay_recyclerView);
        LinearLayoutManager payLayoutManager = new LinearLayoutManager(this);
        payLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecyclerView.setLayoutManager(payLayoutManager);
        PayTypeAdapter mPayTypeAdapter=new PayTypeAdapter(this);
        mPayTypeAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records the position; submitClick turns it into the server's payType code.
                payTypeIndex=position;
            }
        });
        payRecyclerView.setAdapter(mPayTypeAdapter);
        tvTotalPrice= findViewById(R.id.tv_total_price);
        btnSubmit= findViewById(R.id.btn_submit);
        // Both clicks go to this activity's onClick, which tells them apart by comparing the view
        // with the stored fields.
        llSelectAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Subtotal and total both show the order total, because freight is shown on its own label.
        tvPriceNum.setText(getResources().getString(R.string.total_price_num,""+info.getTotalPrice()));
        tvTotalPrice.setText(getResources().getString(R.string.total_price_num,""+info.getTotalPrice()));
        // Draws the "select address" placeholder at once, since curAddressInfo is still null;
        // findClientAddressMy then replaces it asynchronously if the server returns an address.
        showAddress();
        findClientAddressMy();
        // Starts as free shipping; showFreight overwrites it once an address with a province is
        // known.
        tvFreight.setText(R.string.free_shipping);

    }
    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.submit_order);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order_layout;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==btnSubmit){
            submitClick();
        }else if(v==llSelectAddress){
            // Type 1 opens the address list for choosing; the choice comes back through
            // onActivityResult under request code 1002.
            Intent mIntent=new Intent(SubmitOrderActivity.this,ShippingAddressActivity.class);
            mIntent.putExtra("type",1);
            startActivityForResult(mIntent,1002);
        }
    }
    /**
     * Sends the payment request for the current order, address and payment type, then routes the
     * user by the pay type the server answers with. With no address it only shows a toast and
     * sends nothing.
     */
    void submitClick(){
        if(curAddressInfo==null){
            showToast(getResources().getString(R.string.p_select_address));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("addrId", curAddressInfo.getId());
        map.put("amount", ""+info.getTotalPrice());
        map.put("orderNumber", info.getOrderNumber());
        // Maps list position to the server code: index 0 sends "1", index 1 sends 4, and index 2
        // sends "3"; any other index n sends n+1 as text.
        map.put("payType", payTypeIndex==1?4:(payTypeIndex+1)+"");
        ApiManager.getInstance().getScyyScyxApiService()
                .payPayOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SubmitOrderActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // Empty responses are ignored; otherwise the body is parsed into the
                        // common code/data wrapper, and only a SUCCESS code goes on to read the
                        // pay result.
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                        Log.e("sss",commonBean.toString());
                        if (AppErrorCode.SUCCESS == commonBean.code) {
                            PayResultInfo payResultInfo =getMapper().parsePayResultInfo(commonBean.data);
                            // Pay type 1 needs no further step, so the order list opens with type
                            // 1 and this screen closes.
                            if(payResultInfo.getPayType()==1){//余额全付
                                Intent mIntent=new Intent(SubmitOrderActivity.this,MyOrderActivity.class);
                                mIntent.putExtra("type",1);
                                startActivity(mIntent);
                                finishback();
                            }else if(payResultInfo.getPayType()==2){//微信

                            }else if(payResultInfo.getPayType()==3){//h5微信
                                Intent mIntent=new Intent(SubmitOrderActivity.this, H5PayActivity.class);
                                // recode carries the payment page URL for H5 pay; for Alipay the
                                // same field is the order string handed to payV2.
                                mIntent.putExtra("url",payResultInfo.getRecode());
                                startActivity(mIntent);
                            }else if(payResultInfo.getPayType()==4){//支付宝
                                AlipayHandler mAlipayHandler=new AlipayHandler(SubmitOrderActivity.this);
                                mAlipayHandler.setmAlipayResult(new AlipayHandler.AlipayResult() {
                                    // Success opens the order list with type 1 and failure opens
                                    // it with type 0; both close this screen.
                                    @Override
                                    public void paySuc() {
                                        Intent mIntent=new Intent(SubmitOrderActivity.this,MyOrderActivity.class);
                                        mIntent.putExtra("type",1);
                                        startActivity(mIntent);
                                        finishback();
                                    }

                                    @Override
                                    public void payFail() {
                                        Intent mIntent=new Intent(SubmitOrderActivity.this,MyOrderActivity.class);
                                        mIntent.putExtra("type",0);
                                        startActivity(mIntent);
                                        finishback();
                                    }
                                });
                                mAlipayHandler.payV2(payResultInfo.getRecode());
                            }
                        } else if (AppErrorCode.TOKEN_INVALID == commonBean.code) {

                        } else {
                            // Any other code shows the server's localized message; TOKEN_INVALID
                            // shows nothing here.
                            Toast.makeText(SubmitOrderActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 from the address picker counts; cancelling keeps the current
        // address. The picked address replaces curAddressInfo, and the freight is queried again
        // for its province.
        if(requestCode==1002&&resultCode==1003){
            curAddressInfo= (AddressInfo) data.getSerializableExtra("address");
            showAddress();
            showFreight();
        }
    }
    /**
     * Loads the user's address from the server. On success with non-null data it becomes
     * curAddressInfo and the address and freight are refreshed; null data leaves the placeholder
     * in place.
     */
    void findClientAddressMy() {
        ApiManager.getInstance().getScyyScyxApiService()
                .findClientAddressMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SubmitOrderActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                        Log.e("sss",commonBean.toString());
                        if (AppErrorCode.SUCCESS == commonBean.code) {
                            if(commonBean.data!=null){
                                curAddressInfo= getMapper().parseAddressInfo(commonBean.data);
                                showAddress();
                                showFreight();
                            }
                        } else if (AppErrorCode.TOKEN_INVALID == commonBean.code) {

                        } else {
                            Toast.makeText(SubmitOrderActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Address used for display, freight and submission; it is null until findClientAddressMy or
     * the picker supplies one, and submitClick will not send payment while it is null.
     */
    AddressInfo curAddressInfo;
    /**
     * Null shows the placeholder and hides the name line. Otherwise name and phone are joined with
     * no separator, and so are province, city and detail address.
     */
    void showAddress(){
        if(curAddressInfo==null){
            tvNamePhone.setVisibility(View.GONE);
            tvAddress.setText(R.string.p_select_address);
        }else{
            tvNamePhone.setVisibility(View.VISIBLE);
            tvNamePhone.setText(curAddressInfo.getReceiveName()+curAddressInfo.getReceivePhone());
            tvAddress.setText(curAddressInfo.getProvince()+curAddressInfo.getCity()+curAddressInfo.getDetailAddress());
        }
    }


    /**
     * Asks the server for the freight of the current address's province; with no address it resets
     * the label to free shipping and sends no request.
     */
    void showFreight(){
        if(curAddressInfo==null){
            tvFreight.setText(R.string.free_shipping);
            return;
        }
        ApiManager.getInstance().getScyyScyxApiService()
                .getMpOrderFreight(curAddressInfo.getProvince())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SubmitOrderActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                        Log.e("sss",commonBean.toString());
                        if (AppErrorCode.SUCCESS == commonBean.code) {
                            // The server sends the freight as text: "0" shows free shipping, and
                            // any other value such as "12" is shown as "12元".
                            if(commonBean.data.equals("0")){
                                tvFreight.setText(R.string.free_shipping);
                            }else {
                                tvFreight.setText(commonBean.data+"元");
                            }
                        } else if (AppErrorCode.TOKEN_INVALID == commonBean.code) {

                        } else {
                            Toast.makeText(SubmitOrderActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

}
