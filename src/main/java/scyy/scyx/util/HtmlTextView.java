/*
 * Renders an HTML string into a TextView and loads its images asynchronously with Glide. The image
 * getter hands Html an empty LevelListDrawable at once. When the bitmap arrives it becomes level 1
 * of that drawable and is sized to the usable text width. The text is then set again so the
 * TextView lays out with the image in place.
 */
package scyy.scyx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import scyy.scyx.R;

public class HtmlTextView {
    TextView tvContent;
    Context mContext;

    public HtmlTextView(TextView tvContent, Context mContext) {
        this.tvContent = tvContent;
        this.mContext = mContext;
    }

    public void into(String info) {
        tvContent.setText(Html.fromHtml(info, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Level 0 holds no drawable, so this placeholder draws nothing until setLevel(1)
                // below.
                final LevelListDrawable drawable = new LevelListDrawable();
                Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            drawable.addLevel(1, 1, new BitmapDrawable(resource));
                            WindowManager wm = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            float picW = resource.getWidth();
                            float picH = resource.getHeight();
                            // Usable width is the screen width minus the view's horizontal
                            // padding, two pd_12 margins and two home_item_s_h margins.
                            int width = outMetrics.widthPixels - tvContent.getPaddingLeft() - tvContent.getPaddingRight()-mContext.getResources().getDimensionPixelSize(R.dimen.pd_12)*2-mContext.getResources().getDimensionPixelSize(R.dimen.home_item_s_h)*2;
                            // Keeps the aspect ratio: a 600 x 400 bitmap drawn 900 px wide gets a
                            // height of 400 / 600 * 900 = 600 px.
                            float hi = picH / picW * width;
                            drawable.setBounds(0, 0, width, (int) hi);
                            drawable.setLevel(1);
                            tvContent.invalidate();
                            // Setting the same text again rebuilds the layout so the new drawable
                            // height is applied, which invalidate alone does not do.
                            tvContent.setText(tvContent.getText());
                        }
                    }

                });
                return drawable;
            }
        }, null));
    }
}
