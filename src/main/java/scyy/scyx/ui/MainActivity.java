/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its state. On a fresh start onCreate adds all four under fixed tags; on recreation it
 * looks up the restored ones by the same tags. The RadioGroup listener then hides every known
 * fragment and shows the checked one, creating it only if its field is null.
 * onRestoreInstanceState hides any tab fragment whose button is unchecked, and retryData fans out
 * to all four.
 */
package scyy.scyx.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import scyy.scyx.R;
import scyy.scyx.ui.classic.ClassicFragment;
import scyy.scyx.ui.home.HomeFragment;
import scyy.scyx.ui.mine.MineFragment;
import scyy.scyx.ui.order.OrderFragment;
import scyy.scyx.util.HttpLoadUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup mTabRadioGroup;
    private FrameLayout fragmentContainer;
    ClassicFragment mClassicFragment;
    MineFragment mMineFragment;
    HomeFragment mHomeFragment;
    OrderFragment mOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Makes four new fragments on every call. On recreation the else branch below replaces
        // them with the restored ones, and these copies are never added.
        initfragment();
        initView();
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction ft = fm.beginTransaction();
        if (savedInstanceState == null) {
            // These tags must match the String tags on the tab RadioButtons, which
            // onRestoreInstanceState uses to find each fragment.
            ft.add(R.id.fragment_container, mClassicFragment, "classic_tab");
            ft.add(R.id.fragment_container, mOrderFragment, "order_tab");
            ft.add(R.id.fragment_container, mMineFragment, "mine_tab");
            ft.add(R.id.fragment_container, mHomeFragment, "home_tab");
            // Only the checked home tab shows at start.
            ft.hide(mClassicFragment).hide(mOrderFragment).hide(mMineFragment);
            ft.show(mHomeFragment);
        } else {
            // The FragmentManager has brought the four back: the tabs switch those, not new copies.
            mClassicFragment = (ClassicFragment) fm.findFragmentByTag("classic_tab");
            mOrderFragment = (OrderFragment) fm.findFragmentByTag("order_tab");
            mMineFragment = (MineFragment) fm.findFragmentByTag("mine_tab");
            mHomeFragment = (HomeFragment) fm.findFragmentByTag("home_tab");
        }
        // Committed in both branches; on recreation the transaction is empty.
        ft.commit();
        mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getSupportFragmentManager();
                //开启事务
                FragmentTransaction ft = fm.beginTransaction();
                //hide
                if (mHomeFragment != null) {
                    // Hiding every non-null fragment first leaves only the checked one visible,
                    // whatever was showing before.
                    ft.hide(mHomeFragment);
                }
                //hide
                if (mClassicFragment != null) {
                    ft.hide(mClassicFragment);
                }

                if (mOrderFragment != null) {
                    ft.hide(mOrderFragment);
                }
                if (mMineFragment != null) {
                    ft.hide(mMineFragment);
                }
                if (checkedId == R.id.home_tab) {
                    // A field is null only when a lookup by tag found nothing on recreation, so a
                    // new instance is added under the same tag.
                    if (mHomeFragment == null) {
                        mHomeFragment = HomeFragment.newInstance(getIntent().getExtras());
                        ft.add(R.id.fragment_container, mHomeFragment, "home_tab");
                    } else {
                        ft.show(mHomeFragment);
                    }
                } else if (checkedId == R.id.classic_tab) {
                    if (mClassicFragment == null) {
                        mClassicFragment = ClassicFragment.newInstance(getIntent().getExtras());
                        ft.add(R.id.fragment_container, mClassicFragment, "classic_tab");
                    } else {
                        ft.show(mClassicFragment);
                    }
                } else if (checkedId == R.id.order_tab) {
                    if (mOrderFragment == null) {
                        // Unlike the other tabs, this one is created here without the intent
                        // extras.
                        mOrderFragment = new OrderFragment();
                        ft.add(R.id.fragment_container, mOrderFragment, "order_tab");
                    } else {
                        ft.show(mOrderFragment);
                    }
                } else if (checkedId == R.id.mine_tab) {
                    if (mMineFragment == null) {
                        mMineFragment = MineFragment.newInstance(getIntent().getExtras());
                        ft.add(R.id.fragment_container, mMineFragment, "mine_tab");
                    } else {
                        ft.show(mMineFragment);
                    }
                }
                ft.commit();
            }
        });
        // Runs at the end of every onCreate, on a fresh start and on recreation alike.
        HttpLoadUtils.getAppLastest();
    }

    void initView() {
        fragmentContainer = findViewById(R.id.fragment_container);
        mTabRadioGroup = findViewById(R.id.tabs_rg);
    }

    void initfragment() {
        mHomeFragment = HomeFragment.newInstance(getIntent().getExtras());
        mClassicFragment = ClassicFragment.newInstance(getIntent().getExtras());
        mOrderFragment = OrderFragment.newInstance(getIntent().getExtras());
        mMineFragment = MineFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // super restores the view hierarchy first, so each RadioButton already has its saved
        // checked state when the loop reads it.
        super.onRestoreInstanceState(savedInstanceState);   // 避免出现重叠
        for (int i = 0; i < mTabRadioGroup.getChildCount(); i++) {
            RadioButton mTab = (RadioButton) mTabRadioGroup.getChildAt(i);
            FragmentManager fm = getSupportFragmentManager();
            // Each child of tabs_rg must be a RadioButton whose tag is a String; a tag with no
            // matching fragment leaves nothing to hide.
            Fragment fragment = fm.findFragmentByTag((String) mTab.getTag());
            // One transaction per tab; a checked tab, or one whose fragment was not found, commits
            // an empty one.
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null && !mTab.isChecked()) {
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    @Override
    public void retryData() {
        super.retryData();
        // Assumes all four fields are set; a tag lookup that found nothing on recreation leaves
        // one null.
        mHomeFragment.retryData();
        mClassicFragment.retryData();
        mOrderFragment.retryData();
        mMineFragment.retryData();
    }

    private void onEventMainThread(String event) {
        Log.e("TAG", "main executeAddCart" + event);
        switch (event) {
            case "addCart":
                break;
        }
    }
}
