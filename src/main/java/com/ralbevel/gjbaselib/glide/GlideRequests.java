/*
 * Extends Glide's RequestManager so that every request builder it hands out is a GlideRequest
 * instead of the base request type. Callers can then chain GlideRequest methods without casting.
 * Only as() creates a request itself. Each asX, load and download method calls its superclass
 * version and casts the result, and the two default-options methods cast the returned manager back
 * to GlideRequests. These casts hold only if the superclass builds its requests through the
 * overridden as(). setRequestOptions makes sure the stored defaults are always a
 * GlideRequestOptions.
 */
package com.ralbevel.gjbaselib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass unchanged to RequestManager, which keeps the glide and context
        // fields that as() later reads.
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each call yields a separate builder bound to this manager, its Glide instance and its
        // context; the casts in the methods below depend on the superclass building its requests
        // through this override.
        return new GlideRequest<>(glide,this,resourceClass,context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast succeeds only if the superclass returns this same manager; the given options
        // are merged into the current defaults rather than replacing them.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the stored defaults outright instead of merging into them; the cast again
        // relies on the superclass returning this manager.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast is checked against the GlideRequest class at run time, so a superclass request
        // of another type would fail here with ClassCastException.
        return (GlideRequest<android.graphics.Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload produces a Drawable request, and each accepts a null model, as
        // annotated.
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        // The resource id is boxed as Integer so a null model can be passed.
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(resourceId);
    }

    @SuppressWarnings("deprecation")
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // The warning suppression covers the call to the deprecated superclass overload.
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for other model types; Java picks the more specific overloads above at compile
        // time, so this one runs only when the argument's static type matches none of them.
        return (GlideRequest<android.graphics.drawable.Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        // Asks for the source data as a File rather than a decoded image, with the model supplied
        // later through load().
        return (GlideRequest<java.io.File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Same as downloadOnly, but the model is passed directly.
        return (GlideRequest<java.io.File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<java.io.File>) super.asFile();
    }

    /**
     * Sets the default
     * {@link RequestOptions}s to use for every load.
     *
     * <p> Options that are not already {@link GlideRequestOptions} are wrapped in
     * {@link GlideRequestOptions} first.
     *
     * @param requestOptions The default options to apply to every load.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // The instanceof check avoids wrapping options that are already GlideRequestOptions, so
        // those are passed on as given.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply merges the caller's settings into a new, empty GlideRequestOptions, and that
            // new instance is what gets stored.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

}
