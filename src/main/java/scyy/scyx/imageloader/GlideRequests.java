/*
 * Subclasses Glide's RequestManager so that every request it creates is a GlideRequest: as() is
 * where builders are built, and the asBitmap, asDrawable, download and load overrides reach it
 * through the superclass and only narrow the return type. setRequestOptions makes the options
 * stored on this manager always GlideOptions, wrapping plain RequestOptions when needed.
 */
package scyy.scyx.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@Override
	@CheckResult
	public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass)
	{
		// Every typed request is built here, which is what makes the casts in the methods below
		// valid.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@CheckResult
	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions toSet)
	{
		// Merges toSet into the defaults already on this manager, while setDefaultRequestOptions
		// below replaces them; both are synchronized because they change state read by every
		// request this manager later creates.
		return (GlideRequests) super.applyDefaultRequestOptions(toSet);
	}


	@NonNull
	@Override
	public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions toSet)
	{
		return (GlideRequests) super.setDefaultRequestOptions(toSet);
	}


	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener)
	{
		// The listener is attached to requests this manager creates afterwards.
		return (GlideRequests) super.addDefaultRequestListener(requestListener);
	}


	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap()
	{
		// The superclass builds this as as(Bitmap.class) plus bitmap decode options, so the object
		// is a GlideRequest.
		return (GlideRequest<Bitmap>) super.asBitmap();
	}


	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif()
	{
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@NonNull
	@CheckResult
	@SuppressWarnings("CheckResult")
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}


	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile()
	{
		return (GlideRequest<File>) super.asFile();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly()
	{
		// download(model) below starts from the same File request and then loads the model; the
		// source is fetched rather than decoded for display.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model)
	{
		return (GlideRequest<File>) super.download(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap)
	{
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable)
	{
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String string)
	{
		// Each load overload is asDrawable().load(...) in the superclass, so the result is a
		// Drawable request.
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri)
	{
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file)
	{
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId)
	{
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	@Deprecated
	public GlideRequest<Drawable> load(@Nullable URL url)
	{
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setRequestOptions(@NonNull RequestOptions toSet)
	{
		// Plain RequestOptions are copied into a new GlideOptions through apply, so the stored
		// defaults keep this package's option type; a GlideOptions is stored as it is.
		if (toSet instanceof GlideOptions)
		{
			super.setRequestOptions(toSet);
		}
		else
		{
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
