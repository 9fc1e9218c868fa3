/*
 * A typed list adapter that always creates LibViewHolder rows and routes binding through bindItem,
 * so subclasses get the richer holder without casting. It also exposes the context and an image
 * loader bound to it.
 */
package com.ralbevel.gjbaselib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralbevel.gjbaselib.glide.GlideRequest;
import com.ralbevel.gjbaselib.glide.ImageLoader;
import com.ralbevel.gjbaselib.mvp.BaseView;

import java.util.List;

/**
 * 带View层的适配器：每行的holder都是LibViewHolder，由bindItem绑定
 */
public abstract class BaseAdapter<T, V extends BaseView> extends BaseRecyclerAdapter<T, BaseRecyclerViewHolder> {

    /**
     * Set by AdapterMembersInjector.
     */
    protected V view;

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseRecyclerViewHolder createBaseViewHolder(View view) {
        return new LibViewHolder(view);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, T item) {
        // The cast holds as long as holders come from createBaseViewHolder above.
        bindItem((LibViewHolder) helper, item);
    }

    protected abstract void bindItem(LibViewHolder holder, T item);

    public Context getContext() {
        return mContext;
    }

    public GlideRequest<Drawable> loadImage(String url) {
        return ImageLoader.requests(mContext).load(url);
    }
}
