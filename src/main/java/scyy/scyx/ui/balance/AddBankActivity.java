/*
 * Collects a payee name, card number, account name, a bank picked from a server-supplied list and
 * an account address, then posts them to add a withdrawal bank account. initView starts the
 * bank-list request, and the list it fills is the only source for the picker dialog and for the
 * bank name, color and icon sent on submit. curPosition holds the dialog's choice and stays -1
 * until one is made; submit is refused while it is -1. On a successful add the screen sets result
 * 1002 and closes, so its caller can reload.
 */
package scyy.scyx.ui.balance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.BankCardInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.BankNameDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

public class AddBankActivity extends NavTitleActivity {

    private Button btnStep;
    private LinearLayout llBankName;
    private EditText etName, etBankNum, etBankName, etBankAddress;
    private TextView tvBankName1;
    /**
     * Null until findWithdrawalBank succeeds; selectBankName does nothing while it is null.
     */
    ArrayList<BankCardInfo> mBankCardInfoList;
    /**
     * Dialog position of the chosen bank, -1 for none; positions are one-based, so position 1 maps
     * to list element 0.
     */
    int curPosition = -1;

    @Override
    public void initView() {
        super.initView();
        // The reply arrives asynchronously on the main thread, so tapping the bank row before it
        // arrives opens nothing.
        findWithdrawalBank();
        etName = findViewById(R.id.et_name);
        etBankNum = findViewById(R.id.et_bank_num);
        etBankName = findViewById(R.id.et_bank_name);
        llBankName = findViewById(R.id.ll_bank_name);
        tvBankName1 = findViewById(R.id.et_bank_name1);
        etBankAddress = findViewById(R.id.et_bank_address);
        btnStep = findViewById(R.id.btn_step);
        llBankName.setOnClickListener(this);
        btnStep.setOnClickListener(this);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.add_bank_id1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == llBankName) {
            selectBankName();
        } else if (v == btnStep) {
            nextClick();
        }
    }


    /**
     * Opens the picker with the loaded list and, once a choice exists, preselects it so reopening
     * the dialog keeps the last pick.
     */
    void selectBankName() {
        if (mBankCardInfoList == null) {
            return;
        }
        BankNameDialog mDialog = new BankNameDialog(this);
        if (curPosition == -1) {
            mDialog.setmBankCardInfos(mBankCardInfoList);
        } else {
            mDialog.setCurPositionAndBankCardInfos(curPosition, mBankCardInfoList);
        }

        mDialog.setmDeterMineHandler(new BankNameDialog.DeterMineHandler() {
            @Override
            public void selectIndex(int position) {
                curPosition = position;
                // Subtracts one because the dialog's positions start at 1: picking position 3
                // shows the name at list index 2.
                tvBankName1.setText(mBankCardInfoList.get(curPosition - 1).getName());
            }
        });
        mDialog.show();
    }

    /**
     * Checks the fields in form order and stops at the first gap, showing one prompt for it; the
     * bank selection is checked between account name and address.
     */
    void nextClick() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.p_bank_person_name));
            return;
        }
        String cardNo = etBankNum.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            showToast(getResources().getString(R.string.p_bank_person_self));
            return;
        }
        String accountName = etBankName.getText().toString();
        if (TextUtils.isEmpty(accountName)) {
            showToast(getResources().getString(R.string.p_bank_name));
            return;
        }
        if (curPosition == -1) {
            showToast(getResources().getString(R.string.p_bank_select));
            return;
        }
        String accountAddress = etBankAddress.getText().toString();
        if (TextUtils.isEmpty(accountAddress)) {
            showToast(getResources().getString(R.string.p_bank_address));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("cardNo", cardNo);
        map.put("accountName", accountName);
        // curPosition is not -1 here, so the same one-based mapping as the dialog handler applies:
        // list index is position minus one.
        BankCardInfo cardInfo = mBankCardInfoList.get(curPosition - 1);
        // Bank name, color and icon come from the server's list entry, not from anything typed.
        map.put("bankName", cardInfo.getName());
        map.put("color", cardInfo.getColor());
        map.put("icon", cardInfo.getIcon());
        map.put("accountAddress", accountAddress);
        postMpWithdrawalAdd(map);
    }

    /**
     * A success code sets result 1002, which BankListActivity's onActivityResult uses to reload
     * its list; TOKEN_INVALID shows no toast here, and any other code shows the server's localized
     * message.
     */
    void postMpWithdrawalAdd(Map<String, Object> map) {
        ApiManager.getInstance().getScyyScyxApiService().postMpWithdrawalAdd(map)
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
                        // Network or parse failures show a generic server error toast and leave
                        // the form filled for another try.
                        Toast.makeText(AddBankActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {

                        // An empty response body is ignored: no toast, no result, the screen stays
                        // open.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                setResult(1002);
                                finishback();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(AddBankActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the selectable banks; success replaces mBankCardInfoList as a whole, while any failure
     * code leaves it as it was, null if nothing has loaded yet.
     */
    void findWithdrawalBank() {
        ApiManager.getInstance().getScyyScyxApiService().findWithdrawalBank()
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
                        Toast.makeText(AddBankActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mBankCardInfoList = (ArrayList) getMapper().parseBankCardInfoList(commonBean.data);
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(AddBankActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

}
