/*
 * Shows a centered personal-information notice whose text contains HTML links, and turns those
 * links into in-app taps. Each string is parsed with Html.fromHtml. getClickableHtml then swaps
 * every URLSpan for a ClickableSpan that opens DetailTextDetailActivity, with a type extra picked
 * from the link target, and gives each link an underline-free colored style. Both buttons just
 * dismiss the dialog.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import scyy.scyx.R;
import scyy.scyx.ui.agreement.DetailTextDetailActivity;

public class PersonalInfoPTipsDialog extends Dialog implements View.OnClickListener {
    public PersonalInfoPTipsDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    Context mContext;

    private TextView tvIAgreeRead;
    private Button btnAgree;
    private Button btnNoAgree;

    private TextView tvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_piptips_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        // 使对话框的宽度达到最大
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();

    }


    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvIAgreeRead = findViewById(R.id.tv_i_agree_read);
        btnAgree = findViewById(R.id.btn_agree);
        btnNoAgree = findViewById(R.id.btn_no_agree);

        btnAgree.setOnClickListener(this);
        btnNoAgree.setOnClickListener(this);

        // The format arguments "#1" and "#2" are filled into the string; setLinkClickable compares
        // link URLs against these same markers, so the two places must match.
        String iAgreeRead = getContext().getString(R.string.i_agree_read_pinfo, "#1", "#2");

        Log.d("TAG", "initView: " + iAgreeRead);

        Spanned spannedText = Html.fromHtml(iAgreeRead);
        tvIAgreeRead.setText(getClickableHtml(spannedText));
        // A transparent highlight hides the colored background a TextView draws behind a pressed
        // link.
        tvIAgreeRead.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod delivers taps to ClickableSpan; without it the links do not respond.
        tvIAgreeRead.setMovementMethod(LinkMovementMethod.getInstance());

        tvContent.setText(getClickableHtml(Html.fromHtml(getContext().getString(R.string.personal_info_p_content))));
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 把超链接换成可点击的文本，去掉下划线并改变文本颜色
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Position and flags are read before removeSpan, because after removal the builder no
        // longer reports them for this span.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onClick: url" + urlSpan.getURL());
                String url = urlSpan.getURL();
                Intent mIntent = new Intent(mContext, DetailTextDetailActivity.class);
                // "#1" sends type 4 and "#2" sends type 6; any other URL starts the activity with
                // no type extra.
                if (url.equals("#1")) {
                    mIntent.putExtra("type", 4);
                } else if (url.equals("#2")) {
                    mIntent.putExtra("type", 6);
                }

                mContext.startActivity(mIntent);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // ClickableSpan underlines its text by default; this span clears the underline over the
        // same range.
        clickableHtmlBuilder.setSpan(new UnderlineSpan() {//去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, 0);
        // This separate color span overrides the default link color with color1684FB.
        clickableHtmlBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color1684FB)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    private CharSequence getClickableHtml(Spanned spannedHtml) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // getSpans returns an array, so replacing spans inside the loop does not disturb the
        // iteration; text with no links comes back unchanged.
        URLSpan urls[] = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    @Override
    public void onClick(View v) {
        // Agree and disagree are handled the same way: both only dismiss.
        dismiss();
    }
}
