/*
 * Supplies one ClassicItemFragment per CategoryInfo to an AutofitHeightViewPager. Each fragment
 * gets its category and page position in a Bundle, along with the pager itself, which the fragment
 * receives through newInstance.
 */
package scyy.scyx.adpater;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.ui.classic.ClassicItemFragment;
import scyy.scyx.view.AutofitHeightViewPager;

public class ClassicSPageAdapter extends FragmentPagerAdapter {

    ArrayList<CategoryInfo> infos;
    /**
     * The pager this adapter feeds, handed to every fragment it creates.
     */
    AutofitHeightViewPager viewpager;


    public ClassicSPageAdapter(@NonNull FragmentManager fm, ArrayList<CategoryInfo> infos, AutofitHeightViewPager viewpager) {
        super(fm);
        this.infos = infos;
        this.viewpager = viewpager;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryinfo",infos.get(position));
        // The position goes with the category, so each fragment knows which page it is.
        bundle.putInt("position",position);
        return ClassicItemFragment.newInstance(bundle,viewpager);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return infos == null ? 0 : infos.size();
    }
}
