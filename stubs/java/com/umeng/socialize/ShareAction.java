// Stand-in for the share SDK's share request: hands title, text, url and image url to the
// chosen platform's app through ACTION_SEND, and reports onError when that app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMShareListener callback;
    private UMWeb web;
    private UMImage image;
    private String text;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        String pkg = platform == SHARE_MEDIA.SINA ? "com.sina.weibo"
                : platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
        StringBuilder body = new StringBuilder();
        UMImage img = image;
        if (web != null) {
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.getUrl());
            img = web.getThumb();
        }
        append(body, text);
        append(body, img == null ? null : img.getUrl());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_SUBJECT, web == null ? null : web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new ActivityNotFoundException(pkg + " is not installed");
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onError(platform, e);
            return;
        }
        callback.onResult(platform);
    }

    private static void append(StringBuilder body, String line) {
        if (!TextUtils.isEmpty(line)) {
            body.append(body.length() == 0 ? "" : "\n").append(line);
        }
    }
}
