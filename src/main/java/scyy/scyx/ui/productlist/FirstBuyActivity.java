/*
 * Shows three FirstBuyFragment pages in a ViewPager and keeps a RadioGroup in step with the pager
 * in both directions. A radio tap sets currentItem and moves the pager. A swipe checks the
 * matching radio button, which fires the radio listener again and so updates currentItem. Pages
 * and radio buttons share the index order 0, 1, 2 set by initViewPage.
 */
package scyy.scyx.ui.productlist;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import scyy.scyx.R;
import scyy.scyx.adpater.LWFragmentAdapter;
import scyy.scyx.ui.BaseFragment;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 首购礼
 */
public class FirstBuyActivity extends NavTitleActivity {

    private RadioGroup rGroup;
    private ViewPager viewPager;

    /**
     * Last page index chosen through the radio listener. onPageSelected compares against it so
     * that a page change the listener itself started does not check the button a second time.
     */
    int currentItem = 0;

    @Override
    public void initView() {
        super.initView();

        rGroup = findViewById(R.id.rGroup);
        viewPager = findViewById(R.id.viewPager);

        initViewPage();

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                // Maps radio IDs to pages 0, 1 and 2 in the order the fragments are added. An
                // unmatched ID leaves currentItem as it was, so the pager is set to the previous
                // page.
                if (viewId == R.id.rBtn_scp) {
                    currentItem = 0;
                } else if (viewId == R.id.rBtn_gcp) {
                    currentItem = 1;
                } else if (viewId == R.id.rBtn_csop) {
                    currentItem = 2;
                }
                viewPager.setCurrentItem(currentItem);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a swipe, currentItem still holds the old page, so the button gets checked.
                // For example, a swipe from 0 to 1 finds 0 != 1 and checks rBtn_gcp. The listener
                // then sets currentItem to 1 and calls setCurrentItem(1) on the page already
                // shown.
                if (currentItem != position) {
                    setrGroupCheck(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Inverse of the mapping in the radio listener. Positions outside 0..2 check nothing.
     */
    void setrGroupCheck(int position) {// 滑动切换的
        if (position == 0) {
            rGroup.check(R.id.rBtn_scp);
        } else if (position == 1) {
            rGroup.check(R.id.rBtn_gcp);
        } else if (position == 2) {
            rGroup.check(R.id.rBtn_csop);
        }
    }

    void initViewPage() {
        // Each page gets its own Bundle with "type" 1, 2 or 3 for pages 0, 1 and 2. The three
        // title strings passed to the adapter follow the same order.
        List<BaseFragment> fragmentList = new ArrayList<>();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 1);
        fragmentList.add(FirstBuyFragment.newInstance(mBundle, null));

        mBundle = new Bundle();
        mBundle.putInt("type", 2);
        fragmentList.add(FirstBuyFragment.newInstance(mBundle, null));

        mBundle = new Bundle();
        mBundle.putInt("type", 3);
        fragmentList.add(FirstBuyFragment.newInstance(mBundle, null));

        LWFragmentAdapter adapter = new LWFragmentAdapter(getSupportFragmentManager(), fragmentList, new String[]{getString(R.string.gold_card_package), getString(R.string.silver_card_package), getString(R.string.community_store_owner_package)});
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(getResources().getString(R.string.first_buy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firstbuy_layout;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
