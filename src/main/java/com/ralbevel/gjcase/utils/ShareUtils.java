/*
 * Bottom-sheet share panel that sends a title, text and link to WeChat, WeChat moments, QQ, QZone,
 * Weibo or the system chooser through the UMeng social library. Callers build it with newInstance
 * and call showSharePanel. setupDialog wires six buttons to onClick, which checks for the target
 * app, builds a ShareAction with this object as its callback, and dismisses the panel. The share
 * image lives in shareImage: the four-argument constructor fills it with the bundled icon;
 * otherwise the builders create it from imageUrl on first use, and later builds on the same
 * instance reuse it. A failed QQ or QZone share is retried once with the bundled icon.
 */
package com.ralbevel.gjcase.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.gjbaselib.utils.StringUtils;
import com.ralbevel.gjbaselib.utils.ToastUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.wxapi.WxApiHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareUtils extends BottomSheetDialogFragment implements View.OnClickListener, UMShareListener {

    /**
     * True while the current QQ or QZone attempt may still be retried; onError reads it.
     */
    private boolean fallbackEnabled;

    private String title;
    private String text;
    private String shortUrl;
    private String imageUrl;
    private UMImage shareImage;
    private Activity activity;

    /**
     * A null or empty title becomes a single space, so the card title is never empty.
     */
    public String getShareTitle() {
        return TextUtils.isEmpty(title) ? " " : title;
    }

    /**
     * shortUrl must not be null, because the constructor calls replace on it.
     */
    public static ShareUtils newInstance(Activity activity, String title, String text, String shortUrl) {
        return new ShareUtils(activity, title, text, shortUrl);
    }

    public static ShareUtils newInstance(Activity activity, String title, String text, String url, String imageUrl) {
        // The url goes through StringUtils.appendAppFlag here, and the constructor afterwards
        // removes any "appFlag=true" text from it.
        url = StringUtils.appendAppFlag(url);
        // Without an image url, the bundled-icon constructor is used.
        if (TextUtils.isEmpty(imageUrl)) {
            return new ShareUtils(activity, title, text, url);
        }
        return new ShareUtils(activity, title, text, url, imageUrl);
    }

    /**
     * Small card thumbnail: only htmlstore urls get the resize query, e.g. "h/htmlstore/a.png"
     * becomes "h/htmlstore/a.png?x-oss-process=image/resize,p_80,m_mfit,h_100,w_100".
     */
    private static String toThumbnailUrl(String url) {
        if (!StringUtils.isEmpty(url) && url.contains("htmlstore")) {
            return url + "?x-oss-process=image/resize,p_80,m_mfit,h_100,w_100";
        }
        return url;
    }

    /**
     * Larger picture for Weibo; same rule, with the w_800,h_800 resize and the Q_50 quality query.
     */
    private static String toLargeImageUrl(String url) {
        if (!StringUtils.isEmpty(url) && url.contains("htmlstore")) {
            return url + "?x-oss-process=image/resize,w_800,h_800/quality,Q_50";
        }
        return url;
    }

    /**
     * For the framework, which rebuilds the panel after the activity is recreated; onCreate then
     * takes the share data back from the saved state.
     */
    public ShareUtils() {
    }

    private ShareUtils(Activity activity, String title, String text, String shortUrl) {
        this.activity = activity;
        this.title = title;
        // A null text becomes "", so the built descriptions and the Weibo text never contain
        // "null".
        this.text = text == null ? "" : text;
        // Deletes every "appFlag=true" occurrence, then trims surrounding whitespace.
        this.shortUrl = shortUrl.replace("appFlag=true", "").trim();
        shareImage = bundledShareImage();
    }

    private ShareUtils(Activity activity, String title, String text, String shortUrl, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.text = text == null ? "" : text;
        this.shortUrl = shortUrl.replace("appFlag=true", "").trim();
        // shareImage stays null here; the builders create it from imageUrl when it is first
        // needed.
        this.imageUrl = imageUrl;
    }

    public void shareWeixin() {
        buildWeixinShareAction()
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    public void shareWeixinCircle() {
        buildWeixinShareAction()
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

    public void shareQQ(boolean fallbackEnabled) {
        buildQQShareAction(fallbackEnabled)
                .setPlatform(SHARE_MEDIA.QQ)
                .share();
    }

    public void shareQZone(boolean fallbackEnabled) {
        buildQQShareAction(fallbackEnabled)
                .setPlatform(SHARE_MEDIA.QZONE)
                .share();
    }

    public void shareSina() {
        buildWeiboShareAction()
                .setPlatform(SHARE_MEDIA.SINA)
                .share();
    }

    public ShareAction buildWeixinShareAction() {
        UMWeb web
                = new UMWeb(shortUrl);
        web.setTitle(getShareTitle());

        // Reuses an image that is already built, for example by an earlier build on this instance.
        if (shareImage == null && !TextUtils.isEmpty(imageUrl)) {
            shareImage = new UMImage(activity, toThumbnailUrl(imageUrl));
        }

        web.setThumb(shareImage);
        web.setDescription(text);
        return new ShareAction(activity).setCallback(this).withMedia(web);
    }

    public ShareAction buildQQShareAction(boolean fallbackEnabled) {
        // Stored for onError, which checks it to decide whether to retry.
        this.fallbackEnabled = fallbackEnabled;
        UMWeb web = new UMWeb(shortUrl);
        web.setTitle(getShareTitle());

        // The first attempt uses the url thumbnail; the retry (false) switches to the bundled icon
        // and replaces any cached image.
        if (fallbackEnabled) {
            if (shareImage == null && !TextUtils.isEmpty(imageUrl)) {
                shareImage = new UMImage(activity, toThumbnailUrl(imageUrl));
            }
        } else {
            shareImage = bundledShareImage();
        }

        web.setThumb(shareImage);
        // The description is the text plus one space, so it is never empty.
        web.setDescription(text + " ");

        return new ShareAction(activity).setCallback(this).withMedia(web);
    }


    /**
     * Weibo gets plain text plus an image instead of a link card, e.g. title "A", text "B" and url
     * "u" give "A\nB\nu".
     */
    public ShareAction buildWeiboShareAction() {


        if (shareImage == null && !TextUtils.isEmpty(imageUrl)) {
            shareImage = new UMImage(activity, toLargeImageUrl(imageUrl));
        }

        return new ShareAction(activity).setCallback(this)
                .withText(getShareTitle() + "\n" + text + "\n" + shortUrl)
                .withMedia(shareImage);
    }

    /**
     * The share icon bundled with the app, used when no image url was given or as the QQ retry's
     * thumbnail.
     */
    private UMImage bundledShareImage() {
        return new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_gj_share));
    }

    /**
     * activity must be a BaseActivity; its support fragment manager hosts the panel.
     */
    public void showSharePanel() {
        show(((BaseActivity) activity).getSupportFragmentManager(), "tag");
    }

    /**
     * After recreation, the no-argument constructor leaves every field empty, so the fields are
     * read back from what onSaveInstanceState wrote. With no image url the bundled icon is set
     * again; otherwise the builders rebuild the image.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            activity = getActivity();
            title = savedInstanceState.getString("title");
            text = savedInstanceState.getString("text");
            shortUrl = savedInstanceState.getString("shortUrl");
            imageUrl = savedInstanceState.getString("imageUrl");
            if (TextUtils.isEmpty(imageUrl)) {
                shareImage = bundledShareImage();
            }
        }
    }

    /**
     * Only the four strings are saved; shareImage is rebuilt on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("text", text);
        outState.putString("shortUrl", shortUrl);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is dereferenced, so the fragment must be shown as a dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置宽度最大
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Replaces the default content with the share layout; all six buttons route to onClick.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_bottom, null, false);

        View tvWX = view.findViewById(R.id.tv_wx);
        tvWX.setOnClickListener(this);
        View tvWXCircle = view.findViewById(R.id.tv_wx_circle);
        tvWXCircle.setOnClickListener(this);
        View tvQQ = view.findViewById(R.id.tv_qq);
        tvQQ.setOnClickListener(this);
        View tvQZone = view.findViewById(R.id.tv_qq_zone);
        tvQZone.setOnClickListener(this);
        View tvSina = view.findViewById(R.id.tv_sina);
        tvSina.setOnClickListener(this);
        View tvMore = view.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);

        dialog.setContentView(view);
    }

    /**
     * Every case ends in dismiss(), including those that only show a toast. For QQ and QZone, the
     * share starts later in the storage-permission callback, after the panel has closed, and uses
     * the activity field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                // WeChat sharing needs the app installed; without it only a toast appears.
                if (WxApiHelper.getInstance().isWXAppInstalled()) {
                    shareWeixin();
                } else {
                    ToastUtils.showToastShort("未检测到微信，请在该手机安装微信");
                }
                break;
            case R.id.tv_wx_circle:
                if (WxApiHelper.getInstance().isWXAppInstalled()) {
                    shareWeixinCircle();
                } else {
                    ToastUtils.showToastShort("未检测到微信，请在该手机安装微信");
                }
                break;
            case R.id.tv_qq:

                if (isQQInstalled()) {
                    PermissionUtils.requestStoragePermission(activity, new PermissionUtils.PermissionCallbackAdapter() {
                        @Override
                        public void onGranted() {
                            // true lets onError retry once with the bundled icon.
                            shareQQ(true);
                        }
                    });
                } else {
                    ToastUtils.showToastShort("未安装QQ，不能进行QQ分享");
                }
                break;
            case R.id.tv_qq_zone:

                if (isQQInstalled()) {
                    PermissionUtils.requestStoragePermission(activity, new PermissionUtils.PermissionCallbackAdapter() {
                        @Override
                        public void onGranted() {
                            shareQZone(true);
                        }
                    });
                } else {
                    ToastUtils.showToastShort("未安装QQ，不能进行QQ空间分享");
                }
                break;
            case R.id.tv_sina:
                shareSina();
                break;
            // Plain-text chooser: title and text each end with a line break and are skipped when
            // empty, then the url follows, e.g. title "T", empty text and url "u" give "T\nu".
            case R.id.tv_more:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(title)) {
                    builder.append(title).append("\n");
                }
                if (!StringUtils.isEmpty(text)) {
                    builder.append(text).append("\n");
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, builder.append(shortUrl).toString());
                shareIntent = Intent.createChooser(shareIntent, "更多分享");
                activity.startActivity(shareIntent);
                break;
            default:
                break;
        }
        dismiss();
    }


    /**
     * Scans every installed package for the two QQ package names, ignoring case; a null list
     * counts as not installed.
     */
    public boolean isQQInstalled() {
        List<PackageInfo> packageInfos = activity.getPackageManager()
                .getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite") || //QQ轻聊版
                        packageName.equalsIgnoreCase("com.tencent.mobileqq")) {//手机QQ
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享成功");
    }

    /**
     * On the first QQ failure with fallbackEnabled true, this calls shareQQ(false), which rebuilds
     * the share with the bundled icon and clears the flag. A second failure then falls through to
     * the failure toast, and QZone works the same way.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (share_media == SHARE_MEDIA.QQ && fallbackEnabled) {
            shareQQ(false);
        } else if (share_media == SHARE_MEDIA.QZONE && fallbackEnabled) {
            shareQZone(false);
        } else {
            ToastUtils.showToast("分享失败");
        }
    }

    /**
     * A cancel never triggers a retry, even while fallbackEnabled is set.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享已被取消");
    }
}
