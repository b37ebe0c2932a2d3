/*
 * Shows a category browser: a vertical list of category titles beside a ViewPager with one page
 * per category. The two stay in step both ways: selecting a page highlights its title, and tapping
 * a title switches to that page. getYxProductCategoryFind fetches the categories once. A
 * successful reply fills infos, and initCategoryInfo then hands the same list to both adapters, so
 * a title's position always equals its page index. The type argument picks the heading and whether
 * a back arrow is shown.
 */
package scyy.scyx.ui.classic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.ClassicPageAdapter;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.TitleAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.BaseActivity;
import scyy.scyx.ui.BaseFragment;

public class ClassicFragment extends BaseFragment {

    private ViewPager viewPager;
    /**
     * Stays null until the first successful category load.
     */
    ArrayList<CategoryInfo> infos;
    ClassicPageAdapter mClassicPageAdapter;



    /**
     * The bundle is stored as arguments, and type is also copied directly so the new instance has
     * it before initView runs.
     */
    public static ClassicFragment newInstance(Bundle bundle) {
        ClassicFragment contentFragment = new ClassicFragment();
        contentFragment.setArguments(bundle);

        if(bundle != null){
            // initView reads it back from the arguments too, for a fragment the system recreates.
            contentFragment.type = bundle.getInt("type",0);
        }
        return contentFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classic_layout;
    }
    TitleAdapter mTitleAdapter;
    private RecyclerView recyclerView;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Type 0 means the top-level tab, with the back arrow hidden. Any other value shows the
     * "optimal selection" heading and a back arrow.
     */
    int type = 0;
    @Override
    public void initView(View inflate) {
        super.initView(inflate);

        ivBack = inflate.findViewById(R.id.iv_back);
        tvTitle = inflate.findViewById(R.id.tv_title);
        if(getArguments() != null){
            type = getArguments().getInt("type",0);
        }
        if(type == 0){
            tvTitle.setText(getResources().getString(R.string.classic_tab));
            // INVISIBLE rather than GONE keeps the arrow's space, so the title stays in the same
            // place for both types.
            ivBack.setVisibility(View.INVISIBLE);
        }else{
            tvTitle.setText(getResources().getString(R.string.optimal_selection));
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {

                // The click finishes the host activity through BaseActivity, so this fragment must
                // be hosted by a BaseActivity or the cast throws.
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).finishback();
                }
            });
        }
        recyclerView = inflate.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_1),LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(mLinearLayoutManager);



        // The adapter starts with no data and is filled by initCategoryInfo once the request
        // succeeds.
        mTitleAdapter = new TitleAdapter(getActivity(), null);
        recyclerView.setAdapter(mTitleAdapter);

        viewPager = inflate.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted title in step when the page changes by swiping.
                mTitleAdapter.setSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTitleAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Works because the title list and the pager are built from the same infos list,
                // so index n is the same category in both.
                viewPager.setCurrentItem(position);
            }
        });
        // Makes the first load go through the same path that retryData uses.
        retryData();
    }

    @Override
    public void retryData() {
        super.retryData();

        getYxProductCategoryFind();
    }

    public void getYxProductCategoryFind() {
        // An empty id is passed as the parent, which requests the top-level categories.
        ApiManager.getInstance().getScyyScyxApiService().getYxProductCategoryFind("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(getActivity(), false, "") {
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
                    // Reply codes other than success are dropped without a message here, and the
                    // view stays empty.
                    if (AppErrorCode.SUCCESS == bean.code) {

                        // The cast assumes the mapper returns an ArrayList; another List type
                        // would throw ClassCastException.
                        infos = (ArrayList<CategoryInfo>) getMapper().parseCategoryInfoList(bean.data);
                        initCategoryInfo();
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

        mTitleAdapter.setDataList(infos);

        // Uses the child fragment manager because each page is a fragment nested inside this
        // fragment.
        mClassicPageAdapter = new ClassicPageAdapter(getChildFragmentManager(), infos);
        viewPager.setAdapter(mClassicPageAdapter);
    }
}
