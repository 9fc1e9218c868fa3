/*
 * Typed adapter base that always builds LibViewHolder rows and adds context-bound image loading.
 */
package com.ralbevel.gjbaselib.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.gjbaselib.glide.GlideRequest;
import com.ralbevel.gjbaselib.glide.ImageLoader;

import java.util.List;

/**
 * Typed adapter whose rows are LibViewHolder, so K must be LibViewHolder or a supertype of it.
 */
public abstract class LibQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public LibQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        // Erasure makes this cast a no-op at runtime, so a wrong K surfaces later, as a
        // ClassCastException where a holder is used as K.
        return (K) new LibViewHolder(view);
    }

    public GlideRequest<Drawable> loadImage(String url) {
        return ImageLoader.requests(mContext).load(url);
    }
}
