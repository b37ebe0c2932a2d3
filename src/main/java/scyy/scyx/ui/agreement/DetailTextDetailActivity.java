/*
 * Loads one server-provided text page and shows it on screen, with the nav title picked from an
 * integer `type` taken from the launching intent. The activity reads `type` during `initView`,
 * requests that page's detail in `initData` on the IO scheduler, and handles the reply on the main
 * thread. On success the reply fills two text views: the body rendered from HTML and a name line.
 * Otherwise a toast appears, with the server's message or a generic server error.
 */
package scyy.scyx.ui.agreement;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.DetailTextInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 说明：平台介绍，在线客服服务，商务合作
 */
public class DetailTextDetailActivity extends NavTitleActivity {
    /**
     * Page selector sent as the request parameter and used for the title; defaults to 1 when the
     * intent carries no "type" extra.
     */
    int type=1;


    private TextView tvView;
    private TextView tvName;

    @Override
    public void initView() {
        // Assigned before super.initView(), so any base setup that reads `type` sees the intent
        // value rather than the default 1.
        type=getIntent().getIntExtra("type",1);
        super.initView();
        tvView= findViewById(R.id.tv_View);
        tvName=findViewById(R.id.tv_name);
        initData();
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        // Only values 1 to 6 have a title; any other value leaves the title text as the base
        // layout set it, while the request still uses that value.
        if (type == 1){
            tvTitle.setText(R.string.platform_introduction);
        } else if (type == 2) {
            tvTitle.setText(R.string.online_service);
        } else if (type == 3) {
            tvTitle.setText(R.string.business_cooperation);
        }else if (type == 4) {
            tvTitle.setText(R.string.user_agreement);
        }else if (type == 5) {
            tvTitle.setText(R.string.about_us);
        }else if (type == 6) {
            tvTitle.setText(R.string.privacy_policy);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_text_layout;
    }


    void initData(){
        ApiManager.getInstance().getScyyScyxApiService()
                .getPcAgreementdetail(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this,false,getString(R.string.loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(DetailTextDetailActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty reply is dropped with no toast, so the views stay blank.
                        if (!TextUtils.isEmpty(s)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(s);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // `data` from the common envelope is parsed a second time into the
                                // page object; its content is treated as HTML, so tags like <p>
                                // become formatted text rather than showing literally.
                                final DetailTextInfo  detailTextInfo = getMapper().parseDetailTextInfo(commonBean.data);
                                  tvView.setText(Html.fromHtml(detailTextInfo.getContent()));
                                  tvName.setText(detailTextInfo.getName());
                            }else {
                                // Any code other than SUCCESS shows the server's localized message
                                // instead of filling the views.
                                Toast.makeText(DetailTextDetailActivity.this,commonBean.getMsgLocale(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
