package scyy.scyx.imageloader;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps (written by hand in place of the annotation processor's
 * output); it adds nothing to RequestOptions.
 */
public class GlideOptions extends RequestOptions {
    public GlideOptions() {
    }
}
