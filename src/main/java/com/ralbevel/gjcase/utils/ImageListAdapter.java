/*
 * Base list adapter whose item layouts each hold a RoundedImageView with id imageView; subclasses
 * supply getImageUrl for an item. A tap on any image gathers the urls of every item into a JSON
 * array and opens ImageShowFragment at the tapped row, so the viewer can swipe through the whole
 * list.
 */
package com.ralbevel.gjcase.utils;

import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.gjbaselib.adapter.LibAdapter;
import com.ralbevel.gjbaselib.adapter.LibViewHolder;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.pub.ImageShowFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageListAdapter<T, V extends BaseView> extends LibAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Unchecked cast: every element of the data list must be a T.
        bindItem((LibViewHolder) holder, (T) item);
    }

    public ImageListAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected void bindItem(LibViewHolder holder, T item) {
        final RoundedImageView imageView = holder.getView(R.id.imageView);
        loadImage(getImageUrl(item))
                .into(imageView);
        imageView.setOnClickListener(view -> {
            List<Object> images = new ArrayList<>();
            // Built at tap time, so it reflects the current data.
            for (Object img : getData()) {
                images.add(getImageUrl((T) img));
            }
            String json = new Gson().toJson(images);
            ImageShowFragment newFragment = ImageShowFragment.newInstance(holder.getLayoutPosition(), json);
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            // mContext must be a BaseActivity, or this cast throws on tap.
            newFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), ImageShowFragment.class.getName());
        });
    }

    public abstract String getImageUrl(T item);

    public String getCaption(T item) {
        return "";
    }

}
