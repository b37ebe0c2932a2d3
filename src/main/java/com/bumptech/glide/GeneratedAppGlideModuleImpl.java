/*
 * Forwards each Glide configuration hook to a single MyGlideModule built in the constructor.
 * Options, component registration and the manifest-parsing switch all come from that one delegate.
 * No module classes are excluded, and the request-manager factory decides the type of every
 * manager Glide returns.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import scyy.scyx.imageloader.GlideRequests;
import scyy.scyx.imageloader.MyGlideModule;

/**
 * Written by hand in place of the annotation processor's output. Glide loads this class by name:
 * it applies MyGlideModule's options and makes every request manager a GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    /**
     * The Context argument goes unused; the delegate is built with no arguments and kept for the
     * life of this object.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module classes.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every manager Glide builds comes from this factory, which is why GlideApp can cast the
        // result of Glide.with to GlideRequests without a check.
        return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
