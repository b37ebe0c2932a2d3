/*
 * A list fragment that spaces its rows with an item decoration and starts its adapter with two
 * fixed strings.
 */
package scyy.scyx.ui;

import android.os.Bundle;

import java.util.ArrayList;

import scyy.scyx.adpater.TTTTAdapter;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.util.ScreenUtil;

public class TTTTFragment extends RefreshListFragment {

    @Override
    public void setLayoutManager(){
        super.setLayoutManager();
        // The 10 dp gap is converted to pixels for this screen.
        recyclerView.addItemDecoration(new LISTItemDecoration(ScreenUtil.dp2px(getActivity(),10.0F),1));
    }

    @Override
    public void setmEmptyAdapter(){
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("ssss");
        arrayList.add("1233");
        // The two seeded rows never exceed itemCount, which stays 0 until a response arrives, so
        // canLoadMore returns false and the footer shows complete.
        mEmptyAdapter=new TTTTAdapter(getActivity(),arrayList);
    }

    public static TTTTFragment newInstance(Bundle args){
        TTTTFragment ttttFragment=new TTTTFragment();
        ttttFragment.setArguments(args);
        return  ttttFragment;
    }
}
