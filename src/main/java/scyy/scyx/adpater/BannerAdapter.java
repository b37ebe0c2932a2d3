/*
 * Feeds banner pages to a ViewPager, building each page from a BannerInfo. Type 2 items are video
 * banners: they show their cover image and a play button that opens VideoAcivity with the banner's
 * url. Each page view is also the key returned to the pager, and it is removed again in
 * destroyItem.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.BannerInfo;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.ui.home.VideoAcivity;
import scyy.scyx.view.RoundImageView;

public class BannerAdapter extends PagerAdapter {
    List<BannerInfo> mbannerInfo;
    private Context context;

    public BannerAdapter(Context context, List<BannerInfo> data) {
        this.mbannerInfo = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mbannerInfo != null? mbannerInfo.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough to match
        // them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.banner_page_layout, container, false);
        RoundImageView rImageView = view.findViewById(R.id.rImageView);
        ImageView ivPlay = view.findViewById(R.id.iv_play);
        // Rounds the image corners using the pd_12 dimension, converted to pixels.
        rImageView.setRadius(context.getResources().getDimensionPixelSize(R.dimen.pd_12));

        String url = mbannerInfo.get(position).getUrl();

        // video banners show their cover image
        if(mbannerInfo.get(position).type == 2){
            url = mbannerInfo.get(position).getCover();
        }


        GlideImageLoader.getInstance().displayNoTransformImage(context, url, rImageView,R.mipmap.ic_launcher_round);

        // Type 2 shows the play button and type 1 hides it; any other type leaves it as it was
        // inflated.
        if(mbannerInfo.get(position).type == 2){
            ivPlay.setVisibility(View.VISIBLE);
        }else if(mbannerInfo.get(position).type == 1){
            ivPlay.setVisibility(View.GONE);
        }

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getUrl, not the cover, so the player gets the video address while the
                // page shows the cover image.
                Intent mIntent = new Intent(context,VideoAcivity.class);
                mIntent.putExtra("url", mbannerInfo.get(position).getUrl());
                context.startActivity(mIntent);

            }
        });

        // The pager needs the page added to the container before the view is returned as its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned from instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
