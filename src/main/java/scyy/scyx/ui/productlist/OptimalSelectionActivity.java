/*
 * Hosts a single ClassicFragment in fragment_container, built from the launching intent's extras
 * with "type" forced to 1. The fragment is tagged "classic_tab", so a recreated activity picks up
 * the restored instance instead of adding another.
 */
package scyy.scyx.ui.productlist;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import scyy.scyx.R;
import scyy.scyx.ui.BaseActivity;
import scyy.scyx.ui.classic.ClassicFragment;

/**
 * 优选
 */
public class OptimalSelectionActivity extends BaseActivity {

    ClassicFragment mClassicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_op_layout);
        if (savedInstanceState != null) {
            // The system has restored the fragment; adding another would stack a second one on it.
            mClassicFragment = (ClassicFragment) getSupportFragmentManager().findFragmentByTag("classic_tab");
            return;
        }

        Bundle mBundle = getIntent().getExtras();
        // Starting without extras still works, because an empty Bundle is used.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Overwrites any "type" the caller put in the extras.
        mBundle.putInt("type", 1);
        mClassicFragment = ClassicFragment.newInstance(mBundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, mClassicFragment, "classic_tab");
        ft.show(mClassicFragment);
        ft.commit();
    }
}
