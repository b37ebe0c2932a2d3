/*
 * Lists the user's shipping addresses and lets them add, edit, delete or, when opened for
 * selection, pick one. findClientAddress loads the list into AddressAdapter at start and again
 * whenever the add/edit screen returns result 1002. Add and edit both open AddAddressActivity with
 * request code 1001, and edit also passes the address under "address". Row events come back
 * through the AddressHandler methods. Deletion needs dialog confirmation and removes the row
 * locally after server success.
 */
package scyy.scyx.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.AddressAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.AddressInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.dialog.DelAddressDialog;
import scyy.scyx.dialog.DelShoppingDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 收货地址
 */
public class ShippingAddressActivity extends NavTitleActivity implements AddressAdapter.AddressHandler {

    private RecyclerView recyclerView;
    private Button btnAdd;
    AddressAdapter mAddressAdapter;

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.home_item_s_h), LinearLayoutManager.VERTICAL));
        // Created with no data; rows arrive when findClientAddress succeeds. The activity is set
        // as handler so row events reach delItem, editItem and itemClick.
        mAddressAdapter = new AddressAdapter(this, null);
        mAddressAdapter.setmAddressHandler(this);
        recyclerView.setAdapter(mAddressAdapter);

        btnAdd = findViewById(R.id.btn_add);
        // The activity is the click listener, so taps on the add button land in onClick below.
        btnAdd.setOnClickListener(this);

        // Starts the first load only after the adapter exists, since the reply handler writes into
        // mAddressAdapter.
        findClientAddress();
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.shipping_address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address_layout;
    }

    @Override
    public void onClick(View v) {
        // super runs first for the base screen's own views; only the add button is handled here.
        super.onClick(v);
        if (v == btnAdd) {
            Intent mIntent = new Intent(this, AddAddressActivity.class);
            mIntent.putExtra("title", getResources().getString(R.string.add_address));
            startActivityForResult(mIntent, 1001);
        }
    }

    @Override
    public void delItem(final AddressInfo info) {
        // Deletion goes ahead only after the dialog's confirm callback fires.
        DelAddressDialog mDelAddressDialog=new DelAddressDialog(this);
        mDelAddressDialog.setDetermineClick(new DelShoppingDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                deleteClientAddress(info);
            }
        });
        mDelAddressDialog.show();
    }

    void deleteClientAddress(final AddressInfo info) {
        ApiManager.getInstance().getScyyScyxApiService()
                .deleteClientAddress(info.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(ShippingAddressActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // On SUCCESS the row is removed locally without reloading. The message
                            // toast is a separate check, so it shows for every code except
                            // TOKEN_INVALID, including success.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mAddressAdapter.deleteItem(info);
                            }
                            if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(ShippingAddressActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void editItem(AddressInfo info) {
        Intent mIntent = new Intent(this, AddAddressActivity.class);
        mIntent.putExtra("address", info);
        mIntent.putExtra("title", getResources().getString(R.string.edit_address));
        startActivityForResult(mIntent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with result 1002 reloads; any other result, including a cancelled add
        // or edit, leaves the list as it is.
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                findClientAddress();
            }
        }
    }

    @Override
    public void itemClick(AddressInfo info) {
//        返回地址
        Intent mIntent = getIntent();
        // Picking works only when the caller started this screen with int extra "type" equal to 1;
        // a missing extra reads as -1, so the click does nothing. The chosen address is put into
        // this screen's own start intent and returned with result code 1003 before finishback
        // closes the screen.
        if (mIntent.getIntExtra("type", -1) == 1) {
            mIntent.putExtra("address", info);
            setResult(1003, mIntent);
            finishback();
        }
    }

    void findClientAddress() {
        ApiManager.getInstance().getScyyScyxApiService()
                .findClientAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(ShippingAddressActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // The parsed list replaces the adapter's rows, and the cast needs the
                            // mapper to return an ArrayList. Other codes except TOKEN_INVALID show
                            // the server message, and an empty body changes nothing.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                ArrayList<AddressInfo> addressinfos = (ArrayList<AddressInfo>) getMapper().parseAddressInfoList(commonBean.data);
                                mAddressAdapter.setDataList(addressinfos);
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(ShippingAddressActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
