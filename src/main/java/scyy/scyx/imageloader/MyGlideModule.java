/*
 * Sets up Glide once for the whole app: the memory cache and bitmap pool are cut to 40% of the
 * sizes Glide computes for the device, the disk cache sits in the app's internal cache directory,
 * and requests default to RGB_565 decoding.
 */
package scyy.scyx.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@com.bumptech.glide.annotation.GlideModule
public class MyGlideModule extends AppGlideModule {

    /**
     * 配置内存缓存、bitmap对象池、磁盘缓存和默认图片格式
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        //根据设备计算默认的缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .build();

        //内存缓存
        int memoryCacheSizeBytes = (int) (calculator.getMemoryCacheSize() * 0.4);
        //bitmap对象池
        int bitmapPoolSizeBytes = (int) (calculator.getBitmapPoolSize() * 0.4);

        // Worked numbers: a computed memory cache of 20,000,000 bytes gives 8,000,000 after the
        // 0.4 factor, and the int cast drops any fraction; 50*1024*1024 is 52,428,800 bytes in a
        // folder named glide; RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
        builder
                .setMemoryCache(new LruResourceCache(memoryCacheSizeBytes))//内存缓存为计算值的0.4
                .setBitmapPool(new LruBitmapPool(bitmapPoolSizeBytes))//bitmap对象池为计算值的0.4
                .setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 50*1024*1024))//50M缓存空间
                .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));//默认图片格式为RGB_565
    }
}
