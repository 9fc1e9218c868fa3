/*
 * Checks the status buttons' looks by reading their text colour, and by drawing background shapes
 * into a bitmap and sampling pixels, which needs native graphics mode. assertLook encodes the
 * stroke button's rule. When enabled, the style colour is used for the text and outline over a
 * white fill, inside a ripple. When disabled, #cccccc is used and the shape is plain. Radii are
 * compared in pixels, so screen density changes the expected numbers.
 */
package com.ralbevel.customview.statusbutton;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Build;
import android.text.TextUtils;
import com.ralbevel.customview.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusButtonsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The shape behind the background: a ripple's content when enabled, the plain shape otherwise. */
    private static GradientDrawable shape(Drawable background, boolean ripple) {
        assertEquals(ripple, background instanceof RippleDrawable);
        // Layer 0 of the ripple must be the GradientDrawable; anything else fails the cast.
        return (GradientDrawable) (ripple ? ((RippleDrawable) background).getDrawable(0) : background);
    }

    /** The shape drawn 40x20: its top edge pixel (the outline) and its middle one (the fill). */
    private static int[] paint(Drawable shape) {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shape.setBounds(0, 0, 40, 20);
        shape.draw(new Canvas(bitmap));
        // Pixel (20, 0) lies on the top stroke halfway along, clear of the rounded corners. Pixel
        // (20, 10) is the centre of the fill.
        return new int[]{bitmap.getPixel(20, 0), bitmap.getPixel(20, 10)};
    }

    private static void assertLook(StatusStrokeButton button, String color, boolean enabled, float radius) {
        int expected = Color.parseColor(enabled ? color : "#cccccc");
        assertEquals(expected, button.getCurrentTextColor());
        GradientDrawable shape = shape(button.getBackground(), enabled);
        // Each paint call draws into a fresh bitmap, so the two samples are independent.
        assertEquals(expected, paint(shape)[0]);
        assertEquals(Color.WHITE, paint(shape)[1]);
        assertEquals(radius, shape.getCornerRadius(), 0.01f);
    }

    /** At density 2 every radius, in dp from XML, code or the default, is drawn twice as many pixels. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void strokeButtonTakesItsStyleRadiusAndEnabledStateFromXmlAndCode() {
        StatusStrokeButton orange = new StatusStrokeButton(context);
        // With no attributes the button uses the orange style and a 2 dp default radius, which is
        // 4 px at xhdpi.
        assertLook(orange, "#f76b1c", true, 4);

        // Style "1" selects blue, 8dp becomes 16 px at density 2, and the XML turns the button off
        // from the start.
        StatusStrokeButton blue = new StatusStrokeButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ssbColorStyle, "1").addAttribute(R.attr.ssbRadius, "8dp")
                .addAttribute(android.R.attr.enabled, "false").build());
        assertFalse(blue.isEnabled());
        assertLook(blue, "#34b8c2", false, 16);
        blue.setEnabled(true);
        assertLook(blue, "#34b8c2", true, 16);

        orange.setColorStyle(StatusStrokeButton.COLOR_STYLE_BLACK);
        // Code also takes dp: 5 becomes 10 px.
        orange.setSsbRadius(5);
        assertLook(orange, "#444444", true, 10);
        orange.setEnabled(false);
        assertLook(orange, "#444444", false, 10);
    }

    /** Before Lollipop the background is one state list: a new style shows, not the states of the old one. */
    @Test
    public void beforeLollipopANewStyleReplacesTheOldStates() {
        // SDK_INT is forced to KitKat so the pre-Lollipop branch builds a state list. The finally
        // block restores the real level for later tests in the same JVM.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            StatusStrokeButton button = new StatusStrokeButton(context);
            button.setColorStyle(StatusStrokeButton.COLOR_STYLE_BLUE);
            Drawable states = button.getBackground();
            // Selecting the enabled state picks the current layer. Its outline must be the new
            // blue, not the original orange.
            states.setState(new int[]{android.R.attr.state_enabled});
            assertEquals(Color.parseColor("#34b8c2"), paint(states.getCurrent())[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
    }

    @Test
    public void circleButtonIsAPillThatGreysWhenDisabled() {
        StatusCircleButton button = new StatusCircleButton(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false").build());
        assertEquals(Color.parseColor("#cccccc"), button.getCurrentTextColor());
        // Half the 28dp minimum height plus one, at density 1.
        assertEquals(15, shape(button.getBackground(), false).getCornerRadius(), 0.01f);
        button.setEnabled(true);
        assertEquals(Color.parseColor("#444444"), button.getCurrentTextColor());
        // Once enabled, the background is a ripple-wrapped shape with a white fill.
        assertEquals(Color.WHITE, paint(shape(button.getBackground(), true))[1]);
    }

    @Test
    public void tagButtonIsOneFixedHeightLineInItsColours() {
        StatusTagButton tag = new StatusTagButton(context);
        // At density 1 the tag has a 32 px minimum height, shows one ellipsized line in dark grey
        // on a light fill, and has 6 px corners inside a ripple.
        assertEquals(32, tag.getMinHeight());
        assertEquals(1, tag.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, tag.getEllipsize());
        assertEquals(Color.parseColor("#333333"), tag.getCurrentTextColor());
        GradientDrawable shape = shape(tag.getBackground(), true);
        assertEquals(Color.parseColor("#f8f8f8"), paint(shape)[1]);
        assertEquals(6, shape.getCornerRadius(), 0.01f);
    }
}
