/*
 * Moves the launch settings for BaseWebActivity through an Intent. Callers chain Builder setters,
 * each storing one extra. When the activity starts, inject reads those extras back into the
 * activity's fields. The key names used by the setters and by injectExtras must stay the same, and
 * the share flag uses the key "isShare" rather than the field name.
 */
package com.ralbevel.gjcase.module.baseWebView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ybk.intent.inject.api.Inject;
import com.ybk.intent.inject.api.IntentBuilder;

public final class BaseWebActivity_Builder implements Inject {
  public static BaseWebActivity_Builder.Builder builder(Context context) {
    return new BaseWebActivity_Builder.Builder(context);
  }

  @Override
  public void inject(Object activity) {
    injectExtras((BaseWebActivity)activity);
  }

  /**
   * Returns with nothing changed when there is no intent or no extras. Each field is overwritten
   * only when its key is present, so a missing key keeps the default set in the field declaration.
   */
  public void injectExtras(BaseWebActivity activity) {
    Intent intent = activity.getIntent();
    if(intent == null) {
      return;
    }
    Bundle extras = intent.getExtras();
    if(extras == null) {
      return;
    }
    if(extras.containsKey("isShare")) {
       activity.share = (java.lang.Boolean)extras.get("isShare");
    }
    if(extras.containsKey("url")) {
       activity.url = (java.lang.String)extras.get("url");
    }
    if(extras.containsKey("shareUrl")) {
       activity.shareUrl = (java.lang.String)extras.get("shareUrl");
    }
    if(extras.containsKey("title")) {
       activity.title = (java.lang.String)extras.get("title");
    }
    if(extras.containsKey("content")) {
       activity.content = (java.lang.String)extras.get("content");
    }
    if(extras.containsKey("cacheMode")) {
       // The value is cast to Integer and unboxed into the int field.
       activity.cacheMode = (java.lang.Integer)extras.get("cacheMode");
    }
  }

  public static class Builder extends IntentBuilder {
    /**
     * The activity class is bound here, so an intent built from this builder always targets
     * BaseWebActivity.
     */
    public Builder(Context context) {
      super(context, BaseWebActivity.class);
    }

    /**
     * Each setter stores one extra and returns this, so calls can be chained.
     */
    public BaseWebActivity_Builder.Builder setShare(boolean share) {
      super.extra("isShare", share);
      return this;
    }

    public BaseWebActivity_Builder.Builder setUrl(String url) {
      super.extra("url", url);
      return this;
    }

    public BaseWebActivity_Builder.Builder setShareUrl(String shareUrl) {
      super.extra("shareUrl", shareUrl);
      return this;
    }

    public BaseWebActivity_Builder.Builder setTitle(String title) {
      super.extra("title", title);
      return this;
    }

    public BaseWebActivity_Builder.Builder setContent(String content) {
      super.extra("content", content);
      return this;
    }

    public BaseWebActivity_Builder.Builder setCacheMode(int cacheMode) {
      super.extra("cacheMode", cacheMode);
      return this;
    }
  }
}
