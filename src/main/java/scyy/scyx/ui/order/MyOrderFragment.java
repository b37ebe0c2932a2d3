/*
 * One outer order page: four text tabs above a nested ViewPager of SecondOrderFragment pages, each
 * given its own index as "type" and this page's type as "firstType". type and secondType arrive in
 * the arguments Bundle; newInstance copies them into fields, and onCreate reads them again so a
 * recreated fragment gets the same values. initView builds the pager, highlights the secondType
 * tab and moves the pager to it; after that, tab taps and swipes both reach setCurPositionShowView
 * through onPageSelected. An EventBus subscriber jumps to the fourth inner tab when an order
 * receipt is confirmed.
 */
package scyy.scyx.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scyy.scyx.R;
import scyy.scyx.adpater.LWFragmentAdapter;
import scyy.scyx.bean.event.OrderComfirmEvent;
import scyy.scyx.ui.BaseFragment;

public class MyOrderFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvToBePaid;
    private TextView tvWaitSend;

    private TextView tvWaitPick;

    private TextView tvToBeSubmit;
    private ViewPager viewpager;

    int type = 0;  // 一级订单类型，传给二级页面作 firstType
    int secondType = 0;    // 二级页签初始选中位置
    /**
     * -1 means no tab is highlighted yet, so the first setCurPositionShowView call in initView
     * always applies styling, even when secondType is 0.
     */
    int curPosition = -1;


    public static MyOrderFragment newInstance(Bundle bundle) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        fragment.type = bundle.getInt("type", 0);
        fragment.secondType = bundle.getInt("secondType", 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates has only its arguments.
        type = getArguments().getInt("type", 0);
        secondType = getArguments().getInt("secondType", 0);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        tvToBePaid = view.findViewById(R.id.tv_to_be_paid);
        tvWaitSend = view.findViewById(R.id.tv_wait_send);
        tvWaitPick = view.findViewById(R.id.tv_wait_pick);
        tvToBeSubmit = view.findViewById(R.id.tv_to_be_submit);
        viewpager = view.findViewById(R.id.viewpager);
        tvToBePaid.setOnClickListener(this);
        tvWaitSend.setOnClickListener(this);
        tvWaitPick.setOnClickListener(this);
        tvToBeSubmit.setOnClickListener(this);

        initFragment();

        // Added before the initial setCurrentItem below. When secondType is nonzero, that call
        // fires onPageSelected, but curPosition already equals the position, so nothing is
        // restyled twice.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurPositionShowView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights first, then moves the pager to curPosition. With secondType 2, tvWaitPick
        // turns colorFF9B31 and the pager opens on page 2. A secondType outside 0..3 highlights
        // nothing, and ViewPager clamps the item into range; if that changes the page,
        // onPageSelected then highlights the clamped tab.
        setCurPositionShowView(secondType);
        viewpager.setCurrentItem(curPosition);
    }

    /**
     * The same two-step restyle as the activity's tabs, but for text color only: the previous tab
     * goes back to black and the new one turns colorFF9B31. A repeated position is ignored; an
     * out-of-range one is stored without highlighting any tab.
     */
    void setCurPositionShowView(int position) {
        if (curPosition != position) {
            if (curPosition == 0) {
                tvToBePaid.setTextColor(getResources().getColor(R.color.black));
            } else if (curPosition == 1) {
                tvWaitSend.setTextColor(getResources().getColor(R.color.black));
            } else if (curPosition == 2) {
                tvWaitPick.setTextColor(getResources().getColor(R.color.black));
            } else if (curPosition == 3) {
                tvToBeSubmit.setTextColor(getResources().getColor(R.color.black));
            }
            curPosition = position;
            if (position == 0) {
                tvToBePaid.setTextColor(getResources().getColor(R.color.colorFF9B31));
            } else if (position == 1) {
                tvWaitSend.setTextColor(getResources().getColor(R.color.colorFF9B31));
            } else if (position == 2) {
                tvWaitPick.setTextColor(getResources().getColor(R.color.colorFF9B31));
            } else if (position == 3) {
                tvToBeSubmit.setTextColor(getResources().getColor(R.color.colorFF9B31));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order_layout;
    }


    @Override
    public void onClick(View v) {
        if(v == tvToBePaid){
            viewpager.setCurrentItem(0);
        }else if(v == tvWaitSend){
            viewpager.setCurrentItem(1);
        }else if(v == tvWaitPick){
            viewpager.setCurrentItem(2);
        }else if(v == tvToBeSubmit){
            viewpager.setCurrentItem(3);
        }
    }

    /**
     * Uses getChildFragmentManager because these pages are nested inside this fragment. The list
     * order fixes page indices 0..3, which onClick, setCurPositionShowView and the event handler's
     * index 3 rely on. Each page gets a fresh Bundle so the "type" values don't overwrite each
     * other.
     */
    void initFragment() {
        ArrayList<BaseFragment> fragmentArrayList = new ArrayList<BaseFragment>();
        Bundle mBundle;


        mBundle = new Bundle();
        mBundle.putInt("type", 0);
        mBundle.putInt("firstType", type);
        fragmentArrayList.add(SecondOrderFragment.newInstance(mBundle));

        mBundle = new Bundle();
        mBundle.putInt("type", 1);
        mBundle.putInt("firstType", type);
        fragmentArrayList.add(SecondOrderFragment.newInstance(mBundle));

        mBundle = new Bundle();
        mBundle.putInt("type", 2);
        mBundle.putInt("firstType", type);
        fragmentArrayList.add(SecondOrderFragment.newInstance(mBundle));

        mBundle = new Bundle();
        mBundle.putInt("type", 3);
        mBundle.putInt("firstType", type);
        fragmentArrayList.add(SecondOrderFragment.newInstance(mBundle));


        String[] tabName = new String[]{getResources().getString(R.string.to_be_paid), getResources().getString(R.string.wait_send), getResources()
                .getString(R.string.wait_pick), getResources().getString(R.string.to_be_submit)};
        viewpager.setAdapter(new LWFragmentAdapter(getChildFragmentManager(), fragmentArrayList, tabName));
    }

    /**
     * Runs on the main thread, so the pager can be changed directly. OrderDetailActivity posts
     * "orderComfirm" after a successful receipt confirmation; any other message is only logged.
     * Moving to index 3 selects the tvToBeSubmit tab through onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComfirmOrderThread(OrderComfirmEvent event) { // 确认收货成功
        Log.e("TAG", "onComfirmOrderThread" + event.getMsg());
        if (event.getMsg().equals("orderComfirm")) {
            viewpager.setCurrentItem(3);
        }
    }

}
