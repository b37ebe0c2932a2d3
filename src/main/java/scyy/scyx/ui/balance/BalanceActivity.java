/*
 * Shows the account balance figures above two tabbed record lists, a source tab and a pay-out tab,
 * each a PayOutFragment hosted in one container. The figures are not fetched here: each fragment's
 * list request posts a BalanceRecodeEvent, which this screen receives on the main thread between
 * registering in initView and unregistering in onDestroy. Scrolling to the very bottom asks the
 * visible fragment for its next page. The withdraw, transfer and recharge screens open with
 * request 1001, and a 1002 result reloads both lists, which in turn refreshes the figures.
 */
package scyy.scyx.ui.balance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scyy.scyx.R;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.bean.event.BalanceRecodeEvent;
import scyy.scyx.ui.RefreshActivity;

public class BalanceActivity extends RefreshActivity {
    private TextView tvSource, tvPayOut;
    private TextView tvBalance, tvFrozen, tvWithdrawableAmount, tvAccumulatedWithdrawalAmount;
    private LinearLayout llWithdrwable, llTransfar, llRecharge;
    private FrameLayout fragmentContainer;
    NestedScrollView scrollView;
    BalanceRecord mBalanceRecord;
    /**
     * Index of the shown tab in fragments; -1 before the first setShowPosition, so that first call
     * always runs.
     */
    int curPosition = -1;
    /**
     * Index 0 is the source list (type 1), index 1 the pay-out list (type 0); retryData and
     * setShowPosition rely on this order.
     */
    ArrayList<PayOutFragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // Registered before initFragment, whose fragments post balance events once their requests
        // return.
        EventBus.getDefault().register(this);
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // sY 是当前Y轴上的滚动距离，sView.getChildAt(0).getMeasuredHeight()是控件的内容高度，sView.getMeasuredHeight()是控件在屏幕上呈现的高度
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("sss", "sss fragments.size()=" + fragments.size());
                    // Skips the window before initFragment fills the list; after it, curPosition
                    // is 0 or 1.
                    if (fragments.size() != 0)
                        fragments.get(curPosition).onLoadMore();
                }
            }
        });

        tvSource = findViewById(R.id.tv_source);
        tvPayOut = findViewById(R.id.tv_pay_out);
        tvBalance = findViewById(R.id.tv_balance);
        tvFrozen = findViewById(R.id.tv_frozen);
        tvWithdrawableAmount = findViewById(R.id.tv_withdrawable_amount);
        tvAccumulatedWithdrawalAmount = findViewById(R.id.tv_accumulated_withdrawal_amount);
        llWithdrwable = findViewById(R.id.ll_withdrwable);
        llTransfar = findViewById(R.id.ll_transfar);
        llRecharge = findViewById(R.id.ll_recharge);
        fragmentContainer = findViewById(R.id.fragment_container);
        // mBalanceRecord is still null at this point, so this returns at once; the amounts are
        // filled when the first event arrives.
        showView();
        llWithdrwable.setOnClickListener(this);
        llTransfar.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvPayOut.setOnClickListener(this);
        initFragment();
        // Highlights the source tab and shows its fragment; with curPosition at -1 nothing is
        // hidden first.
        setShowPosition(0);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.balance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_layout;
    }

    /**
     * Does nothing if the tab is already shown; otherwise hides the current fragment and resets
     * its label to black, then shows the new one with the highlight color, all in one transaction.
     */
    void setShowPosition(int position) {
        if (curPosition != position) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (curPosition == 0) {
                tvSource.setTextColor(getResources().getColor(R.color.black));
                ft.hide(fragments.get(curPosition));
            } else if (curPosition == 1) {
                tvPayOut.setTextColor(getResources().getColor(R.color.black));
                ft.hide(fragments.get(curPosition));
            }
            curPosition = position;
            if (position == 0) {
                tvSource.setTextColor(getResources().getColor(R.color.colorFC432E));
            } else if (position == 1) {
                tvPayOut.setTextColor(getResources().getColor(R.color.colorFC432E));
            }
            ft.show(fragments.get(curPosition));
            ft.commit();

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvSource) {
            setShowPosition(0);
        } else if (v == tvPayOut) {
            setShowPosition(1);
        } else if (v == llWithdrwable) {
            goWithDrawable();
        } else if (v == llTransfar) {
            goTransfarPage();
        } else if (v == llRecharge) {
            goRechargePage();
        }
    }

    /**
     * All three actions need a loaded balance record, passed on as the balancerecord extra; before
     * the first event arrives a tap does nothing.
     */
    void goWithDrawable() {
        if (mBalanceRecord != null) {
            Intent mIntent = new Intent(this, WithDrawableActivity.class);
            mIntent.putExtra("balancerecord", mBalanceRecord);
            startActivityForResult(mIntent, 1001);
        }
    }

    void goTransfarPage() {
        if (mBalanceRecord != null) {
            Intent mIntent = new Intent(this, TransfarActivity.class);
            mIntent.putExtra("balancerecord", mBalanceRecord);
            startActivityForResult(mIntent, 1001);
        }
    }

    void goRechargePage() {
        if (mBalanceRecord != null) {
            Intent mIntent = new Intent(this, RechargeActivity.class);
            mIntent.putExtra("balancerecord", mBalanceRecord);
            startActivityForResult(mIntent, 1001);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the result a child screen sets on success; only then are both lists reloaded.
        if (requestCode == 1001 && resultCode == 1002) {
            retryData();
        }
    }

    /**
     * Reloads page 1 of both lists; each reload posts a fresh balance event, so the figures
     * refresh too.
     */
    @Override
    public void retryData() {
        fragments.get(0).retryData();
        fragments.get(1).retryData();
    }

    private void showView() {
        if (mBalanceRecord == null) {
            return;
        }
        // Concatenation with an empty string turns each amount into its text form before it is
        // set.
        tvBalance.setText(mBalanceRecord.getBalance() + "");
        tvFrozen.setText(mBalanceRecord.getFrozenBalance() + "");
        tvWithdrawableAmount.setText(mBalanceRecord.getWithdrawalBalance() + "");
        tvAccumulatedWithdrawalAmount.setText(mBalanceRecord.getTotalWithdrawalBalance() + "");
    }

    void initFragment() {
        fragments.clear();
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen has both fragments back from the system: it takes them and starts on
        // the first tab, as a new screen does.
        if (fm.findFragmentByTag(getString(R.string.source)) != null) {
            fragments.add((PayOutFragment) fm.findFragmentByTag(getString(R.string.source)));
            fragments.add((PayOutFragment) fm.findFragmentByTag(getString(R.string.pay_out)));
            fm.beginTransaction().hide(fragments.get(1)).commit();
            return;
        }
        // New screen: adds both fragments under the tab-name tags that the restore branch looks
        // up, source shown and pay-out hidden, in one commit.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        PayOutFragment mPayOutFragment = PayOutFragment.newInstance(bundle);
        ft.add(R.id.fragment_container, mPayOutFragment, getString(R.string.source));
        fragments.add(mPayOutFragment);
        ft.show(mPayOutFragment);
        bundle = new Bundle();
        bundle.putInt("type", 0);
        mPayOutFragment = PayOutFragment.newInstance(bundle);
        ft.add(R.id.fragment_container, mPayOutFragment, getString(R.string.pay_out));
        fragments.add(mPayOutFragment);
        ft.hide(mPayOutFragment);
        ft.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceRecordThread(BalanceRecodeEvent event) {
        // Only events carrying the "balance" message are taken; both fragments post them, so the
        // last reply to arrive sets the figures.
        if (event.getMsg().equals("balance")) {
            mBalanceRecord = event.getInfo();
            showView();
        }
    }
}
