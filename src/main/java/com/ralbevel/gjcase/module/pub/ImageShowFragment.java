/*
 * Shows a list of image urls, handed over as a JSON string array, in a full-width dialog with a
 * swipeable pager and an "n/total" counter. newInstance stores the start index and the JSON in the
 * arguments. onCreateView centers the window and passes the inflated view to initViews, which
 * parses the JSON, sets up the pager according to the list size, and wires the counter and close
 * button. With two or more images the adapter reports Integer.MAX_VALUE pages and reduces every
 * position modulo the list size, so swiping wraps around. onStart then widens the window to the
 * screen and clears its background.
 */
package com.ralbevel.gjcase.module.pub;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbevel.customview.ViewPagerFixed;
import com.ralbevel.gjbaselib.glide.ImageLoader;
import com.ralbevel.gjbaselib.utils.ListUtils;
import com.ralbevel.gjbaselib.utils.StringUtils;
import com.ralbevel.gjcase.R;

import java.lang.reflect.Type;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageShowFragment extends DialogFragment {

    ViewPagerFixed viewPager;
    ImageView closeButton;
    TextView pageNumText;

    /**
     * Set once in initViews from the "data" argument; Gson returns null for a null string, so it
     * stays null when no JSON was passed.
     */
    List<String> imageUrls;

    /**
     * position picks the first image shown and may exceed the list size, since initViews reduces
     * it; data must be a JSON array of strings, as ImageListAdapter builds it.
     */
    public static ImageShowFragment newInstance(int position, String data) {
        ImageShowFragment fragment = new ImageShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_show, container, false);
        //设置Dialog显示位置
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        //设置Dialog对其方式
        attributes.gravity = Gravity.CENTER;
        //设置x,y坐标位置
        attributes.x = 0;
        attributes.y = 0;
        // getDialog() is dereferenced here, so the fragment must be shown as a dialog through
        // show().
        getDialog().getWindow().setAttributes(attributes);

        initViews(view);
        return view;
    }


    void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        closeButton = view.findViewById(R.id.ivClose);
        pageNumText = view.findViewById(R.id.tvPageNum);

        Bundle bundle = getArguments();
        if (bundle == null) return;
        String data = bundle.getString("data");
        int index = bundle.getInt("index");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        imageUrls = new Gson().fromJson(data, type);
        // Two or more images give a looping pager with a counter; one image turns paging off and
        // hides the counter; no images means no adapter is set at all.
        if (ListUtils.size(imageUrls) > 1) {
            // Brings the index into range, e.g. index 7 with 5 images becomes 2 and the counter
            // reads "3/5".
            index = index % imageUrls.size();
            viewPager.setAdapter(new ImageShowAdapter(imageUrls));
            pageNumText.setText((index + 1) + "/" + imageUrls.size());
            viewPager.setScanScroll(true);
        } else if (ListUtils.size(imageUrls) == 1) {
            viewPager.setAdapter(new ImageShowAdapter(imageUrls));
            viewPager.setScanScroll(false);
            pageNumText.setVisibility(View.GONE);
        } else {
            viewPager.setScanScroll(false);
            pageNumText.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(index);
        closeButton.setOnClickListener(view1 -> {
            dismiss();
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the virtual page back to a list slot, e.g. page 12 with 5 images shows
                // "3/5".
                pageNumText.setText((i % imageUrls.size() + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Supplies one PhotoView page per position; pages are built on demand and removed again in
     * destroyItem, so only the pages the pager keeps around exist at once.
     */
    public class ImageShowAdapter extends PagerAdapter {

        private List<String> images;

        public ImageShowAdapter(List<String> data) {
            this.images = data;
        }

        @Override
        public int getCount() {
            //页数取极大值，实现循环翻页
            return ListUtils.isNotEmpty(images) ? Integer.MAX_VALUE : 0;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent; addView below attaches it with full-size layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image_show, null);
            PhotoView photoView = view.findViewById(R.id.photoView);
            TextView seeOriginText = view.findViewById(R.id.tvSeeOrigin);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap anywhere on the photo closes the whole dialog, like the close button.
            photoView.setOnViewTapListener((view1, v, v1) -> dismiss());
            // Position 8 with 3 images loads images.get(2).
            ImageLoader.with(ImageShowFragment.this)
                    .load(images.get(position % images.size()))
                    .asBitmap()
                    .into(photoView);
            seeOriginText.setVisibility(View.GONE);
            // The page view is also returned as the page's key, which isViewFromObject matches by
            // identity and destroyItem removes.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page rather than keep the
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置宽度为屏宽
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //背景透明
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Goes through toResizedUrl, so htmlstore urls are fetched at reduced size.
     */
    public void loadImage(String url, ImageView imageView) {
        ImageLoader.with(this)
                .load(toResizedUrl(url))
                .asBitmap()
                .into(imageView);
    }

    /**
     * Only urls containing "htmlstore" change, e.g. "h/htmlstore/a.jpg" becomes
     * "h/htmlstore/a.jpg?x-oss-process=image/resize,h_600,p_70"; empty and other urls come back as
     * given.
     */
    private String toResizedUrl(String url) {
        if (!StringUtils.isEmpty(url) && url.contains("htmlstore")) {
            return url + "?x-oss-process=image/resize,h_600,p_70";
        }
        return url;
    }
}
