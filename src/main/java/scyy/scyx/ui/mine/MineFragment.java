/*
 * Shows the signed-in user's profile on a fragment and routes taps on its rows to other screens.
 * initView(View) binds every row and text field and registers the fragment as the rows' click
 * listener; initView() then renders from the user info cached in CommonUtils. retryData asks the
 * server for fresh user info, stores the parsed result back into that cache and renders again, so
 * the screen and the cache stay in step. Each row click opens an activity, several rows sharing
 * one activity and telling pages apart with an int "type" extra.
 */
package scyy.scyx.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pkmmte.view.CircularImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshFragment;
import scyy.scyx.ui.WebActivity;
import scyy.scyx.ui.agreement.DetailTextDetailActivity;
import scyy.scyx.ui.agreement.ShareActivity;
import scyy.scyx.ui.agreement.TeanMangmanetActivity;
import scyy.scyx.ui.balance.BalanceActivity;
import scyy.scyx.ui.order.MyOrderActivity;
import scyy.scyx.ui.order.ShippingAddressActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.UserInfo;

public class MineFragment extends RefreshFragment implements View.OnClickListener {
    /**
     * Creates the fragment with args already set as its arguments.
     */
    public static MineFragment newInstance(Bundle args) {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }
    /**
     * Rows bound in initView(View); every one of them is wired to onClick.
     */
    private LinearLayout llBalance, llToBePaid, llWaitSend, llWaitPick, llToBeSubmit,
    llTeammangmanet, llShare, llPingtai, llContent, llBusiness, llXieyi, llPrivacyPolicy, llAddress,
            llSetting;
    private CircularImageView cImageView;
    /**
     * tvHealth shows the user's integral, not a health value.
     */
    private TextView tvName, tvRoleName, tvBalance, tvHealth, tvFilingNumber;
    @Override
    public void initView() {
        super.initView();
        showView();
    }
    /**
     * Renders name, avatar, role, balance and integral from the cached UserInfo and does nothing
     * when none is cached. Any level combination not matched below leaves the role label as it
     * was.
     */
    void showView() {
        UserInfo userInfo =   CommonUtils.getInstance().getmUserInfo();
        if(userInfo ==null){
            return;
        }
        GlideImageLoader.getInstance().displayNoTransformImage(getActivity(),userInfo.getAvatar(),cImageView, R.mipmap.avatar);
        tvName.setText(userInfo.getName());
        // Only users with both user level and store level at 0 get a VIP-based label (VIP levels 0
        // to 3); a nonzero value in either sends them to the branch below, e.g. userLevel 0 with
        // storeLevel 2 shows the agent label.
        if(userInfo.getUserLevel() ==0 && userInfo.getStoreLevel() ==0) {
            if (userInfo.getVipLevel() == 0) {
                tvRoleName.setText(getString(R.string.common_level));
            } else if (userInfo.getVipLevel() == 1) {
                tvRoleName.setText(getString(R.string.level_98));
            } else if (userInfo.getVipLevel() == 2) {
                tvRoleName.setText(getString(R.string.silver_level));
            } else if (userInfo.getVipLevel() == 3) {
                tvRoleName.setText(getString(R.string.gold_card_level));
            }
        }
        else{
            // Store level takes precedence: user level only decides the label when store level is
            // 0, and user level 3 maps to the same store-keeper label as store level 1, e.g.
            // userLevel 2 with storeLevel 0 gives the director label.
            if(userInfo.getStoreLevel()==0){
                if(userInfo.getUserLevel() ==1){
                    tvRoleName.setText(getString(R.string.commissioner));
                }
                else if(userInfo.getUserLevel() ==2){
                    tvRoleName.setText(getString(R.string.director));
                }
                else if(userInfo.getUserLevel() ==3){
                    tvRoleName.setText(getString(R.string.store_keeper));
                }
            }
            else if(userInfo.getStoreLevel()==1){
                tvRoleName.setText(getString(R.string.store_keeper));
            }
            else if(userInfo.getStoreLevel()==2){
                tvRoleName.setText(getString(R.string.agent));
            }
            else if(userInfo.getStoreLevel()==3){
                tvRoleName.setText(getString(R.string.institutional_agency));
            }
            else if(userInfo.getStoreLevel()==4){
                tvRoleName.setText(getString(R.string.shareholder));
            }
        }
        // String concatenation turns the numeric balance and integral into text.
        tvBalance.setText(""+userInfo.getBalance());
        tvHealth.setText(""+userInfo.getIntegral());
    }

