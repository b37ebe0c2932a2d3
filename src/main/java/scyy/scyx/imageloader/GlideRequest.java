/*
 * Narrows each chainable option method of Glide's RequestBuilder so it returns GlideRequest
 * instead of the base type, letting chains such as
 * load(...).placeholder(...).transform(...).into(...) stay on this class to the end. Each override
 * only forwards to the superclass and casts the result; no state is added. Instances come from
 * GlideRequests.as, and the casts hold because the superclass hands back either this builder or a
 * clone of it, and Object.clone keeps the runtime class.
 */
package scyy.scyx.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	/**
	 * Builds a request for transcodeClass that takes its model and options from other; used when
	 * the output type changes, as in the download-only request below.
	 */
	GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
		super(transcodeClass, other);
	}

	/**
	 * Called by GlideRequests.as with the Glide instance, the owning request manager, the wanted
	 * output class and a context.
	 */
	GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	protected GlideRequest<File> getDownloadOnlyRequest() {
		// Switches this request to produce a File, keeping its model and options and applying the
		// superclass's DOWNLOAD_ONLY_OPTIONS on top.
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	@Override
	public GlideRequest<TranscodeType> sizeMultiplier(float value) {
		// value must lie between 0 and 1; the target size is scaled by it, e.g. 0.5 on a 400x300
		// view decodes at 200x150.
		return (GlideRequest) super.sizeMultiplier(value);
	}

	@Override
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	@Override
	public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
		return (GlideRequest) super.useAnimationPool(flag);
	}

	@Override
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
		// When true, the load fails instead of fetching from the source if the resource is not
		// already cached.
		return (GlideRequest) super.onlyRetrieveFromCache(flag);
	}

	@Override
	public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
		return (GlideRequest) super.diskCacheStrategy(strategy);
	}

	@Override
	public GlideRequest<TranscodeType> priority(Priority priority) {
		return (GlideRequest) super.priority(priority);
	}

	@Override
	public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
		return (GlideRequest) super.placeholder(drawable);
	}

	@Override
	public GlideRequest<TranscodeType> placeholder(int id) {
		// placeholder shows while loading, error after a failed load, and fallback, below, when
		// the model passed to load is null.
		return (GlideRequest) super.placeholder(id);
	}

	@Override
	public GlideRequest<TranscodeType> fallback(Drawable drawable) {
		return (GlideRequest) super.fallback(drawable);
	}

	@Override
	public GlideRequest<TranscodeType> fallback(int id) {
		return (GlideRequest) super.fallback(id);
	}

	@Override
	public GlideRequest<TranscodeType> error(Drawable drawable) {
		return (GlideRequest) super.error(drawable);
	}

	@Override
	public GlideRequest<TranscodeType> error(int id) {
		return (GlideRequest) super.error(id);
	}

	@Override
	public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
		return (GlideRequest) super.theme(theme);
	}

	@Override
	public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
		return (GlideRequest) super.skipMemoryCache(skip);
	}

	@Override
	public GlideRequest<TranscodeType> override(int width, int height) {
		// Fixes the decode size in pixels instead of using the target view's size; override(size)
		// below uses one value for both width and height.
		return (GlideRequest) super.override(width, height);
	}

	@Override
	public GlideRequest<TranscodeType> override(int size) {
		return (GlideRequest) super.override(size);
	}

	@Override
	public GlideRequest<TranscodeType> signature(Key key) {
		// The key becomes part of the cache key, so a new key makes Glide ignore earlier cached
		// results for the same model.
		return (GlideRequest) super.signature(key);
	}

	@Override
	public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
		return (GlideRequest) super.set(option, y);
	}

	@Override
	public GlideRequest<TranscodeType> decode(Class<?> clazz) {
		return (GlideRequest) super.decode(clazz);
	}

	@Override
	public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
		return (GlideRequest) super.encodeFormat(format);
	}

	@Override
	public GlideRequest<TranscodeType> encodeQuality(int value) {
		// Quality from 0 to 100 used with encodeFormat when bitmaps are written to the disk cache.
		return (GlideRequest) super.encodeQuality(value);
	}

	@Override
	public GlideRequest<TranscodeType> frame(long value) {
		// Picks the video frame at this time in microseconds when the model is a video.
		return (GlideRequest) super.frame(value);
	}

	@Override
	public GlideRequest<TranscodeType> format(DecodeFormat format) {
		return (GlideRequest) super.format(format);
	}

	@Override
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest) super.disallowHardwareConfig();
	}

	@Override
	public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
		return (GlideRequest) super.downsample(strategy);
	}

	@Override
	public GlideRequest<TranscodeType> timeout(int value) {
		// Timeout in milliseconds for fetching the source over the network.
		return (GlideRequest) super.timeout(value);
	}

	@Override
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		// The optional variants skip resource types they have no transformation for, while
		// centerCrop and the other required ones make such loads fail.
		return (GlideRequest) super.optionalCenterCrop();
	}

	@Override
	public GlideRequest<TranscodeType> centerCrop() {
		return (GlideRequest) super.centerCrop();
	}

	@Override
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest) super.optionalFitCenter();
	}

	@Override
	public GlideRequest<TranscodeType> fitCenter() {
		return (GlideRequest) super.fitCenter();
	}

	@Override
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest) super.optionalCenterInside();
	}

	@Override
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest) super.centerInside();
	}

	@Override
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest) super.optionalCircleCrop();
	}

	@Override
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest) super.circleCrop();
	}

	@Override
	public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
		return (GlideRequest) super.transform(transformation);
	}

	@Override
	public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
		// Several transformations run one after another in the given order, e.g. a crop and then
		// rounded corners.
		return (GlideRequest) super.transform(transformations);
	}

	@Override
	@Deprecated
	public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
		return (GlideRequest) super.transforms(transformations);
	}

	@Override
	public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
		return (GlideRequest) super.optionalTransform(transformation);
	}

	@Override
	public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> clazz, Transformation<Y> transformation) {
		return (GlideRequest) super.optionalTransform(clazz, transformation);
	}

	@Override
	public <Y> GlideRequest<TranscodeType> transform(Class<Y> clazz, Transformation<Y> transformation) {
		return (GlideRequest) super.transform(clazz, transformation);
	}

	@Override
	public GlideRequest<TranscodeType> dontTransform() {
		// Removes any transformation set earlier on this request, including ones from default
		// options.
		return (GlideRequest) super.dontTransform();
	}

	@Override
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest) super.dontAnimate();
	}

	@Override
	public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
		return (GlideRequest) super.apply(options);
	}

	@Override
	public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
		return (GlideRequest) super.transition(options);
	}

	@Override
	public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
		// listener replaces every listener set so far, while addListener appends one more.
		return (GlideRequest) super.listener(listener);
	}

	@Override
	public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
		return (GlideRequest) super.addListener(listener);
	}

	@Override
	public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> builder) {
		return (GlideRequest) super.error(builder);
	}

	@Override
	public GlideRequest<TranscodeType> error(Object o) {
		// Builds the error request from another model, loaded with a copy of this request's
		// options when the main load fails.
		return (GlideRequest) super.error(o);
	}

	@Override
	public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> builder) {
		return (GlideRequest) super.thumbnail(builder);
	}

	@Override
	@SafeVarargs
	public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... builders) {
		return (GlideRequest) super.thumbnail(builders);
	}

	@Override
	public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> list) {
		return (GlideRequest) super.thumbnail(list);
	}

	@Override
	public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
		// Loads the same model at this fraction of the target size first, shown until the full
		// load finishes.
		return (GlideRequest) super.thumbnail(sizeMultiplier);
	}

	@Override
	public GlideRequest<TranscodeType> load(Object o) {
		return (GlideRequest) super.load(o);
	}

	@Override
	public GlideRequest<TranscodeType> load(Bitmap bitmap) {
		return (GlideRequest) super.load(bitmap);
	}

	@Override
	public GlideRequest<TranscodeType> load(Drawable drawable) {
		return (GlideRequest) super.load(drawable);
	}

	@Override
	public GlideRequest<TranscodeType> load(String string) {
		// load only records the model; nothing starts until into is called on the builder.
		return (GlideRequest) super.load(string);
	}

	@Override
	public GlideRequest<TranscodeType> load(Uri uri) {
		return (GlideRequest) super.load(uri);
	}

	@Override
	public GlideRequest<TranscodeType> load(File file) {
		return (GlideRequest) super.load(file);
	}

	@Override
	public GlideRequest<TranscodeType> load(Integer id) {
		return (GlideRequest) super.load(id);
	}

	@Override
	@Deprecated
	public GlideRequest<TranscodeType> load(URL url) {
		return (GlideRequest) super.load(url);
	}

	@Override
	public GlideRequest<TranscodeType> load(byte[] bytes) {
		return (GlideRequest) super.load(bytes);
	}

	@Override
	public GlideRequest<TranscodeType> clone() {
		// Gives a copy with its own options, so changes made to the copy leave this builder
		// untouched.
		return (GlideRequest) super.clone();
	}
}
