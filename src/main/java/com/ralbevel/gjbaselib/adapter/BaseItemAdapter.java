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
 * Untyped adapter whose rows are ItemViewHolder; subclasses set activity themselves.
 */
public abstract class BaseItemAdapter extends BaseQuickAdapter {

    protected Activity activity;

    public BaseItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    public GlideRequest<Drawable> loadImage(String url) {
        return ImageLoader.requests(mContext).load(url);
    }
}
