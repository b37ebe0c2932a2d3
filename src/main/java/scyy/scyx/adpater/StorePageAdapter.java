package scyy.scyx.adpater;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import scyy.scyx.bean.StoreCategoryInfo;
import scyy.scyx.ui.store.StoreProductFragment;
import scyy.scyx.view.AutofitHeightViewPager;

/**
 * One StoreProductFragment per category, all for the same merchantId.
 */
public class StorePageAdapter extends FragmentPagerAdapter {
    ArrayList<StoreCategoryInfo> infos;
    int merchantId;
    AutofitHeightViewPager viewpager;

    public StorePageAdapter(@NonNull FragmentManager fm, ArrayList<StoreCategoryInfo> infos, AutofitHeightViewPager viewPager, int merchantId) {
        super(fm);
        this.infos = infos;
        viewpager = viewPager;
        this.merchantId = merchantId;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. The keys
     * "merchantId", "categoryId" and "position" must stay in step with the receiving fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("merchantId", merchantId);
        bundle.putString("categoryId", infos.get(position).getId());
        bundle.putInt("position", position);
        return StoreProductFragment.newInstance(bundle, viewpager);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never reached with it.
        return infos != null ? infos.size() : 0;
    }
}
