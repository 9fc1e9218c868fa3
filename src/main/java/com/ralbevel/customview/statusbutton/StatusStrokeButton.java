/*
 * Builds an outlined button whose outline, text and press colour come from one of three preset
 * colours picked by an index. The constructor applies minimum size and padding, reads the colour
 * style, corner radius and android:enabled from the XML, sets the text colour and then calls
 * initColor. initColor builds a white rounded shape with a one-dp outline in the style colour,
 * plus a grey-outlined disabled shape. On API 21 and up, a ripple in the style colour at low alpha
 * is used; below that, a state list is used. setColorStyle and setSsbRadius rebuild the drawables
 * straight away, and setEnabled swaps between the drawables already built.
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
import android.support.annotation.IntDef;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralbevel.customview.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusStrokeButton extends AppCompatButton {
    /**
     * These values index statusColors; a colorStyle outside 0 to 2 makes the colour lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int COLOR_STYLE_ORANGE = 0;
    public static final int COLOR_STYLE_BLUE = 1;
    public static final int COLOR_STYLE_BLACK = 2;
    private int colorStyle = COLOR_STYLE_ORANGE;
    /**
     * Corner radius in dp, turned into pixels by dp2px in initColor.
     */
    private float ssbRadius = 2;
    /**
     * initColor inserts "33" after the hash to get the same colour at alpha 0x33, so "#f76b1c"
     * becomes "#33f76b1c".
     */
    public static final String[] statusColors = new String[]{
            "#f76b1c",
            "#34b8c2",
            "#444444"
    };
    private Drawable rippleDrawable;
    private StateListDrawable stateListDrawable = new StateListDrawable();

    private GradientDrawable gradientDrawableUnable;

    private boolean enabled = true;

    /**
     * Lets lint flag plain ints passed to setColorStyle that are not one of the three constants;
     * with SOURCE retention nothing of it is kept at runtime.
     */
    @IntDef({COLOR_STYLE_ORANGE, COLOR_STYLE_BLUE, COLOR_STYLE_BLACK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface COLOR_STYLE {
    }

    /**
     * Rebuilds the drawables and the text colour so the new style shows at once.
     */
    public void setColorStyle(@COLOR_STYLE int colorStyle) {
        // The text colour is set here, before initColor, because initColor changes only the
        // background.
        this.colorStyle = colorStyle;
        setTextColor(Color.parseColor(isEnabled() ? statusColors[colorStyle] : "#cccccc"));
        initColor();
    }

    public StatusStrokeButton(Context context) {
        this(context, null);
    }

    public StatusStrokeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusStrokeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinWidth(dp2px(64));
        setMinHeight(dp2px(32));
        // Math.max keeps any larger horizontal padding from the XML and raises smaller values to
        // 12 dp.
        setPadding(Math.max(getPaddingLeft(), dp2px(12)), getPaddingTop(), Math.max(getPaddingRight(), dp2px(12)), getPaddingBottom());
        setGravity(Gravity.CENTER);
        setTextSize(13);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusStrokeButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.StatusStrokeButton_ssbColorStyle) {
                // Any integer is accepted here, but only 0 to 2 are valid indices into
                // statusColors.
                colorStyle = typedArray.getInteger(attr, COLOR_STYLE_ORANGE);
            } else if (attr == R.styleable.StatusStrokeButton_ssbRadius) {
                // Kept in dp, like the default; initColor converts it to pixels.
                ssbRadius = typedArray.getDimension(attr, dp2px(ssbRadius)) / getResources().getDisplayMetrics().density;
            } else if (attr == R.styleable.StatusStrokeButton_android_enabled) {
                enabled = typedArray.getBoolean(attr, true);
            }
        }
        // Uses the enabled value just read; the disabled text shares the grey of the disabled
        // outline.
        setTextColor(Color.parseColor(enabled ? statusColors[colorStyle] : "#cccccc"));
        typedArray.recycle();
        init();
    }

    public void setSsbRadius(float radius) {
        // The radius is in dp; initColor converts it to pixels when the drawables are rebuilt.
        this.ssbRadius = radius;
        initColor();
    }

    public void init() {
        initColor();
    }

    public void initColor() {
        // A new list each time: states added to the old one would match after its old entries.
        stateListDrawable = new StateListDrawable();
        gradientDrawableUnable = new GradientDrawable();
        gradientDrawableUnable.setCornerRadius(dp2px(ssbRadius));
        gradientDrawableUnable.setColor(Color.parseColor("#ffffff"));
        gradientDrawableUnable.setShape(GradientDrawable.RECTANGLE);
        // dp2px(1) makes the outline one dp wide, so it scales with density.
        gradientDrawableUnable.setStroke(dp2px(1), Color.parseColor("#cccccc"));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp2px(ssbRadius));
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(dp2px(1), Color.parseColor(statusColors[colorStyle]));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With the same shape as content and mask, the translucent ripple in the style colour
            // stays inside the rounded outline.
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.parseColor(statusColors[colorStyle].replace("#", "#33"))), gradientDrawable, gradientDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, rippleDrawable);
            setBackground(enabled ? rippleDrawable : gradientDrawableUnable);
        } else {
            GradientDrawable gradientDrawablePress = new GradientDrawable();
            gradientDrawablePress.setCornerRadius(dp2px(ssbRadius));
            gradientDrawablePress.setColor(Color.parseColor(statusColors[colorStyle].replace("#", "#33")));
            gradientDrawablePress.setShape(GradientDrawable.RECTANGLE);
            gradientDrawablePress.setStroke(dp2px(1), Color.parseColor(statusColors[colorStyle]));


            // The first matching entry wins, so disabled is listed before pressed, and the last
            // entry covers every unpressed state.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawableUnable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
            setBackground(enabled ? stateListDrawable : gradientDrawableUnable);
        }
    }

    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // For example, 1 dp at density 2.625 gives 2.625 + 0.5 = 3.125, truncated to 3.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept for initColor, which picks the background by it.
        this.enabled = enabled;
        // The background swap reuses the drawables from the last initColor call, so colour style
        // and radius changes made earlier are already in them.
        setTextColor(Color.parseColor(enabled ? statusColors[colorStyle] : "#cccccc"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(enabled ? rippleDrawable : gradientDrawableUnable);
        } else {
            setBackground(enabled ? stateListDrawable : gradientDrawableUnable);
        }
    }
}
