/*
 * Hosts the my-order screen: three pill tabs above a ViewPager of three MyOrderFragment pages,
 * built once in initView with types 0, 1 and 2. Tapping a tab only moves the pager, and restyling
 * happens only in the page-change callback through setCurPositionShowView, so taps and swipes
 * share one path. The intent's "type" extra does not pick a page here; it is handed unchanged to
 * every page as secondType, where it chooses the starting inner tab.
 */
package scyy.scyx.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import scyy.scyx.R;
import scyy.scyx.adpater.LWFragmentAdapter;
import scyy.scyx.ui.BaseFragment;
import scyy.scyx.ui.NavTitleActivity;

public class MyOrderActivity extends NavTitleActivity {

    /**
     * Read from the intent's "type" extra (default 0) in initView and given to all three pages;
     * this activity's own pager still opens on page 0, since it never calls setCurrentItem at
     * start-up.
     */
    int secondType = 0;    // 二级页签初始选中位置

    private TextView tvFirstBuy;
    private TextView tvOptimalSelection;
    private TextView tvStoreOrdery;
    private ViewPager viewPager;
    /**
     * Index of the tab currently styled as selected. It starts at 0 and no styling call runs at
     * start-up, so the first tab's look at launch is whatever the layout gives it.
     */
    int curPosition = 0;

    @Override
    public void initView() {
        super.initView();
        secondType = getIntent().getIntExtra("type", 0);
        tvFirstBuy = findViewById(R.id.tv_first_buy);
        tvOptimalSelection = findViewById(R.id.tv_optimal_selection);
        tvStoreOrdery = findViewById(R.id.tv_store_ordery);
        viewPager = findViewById(R.id.viewPager);
        // This listener is the only place tab styling changes; onClick relies on it by calling
        // only setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        tvFirstBuy.setOnClickListener(this);
        tvOptimalSelection.setOnClickListener(this);
        tvStoreOrdery.setOnClickListener(this);
        initFragment();
    }

    /**
     * Each page gets its own Bundle with its index as "type"; reusing one Bundle would leave every
     * page's arguments holding the last values written, type 2. The list order must match the tab
     * order used by onClick, setCurPositionShowView and the tabName titles.
     */
    void initFragment() {
        ArrayList<BaseFragment> fragmentArrayList = new ArrayList<BaseFragment>();
        Bundle mBundle;

        mBundle = new Bundle();
        mBundle.putInt("type", 0);
        mBundle.putInt("secondType", secondType);
        fragmentArrayList.add(MyOrderFragment.newInstance(mBundle));

        mBundle = new Bundle();
        mBundle.putInt("type", 1);
        mBundle.putInt("secondType", secondType);
        fragmentArrayList.add(MyOrderFragment.newInstance(mBundle));

        mBundle = new Bundle();
        mBundle.putInt("type", 2);
        mBundle.putInt("secondType", secondType);
        fragmentArrayList.add(MyOrderFragment.newInstance(mBundle));


        String[] tabName = new String[]{getResources().getString(R.string.first_buy), getResources().getString(R.string.optimal_selection), getResources().getString(R.string.store_order)};
        viewPager.setAdapter(new LWFragmentAdapter(getSupportFragmentManager(), fragmentArrayList, tabName));
    }
    /**
     * Restyles in two steps: the old tab (curPosition) goes back to black text on the white pill,
     * then the new one gets white text on the orange pill. For example, moving from 0 to 2 resets
     * tvFirstBuy and highlights tvStoreOrdery. A repeated position does nothing; a position
     * outside 0..2 still becomes curPosition but highlights no tab.
     */
    void setCurPositionShowView(int position) {
        if (curPosition != position) {
            if (curPosition == 0) {
                tvFirstBuy.setTextColor(getResources().getColor(R.color.black));
                tvFirstBuy.setBackgroundResource(R.drawable.shape_btn_white_radiu_999);
            } else if (curPosition == 1) {
                tvOptimalSelection.setTextColor(getResources().getColor(R.color.black));
                tvOptimalSelection.setBackgroundResource(R.drawable.shape_btn_white_radiu_999);
            } else if (curPosition == 2) {
                tvStoreOrdery.setTextColor(getResources().getColor(R.color.black));
                tvStoreOrdery.setBackgroundResource(R.drawable.shape_btn_white_radiu_999);
            }
            curPosition = position;
            if (position == 0) {
                tvFirstBuy.setTextColor(getResources().getColor(R.color.white));
                tvFirstBuy.setBackgroundResource(R.drawable.shape_btn_orange_radiu_999);
            } else if (position == 1) {
                tvOptimalSelection.setTextColor(getResources().getColor(R.color.white));
                tvOptimalSelection.setBackgroundResource(R.drawable.shape_btn_orange_radiu_999);
            } else if (position == 2) {
                tvStoreOrdery.setTextColor(getResources().getColor(R.color.white));
                tvStoreOrdery.setBackgroundResource(R.drawable.shape_btn_orange_radiu_999);
            }
        }
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(getString(R.string.my_order));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_layout;
    }

    /**
     * Taps only move the pager, and styling follows through onPageSelected. Tapping the tab that
     * is already selected changes nothing, because ViewPager does not report a page that is
     * selected again.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvFirstBuy) {
            viewPager.setCurrentItem(0);
        } else if (v == tvOptimalSelection) {
            viewPager.setCurrentItem(1);
        } else if (v == tvStoreOrdery) {
            viewPager.setCurrentItem(2);
        }
    }
}
