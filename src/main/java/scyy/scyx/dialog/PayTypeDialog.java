/*
 * Shows a full-width sheet at the bottom of the screen that lists payment options and reports the
 * chosen one. titleStrs and redIds give PayTypeAdapter the label and icon for each row. A row tap
 * only records its position. Confirm turns that position into a code through typeIndex and passes
 * the code to DeterMineHandler.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scyy.scyx.R;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.PayTypeAdapter;

public class PayTypeDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private RecyclerView payRecyclerView;
    private TextView tvCancel, tvDetermine;

    /**
     * titleStrs, redIds and typeIndex are parallel by position and must keep the same length,
     * since the tapped position indexes typeIndex.
     */
    int[] titleStrs = {R.string.vacancies_yet_to_filled, R.string.alipay};
    int[] redIds = {R.mipmap.yepay, R.mipmap.zhifubao};

    /**
     * Codes handed to the handler: position 0 sends 1, and position 1 sends 4.
     */
    int[] typeIndex = {1, 4};
    /**
     * Defaults to the first row, so confirming without a tap sends typeIndex[0], which is 1. It
     * keeps the last tap for the life of this dialog.
     */
    int payTypeIndex = 0;

    public PayTypeDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_pay_type_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        // 使对话框的宽度达到最大
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();


    }


    private void initView() {

        // The views are looked up here, after setContentView in onCreate, so initView cannot run
        // any earlier.
        payRecyclerView = findViewById(R.id.pay_recyclerView);
        tvDetermine = findViewById(R.id.tv_determine);
        tvCancel = findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        payRecyclerView.setLayoutManager(linearLayoutManager);
        PayTypeAdapter mPayTypeAdapter = new PayTypeAdapter(mContext);
        mPayTypeAdapter.setTitleStrs(titleStrs);
        mPayTypeAdapter.setRedIds(redIds);

        mPayTypeAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                payTypeIndex = position;
            }
        });
        payRecyclerView.setAdapter(mPayTypeAdapter);
        tvCancel.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and the view reference picks the branch.
        if (v == tvCancel) {
            dismiss();
        } else if (v == tvDetermine) {
            // Closes before reporting; with a null handler, confirm just closes.
            dismiss();
            if (deterMineHandler != null) {
                deterMineHandler.selectPayType(typeIndex[payTypeIndex]);
            }
        }
    }


    DeterMineHandler deterMineHandler;

    public void setDeterMineHandler(DeterMineHandler deterMineHandler) {
        this.deterMineHandler = deterMineHandler;
    }

    public interface DeterMineHandler {
        void selectPayType(int payIndex);
    }
}