    @Override
    public void initView(View _view) {
        super.initView(_view);
        llBalance = _view.findViewById(R.id.ll_balance);
        cImageView = _view.findViewById(R.id.cImageView);
        tvName = _view.findViewById(R.id.tv_name);
        tvRoleName = _view.findViewById(R.id.tv_role_name);
        tvBalance = _view.findViewById(R.id.tv_balance);
        tvHealth = _view.findViewById(R.id.tv_health);
        llToBePaid = _view.findViewById(R.id.ll_to_be_paid);
        llWaitSend = _view.findViewById(R.id.ll_wait_send);
        llWaitPick = _view.findViewById(R.id.ll_wait_pick);
        llToBeSubmit = _view.findViewById(R.id.ll_to_be_submit);
        llTeammangmanet = _view.findViewById(R.id.ll_teammangmanet);
        llShare = _view.findViewById(R.id.ll_share);
        llPingtai = _view.findViewById(R.id.ll_pingtai);
        llContent = _view.findViewById(R.id.ll_content);
        llBusiness = _view.findViewById(R.id.ll_business);
        llXieyi = _view.findViewById(R.id.ll_xieyi);
        llPrivacyPolicy = _view.findViewById(R.id.ll_privacy_policy);
        llAddress = _view.findViewById(R.id.ll_address);
        llSetting = _view.findViewById(R.id.ll_setting);
        tvFilingNumber = _view.findViewById(R.id.tv_filing_number);

        // Only the LinearLayout rows get this fragment as listener; onClick tells them apart by
        // reference.
        llBalance.setOnClickListener(this);
        llToBePaid.setOnClickListener(this);
        llWaitPick.setOnClickListener(this);
        llWaitSend.setOnClickListener(this);
        llToBeSubmit.setOnClickListener(this);
        llTeammangmanet.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llPingtai.setOnClickListener(this);
        llContent.setOnClickListener(this);
        llBusiness.setOnClickListener(this);
        llXieyi.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llSetting.setOnClickListener(this);



    }
    @Override
    public void retryData() {
        super.retryData();
        // Each retry refetches the user info so the header reflects what the server now holds,
        // such as the balance.
        getUserInfo();
    }
    void getUserInfo(){
        // Network work runs on IO and callbacks on the main thread; the subscriber is built with
        // false and an empty message, unlike the verification request, which passes true and a
        // loading text.
        ApiManager.getInstance().getScyyScyxApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }



                    @Override
                    public void onNext(String result) {
                        // Empty responses are ignored and leave the current view unchanged.
                        if(!TextUtils.isEmpty(result)){
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(result);
                            Log.e("sss",commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // The data payload is parsed into a UserInfo and cached before
                                // showView, because showView reads only from the cache.
                                UserInfo userInfo =  getMapper().parseRegisterData(commonBean.data);
                                CommonUtils.getInstance().setmUserInfo(userInfo);
                                showView();
                            }
                            else if(AppErrorCode.TOKEN_INVALID!=commonBean.code){
                                Toast.makeText(getActivity(),commonBean.getMsgLocale(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Views are compared by identity against the bound fields; a view not bound here falls
        // through every branch and nothing happens.
        if(v==llBalance){
            balanceClick();
        }
        else if(v==llToBePaid){
            toBePaidClick();
        }
        else if(v==llWaitSend){
            waitSendClick();
        }
        else if(v==llWaitPick){
            waitPickClick();
        }
        else if(v==llToBeSubmit){
            toBeSubmitClick();
        }
        else if(v==llTeammangmanet){
            teammangmanetClick();
        }
        else if(v==llShare){
            shareClick();
        }
        else if(v==llPingtai){
            pingTaiClick();
        }
        else if(v==llContent){
            contentClick();
        }
        else if(v==llBusiness){
            businessClick();
        }
        else if(v==llXieyi){
            xieyiClick();
        }
        else if(v==llPrivacyPolicy){
            privacyPolicyClick();
        }
        else if(v==llAddress){
            addressClick();
        }
        else if(v==llSetting){
            settingClick();
        }
    }
    void settingClick(){
        // Settings, address, share, team and balance rows open their activities without extras.
        Intent mIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(mIntent);
    }
    void addressClick(){
        Intent mIntent = new Intent(getActivity(), ShippingAddressActivity.class);
        startActivity(mIntent);
    }
    void privacyPolicyClick(){
        // DetailTextDetailActivity gets its page by the type extra; this fragment passes 6 here, 4
        // for xieyi, 3 for business and 1 for pingtai.
        Intent mIntent = new Intent(getActivity(), DetailTextDetailActivity.class);
        mIntent.putExtra("type",6);
        startActivity(mIntent);
    }
    void xieyiClick(){
        Intent mIntent = new Intent(getActivity(), DetailTextDetailActivity.class);
        mIntent.putExtra("type",4);
        startActivity(mIntent);
    }
    void businessClick(){
        Intent mIntent = new Intent(getActivity(), DetailTextDetailActivity.class);
        mIntent.putExtra("type",3);
        startActivity(mIntent);
    }
    void contentClick(){
        Intent mIntent = new Intent(getActivity(), WebActivity.class);
        // Passes a fixed page address to WebActivity under the url extra.
        mIntent.putExtra("url","https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
        startActivity(mIntent);
    }
    void pingTaiClick(){
        Intent mIntent = new Intent(getActivity(), DetailTextDetailActivity.class);
        mIntent.putExtra("type",1);
        startActivity(mIntent);
    }
    void shareClick(){
        Intent mIntent = new Intent(getActivity(), ShareActivity.class);
        startActivity(mIntent);
    }
    void teammangmanetClick(){
        Intent mIntent = new Intent(getActivity(), TeanMangmanetActivity.class);
        startActivity(mIntent);
    }
    void toBeSubmitClick(){
        // MyOrderActivity receives a type extra per order row: 0 to be paid, 1 wait send, 2 wait
        // pick, 3 to be submit.
        Intent mIntent = new Intent(getActivity(), MyOrderActivity.class);
        mIntent.putExtra("type",3);
        startActivity(mIntent);
    }
    void waitPickClick(){
        Intent mIntent = new Intent(getActivity(), MyOrderActivity.class);
        mIntent.putExtra("type",2);
        startActivity(mIntent);
    }
    void waitSendClick(){
        Intent mIntent = new Intent(getActivity(), MyOrderActivity.class);
        mIntent.putExtra("type",1);
        startActivity(mIntent);
    }
    void toBePaidClick(){
        Intent mIntent = new Intent(getActivity(), MyOrderActivity.class);
        mIntent.putExtra("type",0);
        startActivity(mIntent);
    }
    void balanceClick(){
        Intent mIntent = new Intent(getActivity(), BalanceActivity.class);
        startActivity(mIntent);
    }
}
