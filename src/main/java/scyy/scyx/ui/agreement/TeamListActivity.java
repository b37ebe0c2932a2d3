/*
 * Shows three team lists (direct push, intermittent push, superior) as tabs, with a search box and
 * a running head count. All three TeamFragment instances are added to one container up front, and
 * switching tabs only shows one and hides the others. The fields position and type record the
 * selected tab: position indexes the fragments list (0 to 2), and type is position plus one and
 * drives the tab styling. A keyword typed in the box reaches a fragment either on a search action
 * (visible tab only) or when a tab is selected whose stored keyword differs. A handler loop copies
 * the visible fragment's itemCount into the total label every 300 ms until the screen is
 * destroyed.
 */
package scyy.scyx.ui.agreement;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import scyy.scyx.R;
import scyy.scyx.ui.NavTitleActivity;

public class TeamListActivity extends NavTitleActivity {
    private TextView tvDirectPush;
    private TextView tvIntermittentPush;
    private TextView tvSuperior;
    private TextView tvTotal;
    /**
     * Drives the count loop posted in initView; onDestroy clears it.
     */
    Handler mHandler = new Handler();
    /**
     * Index into fragments of the visible tab, kept equal to type minus one by onClick.
     */
    int position = 0;
    int type = 1;
    /**
     * Filled by initFragment in tab order, so index 0 is direct push, 1 intermittent push and 2
     * superior, matching position.
     */
    ArrayList<TeamFragment> fragments = new ArrayList<>();
    private EditText etSearch;
    /**
     * Last text read from the search box; selectFragment compares it with each fragment's stored
     * keyword to decide whether to reload.
     */
    String keywordStr;

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        tvDirectPush = findViewById(R.id.tv_direct_push);
        tvIntermittentPush = findViewById(R.id.tv_intermittent_push);
        tvSuperior = findViewById(R.id.tv_superior);
        tvTotal = findViewById(R.id.tv_total);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the visible fragment is updated and reloaded here; a hidden tab picks up
                // the new keyword when it is next selected, because its stored keyword no longer
                // matches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    keywordStr = etSearch.getText().toString();
                    fragments.get(position).setKeywordStr(keywordStr);
                    fragments.get(position).retryData();
                    return true;
                }
                return false;
            }
        });
        tvDirectPush.setOnClickListener(this);
        tvIntermittentPush.setOnClickListener(this);
        tvSuperior.setOnClickListener(this);
        showTitleSelect();
        // Must fill the fragments list before the count runnable first runs, since run() indexes
        // it with position.
        initFragment();
        // Refresh the item count of the visible fragment periodically
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, with 12 items in the visible list, the label becomes the person_num
                // string followed by 12; switching tabs changes the source within one tick.
                tvTotal.setText(getString(R.string.person_num) + fragments.get(position).itemCount);
                mHandler.postDelayed(this, 300);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the count loop, which would otherwise keep this screen alive and run on.
        mHandler.removeCallbacksAndMessages(null);
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.team_person);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teamlist_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The box is read on every click, so text typed without pressing search still applies to
        // the tab being selected.
        keywordStr = etSearch.getText().toString();
        if (v == tvDirectPush) {
            type = 1;
            selectFragment(0);
        } else if (v == tvIntermittentPush) {
            type = 2;
            selectFragment(1);
        } else if (v == tvSuperior) {
            type = 3;
            selectFragment(2);
        }
        showTitleSelect();
    }

    /**
     * Shows only the fragment at the given index and hides the rest in one transaction. The chosen
     * fragment reloads only if its keyword is null or differs: after searching "ab" on tab 0,
     * selecting tab 1 (keyword null) sets "ab" and reloads it, while returning to tab 0 (still
     * "ab") shows it without a reload.
     */
    void selectFragment(int position) {
        this.position = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                ft.show(fragments.get(i));
                if (fragments.get(i).getKeywordStr() == null || !fragments.get(i).getKeywordStr().equals(keywordStr)) {
                    fragments.get(i).setKeywordStr(keywordStr);
                    fragments.get(i).retryData();
                }
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    /**
     * The selected tab gets 15sp bold and the other two 14sp normal; a type outside 1 to 3 leaves
     * all three unchanged.
     */
    public void showTitleSelect() {
        if (type == 1) {
            tvDirectPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_15sp));
            tvDirectPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvIntermittentPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvIntermittentPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvSuperior.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvSuperior.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (type == 2) {
            tvIntermittentPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_15sp));
            tvIntermittentPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvDirectPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvDirectPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvSuperior.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvSuperior.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (type == 3) {
            tvDirectPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvDirectPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvIntermittentPush.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_14sp));
            tvIntermittentPush.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvSuperior.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_15sp));
            tvSuperior.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }

    /**
     * Builds or recovers the three fragments, tagged with string resources so a recreated screen
     * can find them again.
     */
    void initFragment() {
        fragments.clear();
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen has its three lists back from the system: it takes them and starts
        // on the first tab, as a new screen does.
        if (fm.findFragmentByTag(getString(R.string.direct_push)) != null) {
            fragments.add((TeamFragment) fm.findFragmentByTag(getString(R.string.direct_push)));
            fragments.add((TeamFragment) fm.findFragmentByTag(getString(R.string.intermittent_push)));
            fragments.add((TeamFragment) fm.findFragmentByTag(getString(R.string.superior)));
            // position and type start at their defaults 0 and 1 on a recreated screen, so showing
            // fragment 0 keeps them consistent with the visible list.
            fm.beginTransaction().show(fragments.get(0)).hide(fragments.get(1)).hide(fragments.get(2)).commit();
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The "type" argument 1, 2 or 3 follows the same tab order as the type field.
        bundle.putInt("type", 1);
        TeamFragment mTeamFragment = TeamFragment.newInstance(bundle);
        ft.add(R.id.fragment_container, mTeamFragment, getString(R.string.direct_push));
        fragments.add(mTeamFragment);
        ft.show(mTeamFragment);

        bundle = new Bundle();
        bundle.putInt("type", 2);
        mTeamFragment = TeamFragment.newInstance(bundle);
        ft.add(R.id.fragment_container, mTeamFragment, getString(R.string.intermittent_push));
        fragments.add(mTeamFragment);
        ft.hide(mTeamFragment);

        bundle = new Bundle();
        bundle.putInt("type", 3);
        mTeamFragment = TeamFragment.newInstance(bundle);
        ft.add(R.id.fragment_container, mTeamFragment, getString(R.string.superior));
        fragments.add(mTeamFragment);
        ft.hide(mTeamFragment);
        ft.commit();
    }
}
