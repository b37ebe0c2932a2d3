/*
 * Wraps Glide image loads into ImageViews behind one shared instance, with circle-cropped,
 * rounded-corner and untransformed variants that take a URL string and, in most overloads, one
 * drawable resource used as both placeholder and error image. Every Context overload casts the
 * context to Activity and starts a request through GlideApp.with only when
 * AppApplication.isDestroy returns false for it; the Fragment overload skips that check.
 */
package scyy.scyx.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import scyy.scyx.AppApplication;

public class GlideImageLoader {
    /**
     * Corner radius in pixels passed to RoundedCorners by every fixed-radius overload; the
     * cornerSize overload does not use it.
     */
    private int CORNER_SIZE = 6;

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 圆形图片
     */
    public void displayCircleCropImage(Context mContext, String url,
                                       ImageView imageView, int loadImage) {
        // The context must be an Activity: it is cast before the check, so any other Context type
        // throws ClassCastException here.
        if (!AppApplication.isDestroy((Activity) mContext)) {
            // asBitmap makes the view receive a Bitmap, and CircleCrop cuts it to a circle whose
            // diameter is the smaller side of the target size.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .placeholder(loadImage)// 占位图
                    .error(loadImage)// 错误图
                    .transform(new CircleCrop())
                    .into(imageView);
        }
    }

    public void displayImage(Context mContext, String url,
                             ImageView imageView, int loadImage) {
        if (!AppApplication.isDestroy((Activity) mContext)) {
            // thumbnail(0.5f) shows a half-size load first, e.g. 100x100 for a 200x200 view, until
            // the full image arrives; DiskCacheStrategy.RESOURCE keeps only the decoded,
            // corner-rounded result on disk, not the original download.
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(loadImage)// 占位图
                    .error(loadImage)// 错误图
                    .transform(new RoundedCorners(CORNER_SIZE))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 缓存处理后的图片
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    /**
     * 圆角图片Drawable
     */
    public void displayNoTransformImageR(Context mContext, String url,
                                         ImageView imageView, int loadImage) {
        if (!AppApplication.isDestroy((Activity) mContext)) {
            // Same as the next method except that corners are rounded with CORNER_SIZE; transform
            // coming before error does not change the result, since both only set options.
            GlideApp.with(mContext)
                    .asDrawable()
                    .load(url)
                    .placeholder(loadImage)// 占位图
                    .transform(new RoundedCorners(CORNER_SIZE))
                    .error(loadImage)// 错误图
                    .into(imageView);
        }
    }

    public void displayNoTransformImage(Context mContext, String url,
                                        ImageView imageView, int loadImage) {
        if (!AppApplication.isDestroy((Activity) mContext)) {
            GlideApp.with(mContext)
                    .asDrawable()
                    .load(url)
                    .placeholder(loadImage)// 占位图
                    .error(loadImage)// 错误图
                    .into(imageView);
        }
    }

    /**
     * 不做任何变换的图片加载
     */
    public void displayNoTransformImage(Context mContext, String url,
                                        ImageView imageView) {
        if (!AppApplication.isDestroy((Activity) mContext)) {
            // With no placeholder or error resource, the view shows nothing while loading or after
            // a failed load.
            GlideApp.with(mContext)
                    .asDrawable()
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * fragment用的图片加载
     */
    public void displayImage(Fragment mFragment, String url, ImageView imageView) {
        // No isDestroy check here; the request is bound to the fragment passed in rather than to
        // an Activity context.
        GlideApp.with(mFragment)
                .load(url)
                .transform(new RoundedCorners(CORNER_SIZE))
                .into(imageView);
    }


    /**
     * 指定圆角大小的图片加载
     */
    public void displayImage(Context mContext, String url, int cornerSize,
                             ImageView imageView, int loadImage) {
        if (!AppApplication.isDestroy((Activity) mContext)) {
            // cornerSize goes straight to RoundedCorners, which rejects a radius of zero or less.
            GlideApp.with(mContext)
                    .load(url)
                    .transform(new RoundedCorners(cornerSize))
                    .placeholder(loadImage)
                    .error(loadImage)
                    .into(imageView);
        }
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, when the JVM initializes Holder; class
         * initialization runs once, so every caller gets the same object.
         */
        static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }
}
