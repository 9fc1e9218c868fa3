/*
 * Builds a button with a white rounded background that changes with its enabled state and with the
 * API level. The constructor sets size, padding, text size and gravity, reads android:enabled from
 * the XML, derives the corner radius and then calls initColor to build the drawables. On API 21
 * and up the background is a ripple over the white shape and the view gets elevation. Below that,
 * a state list switches between disabled, pressed and normal shapes. setEnabled keeps the stored
 * flag, text colour and background in step, reusing the drawables made by the last initColor call,
 * so initColor must run first, as the constructor ensures.
 */
package com.ralbevel.customview.statusbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralbevel.customview.R;

public class StatusCircleButton extends AppCompatButton {

    /**
     * Corner radius passed to dp2px in initColor; the constructor replaces the default of 2 with a
     * value taken from the minimum height.
     */
    private float sbRadius = 2;
    private Drawable rippleDrawable;
    private StateListDrawable stateListDrawable = new StateListDrawable();
    private GradientDrawable gradientDrawablePress;
    private GradientDrawable gradientDrawableUnable;
    /**
     * Mirrors the enabled state so initColor and setEnabled can choose between the normal and the
     * disabled background; it stays true when the XML leaves android:enabled unset.
     */
    private boolean enabled = true;
    private int colorWhite = Color.parseColor("#ffffff");
    private int colorShadow = Color.parseColor("#33000000");
    private int colorTextEnable = Color.parseColor("#444444");
    private int colorTextUnEnable = Color.parseColor("#cccccc");

    public StatusCircleButton(Context context) {
        this(context, null);
    }

    public StatusCircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp2px rounds to the nearest pixel: at density 2.625, 28 dp gives 73.5 + 0.5 = 74.
        setMinWidth(dp2px(76));
        setMinHeight(dp2px(28));
        setPadding(dp2px(12), getPaddingTop(), dp2px(12), getPaddingBottom());
        setGravity(Gravity.CENTER);
        setTextSize(13);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusCircleButton);
        // getIndexCount counts only the attributes actually given, so absent ones leave the field
        // defaults in place.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.StatusCircleButton_android_enabled) {
                enabled = typedArray.getBoolean(attr, true);
            }
        }
        setTextColor(enabled ? colorTextEnable : colorTextUnEnable);
        typedArray.recycle();
        // Integer division halves the minimum height in pixels, then one is added: at density 2
        // the 56 px minimum gives 28 + 1 = 29.
        sbRadius = (getMinHeight() / 2) + 1;
        init();
    }

    public void init() {
        initColor();
    }

    public void initColor() {
        // A new list each time: states added to the old one would match after its old entries.
        stateListDrawable = new StateListDrawable();
        gradientDrawableUnable = new GradientDrawable();
        gradientDrawableUnable.setCornerRadius(dp2px(sbRadius));
        gradientDrawableUnable.setColor(colorWhite);
        gradientDrawableUnable.setShape(GradientDrawable.RECTANGLE);
        // The one-pixel outline is drawn only below API 21, where no elevation is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            gradientDrawableUnable.setStroke(1, colorShadow);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp2px(sbRadius));
        gradientDrawable.setColor(colorWhite);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            gradientDrawable.setStroke(1, colorShadow);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Because the same shape serves as content and mask, the ripple, tinted with the
            // translucent shadow colour, stays inside the rounded outline.
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(colorShadow), gradientDrawable, gradientDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, rippleDrawable);
            setElevation(2f);
            setBackground(enabled ? rippleDrawable : gradientDrawableUnable);
        } else {
            gradientDrawablePress = new GradientDrawable();
            gradientDrawablePress.setCornerRadius(dp2px(sbRadius));
            gradientDrawablePress.setColor(colorShadow);
            gradientDrawablePress.setShape(GradientDrawable.RECTANGLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                gradientDrawablePress.setStroke(1, colorShadow);
            }
            // A StateListDrawable uses the first entry that matches, so the disabled entry comes
            // first to win over pressed, and the last entry catches every unpressed state.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawableUnable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
            setBackground(enabled ? stateListDrawable : gradientDrawableUnable);
        }
    }

    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 13 dp at density 1.5 gives 19.5 + 0.5
        // = 20.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept for initColor, which picks the background by it.
        this.enabled = enabled;
        setTextColor(enabled ? colorTextEnable : colorTextUnEnable);
        // Reuses the drawables from the last initColor call rather than building new shapes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(enabled ? rippleDrawable : gradientDrawableUnable);
        } else {
            setBackground(enabled ? stateListDrawable : gradientDrawableUnable);
        }
    }
}
