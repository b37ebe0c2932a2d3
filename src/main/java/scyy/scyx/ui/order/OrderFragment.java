/*
 * Shows the shopping cart as a list, keeps a total-price label in step with the rows the user
 * checks, and sends each change to the server. getShoppingCart, which retryData calls, loads the
 * rows and hands them to CartAdapter, and the adapter calls back through the CartClick methods for
 * plus, minus, delete and check events. Every request runs on the io scheduler and reports on the
 * main thread. There a SUCCESS code updates the adapter, and checkCartClick then recomputes the
 * total. Checking out sends the checked ids and, on success, opens SubmitOrderActivity and reloads
 * the cart; an "addcart" bus event also triggers a reload.
 */
package scyy.scyx.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.CartAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CartInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.event.AddCartEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.dialog.DelShoppingDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshFragment;
import scyy.scyx.util.SpannableUtils;

/**
 * 购物车
 */
public class OrderFragment extends RefreshFragment implements CartAdapter.CartClick {

    private CheckBox cbAllSelect;
    private TextView tvTotalPrice;
    private Button btnSettleAccounts;
    private RecyclerView recyclerView;
    /**
     * Used by every callback below and refilled from each cart reply, so the total is always read
     * from the rows the adapter holds at that moment.
     */
    CartAdapter mCartAdapter;
    /**
     * Holds the last parsed cart list; it stays null until the first successful reply, and the
     * adapter is built with whatever this field holds when initView() runs.
     */
    ArrayList<CartInfo> cartInfos;

