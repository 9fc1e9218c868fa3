/*
 * Builds a single-line tag button with a light rounded background, a faint outline and a darker
 * overlay while pressed. The constructor fixes size, padding, text settings and ellipsizing, then
 * calls initColor through init. initColor sets the text colour and background from the public
 * colour fields, using a ripple on API 21 and up and a pressed/unpressed state list below. No XML
 * attributes are read, and the enabled state does not change the look.
 */
package com.ralbevel.customview.statusbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class StatusTagButton extends AppCompatButton {

    /**
     * The public colour fields are read only in initColor; a change made after construction shows
     * only once initColor is called again.
     */
    public int colorBg = Color.parseColor("#f8f8f8");

    /**
     * Translucent black, used as the ripple colour or as the pressed fill.
     */
    public int colorBgDown = Color.parseColor("#33000000");

    public int colorText = Color.parseColor("#333333");

    public int colorStroke = Color.parseColor("#19050505");

    /**
     * Corner radius in dp, converted by dp2px in initColor.
     */
    private float stbRadius = 6;

    private StateListDrawable stateListDrawable = new StateListDrawable();

    public StatusTagButton(Context context) {
        this(context, null);
    }

    public StatusTagButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusTagButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinWidth(dp2px(64));
        setMinHeight(dp2px(32));
        // The fixed 32 dp height, together with one line and an end ellipsis, makes long text get
        // cut off instead of growing the tag.
        setHeight(dp2px(32));
        setPadding(dp2px(12), getPaddingTop(), dp2px(12), getPaddingBottom());
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        init();
    }

    public void init() {
        initColor();
    }

    public void initColor() {
        // A new list each time: states added to the old one would match after its old entries.
        stateListDrawable = new StateListDrawable();
        setTextColor(colorText);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp2px(stbRadius));
        gradientDrawable.setColor(colorBg);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Here the stroke width is 1 raw pixel, not 1 dp.
        gradientDrawable.setStroke(1, colorStroke);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same shape serves as content and mask, so the ripple stays inside the rounded
            // corners.
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(colorBgDown), gradientDrawable, gradientDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, rippleDrawable);
            this.setBackground(rippleDrawable);
        } else {
            GradientDrawable gradientDrawablePress = new GradientDrawable();
            gradientDrawablePress.setCornerRadius(dp2px(stbRadius));
            gradientDrawablePress.setColor(colorBgDown);
            gradientDrawablePress.setShape(GradientDrawable.RECTANGLE);
            gradientDrawablePress.setStroke(1, colorStroke);

            // The pressed entry comes first because the first match wins, and the second entry
            // catches every unpressed state.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
            this.setBackground(stateListDrawable);
        }
    }

    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // For example, 6 dp at density 1.5 gives 9 + 0.5 = 9.5, truncated to 9.
        return (int) (dp * scale + 0.5f);
    }
}
