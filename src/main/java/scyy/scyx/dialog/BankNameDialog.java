/*
 * Bottom dialog with a NumberPicker for choosing one bank card from a list. Callers must supply
 * the list, and can supply a starting position, through the setters before the dialog is first
 * shown. onCreate then calls initView, which fills the picker in initPicker. Scrolling updates
 * curPosition. Confirm passes that position to DeterMineHandler and dismisses the dialog; cancel
 * only dismisses it. Positions run from 1, so position 1 is the card at list index 0.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;

import scyy.scyx.R;
import scyy.scyx.bean.BankCardInfo;
import scyy.scyx.view.CustomNumberPicker;

/**
 * 选择银行卡
 */
public class BankNameDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    /**
     * Holds the picker value, which runs from 1; cancel does not reset it.
     */
    int curPosition = 1;//表示选中第一个
    /**
     * Must be non-null before onCreate, because initPicker reads its size directly.
     */
    ArrayList<BankCardInfo> mBankCardInfos;
    DeterMineHandler mDeterMineHandler;
    private TextView tvCancel;
    private CustomNumberPicker npBankName;
    private TextView tvDetermine;

    public BankNameDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bank_name_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public void setmBankCardInfos(ArrayList<BankCardInfo> mBankCardInfos) {
        this.mBankCardInfos = mBankCardInfos;
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvDetermine = findViewById(R.id.tv_determine);
        npBankName = findViewById(R.id.np_bank_name);
        // Blocks focus on the picker's inner views so its text field is not edited and no soft
        // keyboard opens.
        npBankName.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        tvCancel.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
        npBankName.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Runs on every scroll, so curPosition always matches the value last shown.
                curPosition = newVal;
                Log.e("picker", "curPosition=" + curPosition);
            }
        });
        initPicker();
        // Called after initPicker, so the range is already set when wrapping is turned off.
        npBankName.setWrapSelectorWheel(false);//滚动不循环

    }

    /**
     * Call before the first show; position should fall within 1 to the list size.
     */
    public void setCurPositionAndBankCardInfos(int position, ArrayList<BankCardInfo> bankCardInfos) {
        this.curPosition = position;
        this.mBankCardInfos = bankCardInfos;

    }

    void initPicker() {
        // Builds the labels in list order. Example: with 3 cards, the picker range is 1 to 3, and
        // value 2 shows bankNames[1], the second card.
        String[] bankNames = new String[mBankCardInfos.size()];
        for (int i = 0; i < mBankCardInfos.size(); i++) {
            bankNames[i] = mBankCardInfos.get(i).getName();

        }
        Log.e("numbers", bankNames.toString());
        // The labels are set before the range, so the new min and max are checked against this
        // array.
        npBankName.setDisplayedValues(bankNames);
        npBankName.setMinValue(1);
        npBankName.setMaxValue(mBankCardInfos.size());
        npBankName.setValue(curPosition);
        setNumberPickerDividerColor(npBankName);
    }

    @Override
    public void onClick(View v) {
        if (tvCancel == v) {
            dismiss();
        } else if (tvDetermine == v) {
            if (mDeterMineHandler != null) {
                // Sends the 1-based position; the caller subtracts 1 to index the list.
                mDeterMineHandler.selectIndex(curPosition);
            }
            dismiss();
        }
    }

    public void setmDeterMineHandler(DeterMineHandler mDeterMineHandler) {
        this.mDeterMineHandler = mDeterMineHandler;
    }

    public interface DeterMineHandler {
        void selectIndex(int index);
    }

    /**
     * Uses reflection to find NumberPicker's private mSelectionDivider and replace it with a
     * color888 drawable. If the field is not found, nothing changes; if setting it throws, the
     * stack trace is printed and the default divider stays.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.color888));
                    pf.set(number, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }
}
