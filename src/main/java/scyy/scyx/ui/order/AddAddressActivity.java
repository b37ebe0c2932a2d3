/*
 * Form for creating a new shipping address or editing an existing one. Edit mode applies when the
 * launching intent carries an "address" extra, which prefills the fields. The province, city and
 * district live in three strings, set either by that prefill or by the city picker. createAddress
 * checks the required text fields, then calls addClientAddress or updateClientAddress. Both build
 * a parameter map from the form and, on SUCCESS, set result code 1002 and close the screen.
 */
package scyy.scyx.ui.order;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.AddressInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.Utils;

/**
 * 新增地址
 */
public class AddAddressActivity extends NavTitleActivity {

    private EditText etName;

    private EditText etPhone;

    private EditText etDetailAddress;

    private LinearLayout llSetAddress;

    private TextView tvCity;

    private RadioGroup rGroup;

    private Button btnCreate;

    /**
     * Screen title read from the "title" extra and applied in setNavLayout.
     */
    String titleStr="";

    /**
     * Region parts from the prefill or the picker; each is added to the request only when
     * non-empty.
     */
    String provinceStr,cityStr,districtStr;

    /**
     * Created with the field but usable only after init in initView.
     */
    CityPickerView mPicker=new CityPickerView();

    AddressInfo mAddressInfo;

    @Override
    public void initView() {
        // The picker and both extras are prepared before super.initView(), so titleStr and
        // mAddressInfo are already set when base-class setup runs.
        mPicker.init(AddAddressActivity.this);

        mAddressInfo=(AddressInfo) getIntent().getSerializableExtra("address");
        titleStr=getIntent().getStringExtra("title");

        super.initView();
        etName=findViewById(R.id.et_name);
        etPhone=findViewById(R.id.et_phone);
        tvCity=findViewById(R.id.tv_city);
        etDetailAddress=findViewById(R.id.et_detail_address);
        rGroup=findViewById(R.id.rGroup);
        btnCreate=findViewById(R.id.btn_create);
        llSetAddress=findViewById(R.id.ll_set_address);

        // Edit mode: copies the stored address into the views and the region strings, so an
        // unchanged edit re-sends the same region.
        if (mAddressInfo!=null){
            etName.setText(mAddressInfo.getReceiveName());
            etPhone.setText(mAddressInfo.getReceivePhone());
            // The label is the three parts joined with no separator; for example, province "A",
            // city "B" and county "C" show "ABC".
            tvCity.setText(mAddressInfo.getProvince()+mAddressInfo.getCity()+mAddressInfo.getCounty());
            provinceStr=mAddressInfo.getProvince();
            cityStr=mAddressInfo.getCity();
            districtStr=mAddressInfo.getCounty();
            etDetailAddress.setText(mAddressInfo.getDetailAddress());
            // Only an isDefault of exactly 1 checks the "yes" button; any other value checks "no".
            if (1==mAddressInfo.getIsDefault()){
                rGroup.check(R.id.rbtn_ok);
            } else {
                rGroup.check(R.id.rbtn_no);
            }
        }

        btnCreate.setOnClickListener(this);
        llSetAddress.setOnClickListener(this);
    }



    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(titleStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==btnCreate){
            createAddress();
        } else if (v==llSetAddress){
            // Hides the soft keyboard (using etPhone) before the wheel picker opens.
            Utils.hideSoftInput(this, etPhone);
            CityConfig.Builder builder=new CityConfig.Builder();
            builder.provinceCyclic(false);
            builder.cityCyclic(false);
            builder.districtCyclic(false);
            // Reopening the picker starts at the previous choice only when a province is set; city
            // and district are passed as they stand.
            if (!TextUtils.isEmpty(provinceStr)) {
                builder.province(provinceStr);
                builder.city(cityStr);
                builder.district(districtStr);
            }

            mPicker.setConfig(builder.build());

            // The listener is replaced on each open. A selection overwrites all three parts and
            // the label, and a cancel leaves the earlier choice in place.
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    provinceStr=province.getName();
                    cityStr=city.getName();
                    districtStr=district.getName();
                    tvCity.setText(provinceStr+cityStr+districtStr);
                }

                @Override
                public void onCancel() {

                }
            });
            mPicker.showCityPicker();
        }
    }


    /**
     * Fields are checked in the order name, phone, detail; the first empty one shows its toast and
     * stops. The text is not trimmed, so "  " passes, and the region is not required.
     */
    void createAddress(){
        String name=etName.getText().toString();
        if (TextUtils.isEmpty(name)){
            showToast(getString(R.string.p_input_name));
            return;
        }
        String phone=etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast(getString(R.string.p_input_phone));
            return;
        }

        String addressDetail=etDetailAddress.getText().toString();
        if (TextUtils.isEmpty(addressDetail)){
            showToast(getString(R.string.p_input_detail_address1));
            return;
        }
        // Whether an address came in the intent decides between creating a record and updating it.
        if (mAddressInfo==null) {
            addClientAddress(name, phone, addressDetail);
        } else {
            updateClientAddress(name, phone, addressDetail);
        }
    }


    void addClientAddress(String name,String phone,String addressDetail){
        Map<String,Object> map=new HashMap<>();
        // A new address belongs to the logged-in user, so the shared user info must be non-null
        // here.
        map.put("clientId", CommonUtils.getInstance().getmUserInfo().getClientId());
        map.put("receivePhone",phone);
        map.put("receiveName",name);
        map.put("detailAddress",addressDetail);
        // Empty region parts are left out of the map rather than sent as empty values.
        if (!TextUtils.isEmpty(provinceStr)) {
            map.put("province", provinceStr);
        }
        if (!TextUtils.isEmpty(cityStr)) {
            map.put("city", cityStr);
        }
        if (!TextUtils.isEmpty(districtStr)) {
            map.put("county", districtStr);
        }
        // isDefault is sent as the string "1" or "0"; when neither button is checked, the id is -1
        // and "0" is sent.
        if (rGroup.getCheckedRadioButtonId()==R.id.rbtn_ok) {
            map.put("isDefault", "1");
        } else {
            map.put("isDefault","0");
        }

        ApiManager.getInstance().getScyyScyxApiService().addClientAddress(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(AddAddressActivity.this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(AddAddressActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // Result 1002 is set before finishing, so the launching screen
                                // receives it for both adds and updates.
                                AddAddressActivity.this.setResult(1002);
                                finishback();
                            }   else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(AddAddressActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }


    void updateClientAddress(String name,String phone,String addressDetail){
        Map<String,Object> map=new HashMap<>();
        // An update keys on the original record's clientId and id, not on the current user's
        // clientId.
        map.put("clientId",mAddressInfo.getClientId());
        map.put("id",mAddressInfo.getId());
        map.put("receivePhone",phone);
        map.put("receiveName",name);
        map.put("detailAddress",addressDetail);
        if (!TextUtils.isEmpty(provinceStr)) {
            map.put("province", provinceStr);
        }
        if (!TextUtils.isEmpty(cityStr)) {
            map.put("city", cityStr);
        }
        if (!TextUtils.isEmpty(districtStr)) {
            map.put("county", districtStr);
        }
        if (rGroup.getCheckedRadioButtonId()==R.id.rbtn_ok) {
            map.put("isDefault", "1");
        } else {
            map.put("isDefault","0");
        }

        ApiManager.getInstance().getScyyScyxApiService().updateClientAddress(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(AddAddressActivity.this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(AddAddressActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                AddAddressActivity.this.setResult(1002);
                                finishback();
                            }   else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(AddAddressActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

    }

}
