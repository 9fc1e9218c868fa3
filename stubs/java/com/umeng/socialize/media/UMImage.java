// Stand-in for the share SDK's image: only an image url is handed on; a bitmap is not.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        url = null;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
