/*
 * A raw-typed adapter that builds every row as LibViewHolder and offers image loading from the
 * adapter's context; the host activity arrives later through a field write.
 */
package com.ralbevel.gjbaselib.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.gjbaselib.glide.GlideRequest;
import com.ralbevel.gjbaselib.glide.ImageLoader;

import java.util.List;

/**
 * Untyped adapter: subclasses override convert(BaseViewHolder, Object) and cast the holder to
 * LibViewHolder, which is what every row gets.
 */
public abstract class LibAdapter extends BaseQuickAdapter {

    /**
     * Set by LibAdapterMembersInjector.
     */
    protected Activity activity;

    public LibAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Raw types mean data and holders reach subclasses as Object and BaseViewHolder, hence the
        // casts they must make.
        return new LibViewHolder(view);
    }

    public GlideRequest<Drawable> loadImage(String url) {
        return ImageLoader.requests(mContext).load(url);
    }
}