    public static OrderFragment newInstance(Bundle bundle) {
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_10), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The fragment registers itself as the CartClick listener, which is how row buttons reach
        // addShopCartClick, subShopCartClick, delShopCartClick and checkCartClick.
        mCartAdapter = new CartAdapter(getActivity(), cartInfos);
        mCartAdapter.setCartClick(this);
        recyclerView.setAdapter(mCartAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_order_list_layout;
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        cbAllSelect = inflate.findViewById(R.id.cb_all_select);
        tvTotalPrice = inflate.findViewById(R.id.tv_total_price);
        btnSettleAccounts = inflate.findViewById(R.id.btn_settle_accounts);
        // Formats the label with 0 before any rows exist, so it reads correctly even when the cart
        // is empty or the first load fails.
        setTotalPrice("0");
        // Toggling the check-all box marks or clears every row in the adapter and then recomputes
        // the total; see allSelectHandler.
        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allSelectHandler(isChecked);
            }
        });
        btnSettleAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settleAccountsClick();
            }
        });
    }

    /**
     * Order matters: the selection is changed first and the total read afterwards, so the label
     * reflects the new selection.
     */
    void allSelectHandler(Boolean isCheck) {
        mCartAdapter.setAllSelect(isCheck);
        setTotalPrice(mCartAdapter.getTotalPrice() + "");
    }

    /**
     * Checkout path: getCheckIndex yields the checked rows' ids as one string; null or empty means
     * nothing is checked, so a hint toast is shown and no request goes out.
     */
    void settleAccountsClick() {
        String ids = mCartAdapter.getCheckIndex();
        if (TextUtils.isEmpty(ids)) {
            showToast(getResources().getString(R.string.p_select_pru));
            return;
        }
        ApiManager.getInstance().getScyyScyxApiService()
                .postShoppingCartAdd(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), true, "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty reply body is ignored. On SUCCESS the data part is parsed into
                        // an OrderInfo and passed to the submit screen, and the cart is then
                        // reloaded so it shows the server's state after checkout. Any other code
                        // except TOKEN_INVALID shows the server's localised message.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                goSubmitOrder(getMapper().parseOrderInfo(commonBean.data));
                                retryData();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * The OrderInfo travels under the key "order", the same key SecondOrderFragment uses when
     * paying for a listed order, so SubmitOrderActivity reads one extra on both paths.
     */
    void goSubmitOrder(OrderInfo mOrder) {
        Intent mIntent = new Intent(getActivity(), SubmitOrderActivity.class);
        mIntent.putExtra("order", mOrder);
        startActivity(mIntent);
    }

    /**
     * The R.string.total_price_num template is filled with the price. The same price string is
     * then passed again, with the pd_20 dimension, to build the styled text for the label.
     */
    void setTotalPrice(String totalPrice) {
        tvTotalPrice.setText(SpannableUtils.getSpannableStringBuilder(getActivity(),
                getResources().getString(
                        R.string.total_price_num, totalPrice),
                totalPrice, getResources().getDimensionPixelSize(R.dimen.pd_20)));
    }

    /**
     * Runs the base refresh first and then refetches the cart; this is the reload used after
     * checkout and on the "addcart" event.
     */
    @Override
    public void retryData() {
        super.retryData();
        getShoppingCart();
    }

    void getShoppingCart() {
        ApiManager.getInstance().getScyyScyxApiService()
                .getShoppingCaryMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), false, "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // On SUCCESS the parsed list replaces both the field and the adapter's
                            // rows, and the total is recomputed because previously checked rows
                            // may be gone. The cast holds only when the mapper returns an
                            // ArrayList.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                cartInfos = (ArrayList<CartInfo>) getMapper().parseCartInfoList(commonBean.data);
                                mCartAdapter.setList(cartInfos);
                                checkCartClick();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void addShopCartClick(CartInfo mCartInfo) {
        // The count is raised on the row before the request is sent. Passing type 0 tells the
        // callback to subtract one again if the server rejects it or cannot be reached. For example,
        // 3 becomes 4 and is sent; a non-200 reply or a failed request sets it back to 3.
        mCartInfo.setCount(mCartInfo.getCount() + 1);
        postShoppingCartUpdate(mCartInfo, 0);
    }

    /**
     * type 0 marks an increment and any other value a decrement. A non-200 reply or a failed
     * request undoes the local change; the whole row is sent with its already-changed count.
     */
    void postShoppingCartUpdate(CartInfo mCartInfo, int type) {
        // clientId, id, skuId and prodId identify the row; count is the value the caller has just
        // set on it.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", mCartInfo.getClientId());
        map.put("id", mCartInfo.getId());
        map.put("skuId", mCartInfo.getSkuId());
        map.put("count", mCartInfo.getCount());
        map.put("prodId", mCartInfo.getProdId());
        ApiManager.getInstance().getScyyScyxApiService()
                .postShoppingCartUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), true, "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        mCartInfo.setCount(mCartInfo.getCount() + (type == 0 ? -1 : 1));
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // Only SUCCESS redraws the rows and recomputes the total; an empty
                            // reply does neither and leaves the changed count on the row.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mCartAdapter.notifyDataSetChanged();
                                checkCartClick();
                            } else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                                // Rejection path: the toast is skipped for TOKEN_INVALID, but the
                                // count is undone for every non-SUCCESS code. For a decrement from
                                // 2 to 1, the row returns to 2.
                                if (type == 0) {
                                    mCartInfo.setCount(mCartInfo.getCount() - 1);
                                } else {
                                    mCartInfo.setCount(mCartInfo.getCount() + 1);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void subShopCartClick(CartInfo mCartInfo) {
        // A count of 1 is the floor: the hint toast is shown and no request is sent, so this path
        // never sends a count below 1. For example, 2 becomes 1 and is sent with type 1.
        int count = mCartInfo.getCount();
        if (count == 1) {
            showToast(getString(R.string.shopping_count_h));
        } else {
            count = count - 1;
            mCartInfo.setCount(count);
            postShoppingCartUpdate(mCartInfo, 1);
        }
    }

    /**
     * The delete request is sent only when the dialog's confirm callback fires; closing the dialog
     * any other way leaves the row alone.
     */
    @Override
    public void delShopCartClick(final CartInfo info) {
        DelShoppingDialog mDelShoppingDialog=new DelShoppingDialog(getActivity());
        mDelShoppingDialog.setDetermineClick(new DelShoppingDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                deleteShoppingCartDelete(info);
            }
        });
        mDelShoppingDialog.show();
    }

    void deleteShoppingCartDelete(final CartInfo info) {
        ApiManager.getInstance().getScyyScyxApiService()
                .deleteShoppingCartDelete(info.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // The row is removed from the adapter only after the server reports
                            // SUCCESS, and the total is then recomputed so a deleted checked row
                            // no longer counts.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mCartAdapter.delItem(info);
                                checkCartClick();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * CartClick callback, also called here after each successful load, update and delete; it reads
     * the total from the adapter's current rows.
     */
    @Override
    public void checkCartClick() {
        setTotalPrice(mCartAdapter.getTotalPrice() + "");
    }

    /**
     * Bus handler delivered on the main thread; only a message equal to "addcart" reloads the
     * cart, and any other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartThread(AddCartEvent mAddCartEvent) {
        Log.e("TAG", "executeAddCart" + mAddCartEvent.getMsg());
//        addcart  类型
        if (mAddCartEvent.getMsg().equals("addcart")) {
            retryData();
        }
    }
}
