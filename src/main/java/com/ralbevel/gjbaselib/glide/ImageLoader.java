/*
 * A small fluent wrapper over GlideRequests: with picks the request manager, load and asBitmap
 * only record choices, and into starts the Glide load with them. A chain must end in into, since
 * nothing loads before it. The static requests method skips the wrapper for callers who want
 * Glide's own builder.
 */
package com.ralbevel.gjbaselib.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载入口：所有加载都经由{@link GlideRequests}
 * <p>
 * ImageLoader.with(fragment).load(url).asBitmap().into(imageView)
 */
public class ImageLoader {

    private final GlideRequests requests;
    private String url;
    private boolean asBitmap;

    private ImageLoader(GlideRequests requests) {
        this.requests = requests;
    }

    /**
     * Loads are tied to the fragment's lifecycle.
     */
    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader((GlideRequests) Glide.with(fragment));
    }

    /**
     * The app's request manager for this context; Glide builds it through
     * GeneratedAppGlideModuleImpl, so the cast holds.
     */
    public static GlideRequests requests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Decodes to a Bitmap instead of a Drawable, so GIFs show their first frame.
     */
    public ImageLoader asBitmap() {
        this.asBitmap = true;
        return this;
    }

    public void into(ImageView imageView) {
        // Only the decode type differs between the two branches; the url and the target are the
        // same.
        if (asBitmap) {
            requests.asBitmap().load(url).into(imageView);
        } else {
            requests.load(url).into(imageView);
        }
    }
}
