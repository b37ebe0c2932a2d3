/*
 * Shows the subcategories of one parent category: a horizontal strip of titles above a ViewPager
 * with one page per subcategory. The parent comes from the "categoryinfo" argument.
 * getYxProductCategoryFind requests its children by the parent's id. A successful reply fills
 * infos, and initCategoryInfo hands that one list to both adapters, so each title's position
 * matches its page index. Selecting a page highlights its title and scrolls the strip to it, and
 * tapping a title switches to that page.
 */
package scyy.scyx.ui.classic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.ClassicSPageAdapter;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.TitleSAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.BaseFragment;

public class ClassicSecondFragment extends BaseFragment {

    private ViewPager viewPager;
    ArrayList<CategoryInfo> infos;
    ClassicSPageAdapter mClassicSPageAdapter;
    CategoryInfo mCategoryInfo;

    /**
     * The bundle must be non-null, because getSerializable is called on it directly.
     */
    public static ClassicSecondFragment newInstance(Bundle bundle) {
        ClassicSecondFragment contentFragment = new ClassicSecondFragment();
        contentFragment.setArguments(bundle);
        contentFragment.mCategoryInfo = (CategoryInfo) bundle.getSerializable("categoryinfo");
        return contentFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classic_second_layout;
    }

    TitleSAdapter mTitleSAdapter;
    private RecyclerView recyclerView;


    @Override
    public void initView(View inflate) {
        super.initView(inflate);

        recyclerView = inflate.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_2),LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(mLinearLayoutManager);



        mTitleSAdapter = new TitleSAdapter(getActivity(), null);

        // viewPager is read when the click happens, and it is assigned a few lines below, after
        // the listener is set.
        mTitleSAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        recyclerView.setAdapter(mTitleSAdapter);

        viewPager = inflate.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTitleSAdapter.setSelectIndex(position);
                // Scrolling the strip keeps the selected title on screen even when the page was
                // reached by swiping.
                setRecyclerViewPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Read back from the arguments: a fragment the system recreates did not pass newInstance.
        mCategoryInfo = (CategoryInfo) getArguments().getSerializable("categoryinfo");
        getYxProductCategoryFind();
    }
    void setRecyclerViewPosition(int position){
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An offset of 0 puts the selected title at the strip's start edge. Choosing page 5, for
        // example, brings title 5 to the left edge.
        mLinearLayoutManager.scrollToPositionWithOffset(position,0);
   }


    /**
     * 按分类id查询子分类
     */
    public void getYxProductCategoryFind() {
        // Without a parent category there is no id to query, so the strip and pager stay empty.
        if(mCategoryInfo == null){
            return;
        }
        ApiManager.getInstance().getScyyScyxApiService().getYxProductCategoryFind(mCategoryInfo.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(getActivity(), false, "") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // The fragment may have left its activity while the request ran.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String string) {
                if (!TextUtils.isEmpty(string)) {
                    CommonBean bean = RegisterMapper.install().parseCommonResult(string);
                    Log.e("sss", bean.toString());
                    if (AppErrorCode.SUCCESS == bean.code) {

                        infos = (ArrayList<CategoryInfo>) getMapper().parseCategoryInfoList(bean.data);
                        initCategoryInfo();
                    }else {
                        // Unlike ClassicFragment, a reply code other than success shows the
                        // server's localized message.
                        Toast.makeText(getActivity(), bean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    void initCategoryInfo() {
        // A parse that yields null leaves both adapters untouched.
        if (infos == null) {
            return;
        }

        mTitleSAdapter.setDataList(infos);

        // Child fragment manager, because the pages are fragments nested inside this one. The
        // title adapter and the page adapter share infos, which keeps their indexes in step.
        mClassicSPageAdapter = new ClassicSPageAdapter(getChildFragmentManager(), infos,null);
        viewPager.setAdapter(mClassicSPageAdapter);
    }
}
