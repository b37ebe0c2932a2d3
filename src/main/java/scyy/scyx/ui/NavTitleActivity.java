package scyy.scyx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import scyy.scyx.R;

/**
 * Activity with the title bar. onCreate sets getLayoutId() as the content view and then calls
 * initView(), which finds the bar, wires the back button and calls setNavLayout(). So subclasses
 * read their extras before super.initView() and set the title in setNavLayout().
 *
 * Every layout returned by getLayoutId() must hold the bar: {@code <include layout="@layout/nav_title_layout"/>}
 * (RelativeLayout rl_nav_layout with iv_back, tv_title and tv_right; tv_right starts hidden).
 */
public class NavTitleActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public int getLayoutId() {
        return R.layout.nav_title_layout;
    }

    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivBack.setOnClickListener(this);
        setNavLayout();
    }

    public void setNavLayout() {
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            backHandler();
        }
    }

    public void backHandler() {
        finish();
    }

    /**
     * Error-state hooks. This bar has no error views of its own; RefreshActivity overrides them
     * to hide or show its refresh layout.
     */
    public void setNoNetwork() {
    }

    public void setError() {
    }

    public void hindView() {
    }
}
