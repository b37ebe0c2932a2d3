/*
 * Supplies one ClassicSecondFragment page per CategoryInfo to a ViewPager, passing the category in
 * the fragment's arguments Bundle.
 */
package scyy.scyx.adpater;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.ui.classic.ClassicSecondFragment;

public class ClassicPageAdapter extends FragmentPagerAdapter {

    ArrayList<CategoryInfo> infos;

    public ClassicPageAdapter(@NonNull FragmentManager fm, ArrayList<CategoryInfo> infos) {
        super(fm);
        this.infos = infos;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The fragment reads its category from the "categoryinfo" key; FragmentPagerAdapter calls
        // getItem only when that page's fragment does not already exist.
        bundle.putSerializable("categoryinfo", infos.get(position));
        return ClassicSecondFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return infos == null ? 0 : infos.size();
    }
}
