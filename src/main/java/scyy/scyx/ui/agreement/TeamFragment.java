/*
 * Shows a paged, refreshable team list from the RefreshListFragment base. Each page request sends
 * the current keyword, the page index, the shared page size and the fragment's `type`. The shared
 * `DataSubscriber` receives the reply, which is turned into rows through `parseTeamItemInfoList`.
 * Instances are meant to come from `newInstance` so that `type` lives in the arguments.
 */
package scyy.scyx.ui.agreement;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.TeamItemAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListFragment;
import scyy.scyx.util.Constant;

/**
 * 说明：团队
 */
public class TeamFragment extends RefreshListFragment {

    /**
     * Set in newInstance() and read back from the arguments in onCreate, so a fragment that the
     * system recreates keeps its type.
     */
    int type=1;

    /**
     * Empty by default; changing it with setKeywordStr only stores the value, and the next getList
     * call sends it.
     */
    String keywordStr="";

    public TeamFragment (){
    }

    public static TeamFragment newInstance(Bundle arguments) {
        TeamFragment fragment = new TeamFragment();
        // `arguments` must be non-null, since getInt is called on it next; a missing "type" key
        // falls back to 1.
        fragment.setArguments(arguments);
        fragment.type=arguments.getInt("type",1);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; a fragment made with the bare constructor and no arguments
        // would fail here.
        type=getArguments().getInt("type",1);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void setmEmptyAdapter() {
        // The adapter starts with null data, so rows exist only after a page loads.
        mEmptyAdapter=new TeamItemAdapter(this.getActivity(),null);
    }

    public void setKeywordStr(String keywordStr) {
        this.keywordStr = keywordStr;
    }

    public String getKeywordStr() {
        return keywordStr;
    }

    @Override
    public void getList(int currentPagerIndex,boolean isLoadMore) {
        DataSubscriber dataSubscriber= new DataSubscriber();
        // Tells the subscriber whether this page is a load-more or a fresh load, matching the flag
        // the base class passed in.
        dataSubscriber.isLoadMore=isLoadMore;
        ApiManager.getInstance().getScyyScyxApiService()
                .getPcClientTeam(keywordStr,currentPagerIndex,Constant.PAGESIZE,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String data) {
        return mapper.parseTeamItemInfoList(data);
    }

    @Override
    public void retryData() {
        super.retryData();
        // A retry always reloads page 1 as a fresh load, whichever page had failed.
        getList(1,false);
    }
}
