/*
 * Lists the user's saved withdrawal bank accounts and lets the user delete one after confirming,
 * add one through AddBankActivity, or pick one to hand back to the caller. findWithdrawal fills
 * the adapter at start and again whenever AddBankActivity returns 1002 to request 1001. Deleting
 * calls the server and removes the row from the adapter only on success. Picking sets result 1003
 * with the chosen BankInfo under the bank extra and closes.
 */
package scyy.scyx.ui.balance;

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
import scyy.scyx.adpater.BankAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.BankInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.dialog.DelAddressDialog;
import scyy.scyx.dialog.DelShoppingDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

public class BankListActivity extends NavTitleActivity implements BankAdapter.BankHandler {
    private RecyclerView recyclerView;
    private Button btnAdd;
    BankAdapter mBankAdapter;

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.home_item_s_h), LinearLayoutManager.VERTICAL));
        // Starts with no data; findWithdrawal supplies the rows.
        mBankAdapter = new BankAdapter(this, null);
        mBankAdapter.setmBankHandler(this);
        recyclerView.setAdapter(mBankAdapter);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnAdd.setText(R.string.add_bank_id1);
        findWithdrawal();
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.bank_id);
    }

    @Override
    public int getLayoutId() {
        // Uses the shipping address layout, which supplies recyclerView and btn_add; the button's
        // label is replaced in initView.
        return R.layout.activity_shipping_address_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnAdd) {
            Intent mIntent = new Intent(this, AddBankActivity.class);
            // Request 1001 pairs with the 1002 result AddBankActivity sets after a successful add.
            startActivityForResult(mIntent, 1001);
        }
    }

    void deleteWithdrawalDelete(BankInfo info) {
        ApiManager.getInstance().getScyyScyxApiService().deleteWithdrawalDelete(info.getId())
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
                        Toast.makeText(BankListActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {

                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // Removes the row locally instead of fetching the whole list
                                // again.
                                mBankAdapter.deleteItem(info);
                            }
                            // Not an else: on success and on other failures alike the server's
                            // message is shown, skipping only TOKEN_INVALID.
                            if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(BankListActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            // Reloads after a successful add so the new account appears.
            findWithdrawal();
        }
    }

    void findWithdrawal() {
        ApiManager.getInstance().getScyyScyxApiService().findWithdrawal()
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
                        Toast.makeText(BankListActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // Replaces the adapter's whole data set with the fetched list.
                                ArrayList<BankInfo> bankInfos = (ArrayList) getMapper().parseBankInfoList(commonBean.data);
                                mBankAdapter.setDataList(bankInfos);
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(BankListActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Deletion runs only from the dialog's confirm callback; dismissing the dialog sends nothing.
     */
    @Override
    public void delItem(BankInfo info) {
        DelAddressDialog mDelAddressDialog = new DelAddressDialog(this);
        mDelAddressDialog.setDetermineClick(new DelShoppingDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                deleteWithdrawalDelete(info);
            }
        });
        mDelAddressDialog.show();
        mDelAddressDialog.tvTitle1.setText(getString(R.string.del_bank));
    }

    @Override
    public void itemClick(BankInfo info) {
        // Reuses the launching intent to carry the result, so the caller gets back its own extras
        // plus the chosen bank.
        Intent mIntent = getIntent();
        mIntent.putExtra("bank", info);
        // 1003 marks a picked bank, distinct from the 1002 used for refreshes.
        setResult(1003, mIntent);
        finishback();
    }
}
