package scyy.scyx.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import scyy.scyx.ui.BaseFragment;

/**
 * Pages of fragments with a title each. A state adapter: a page that leaves the pager's reach is
 * removed, and when it comes back its fragment is added again and makes its view anew
 * (so a BaseFragment registers on EventBus again).
 */
public class LWFragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public LWFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
