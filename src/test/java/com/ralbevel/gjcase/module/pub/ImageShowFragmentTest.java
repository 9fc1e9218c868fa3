/*
 * Checks the full-screen image viewer shown as a dialog fragment from a JSON array of image URLs
 * on the local server. show creates it with a start index, commits it and idles the looper so its
 * view exists. The label follows the pager's page as position/count. swipes reports whether the
 * pager accepts a touch. With more than one image the pager takes touches; with one image the
 * label is hidden and touches are refused. A tap on the photo or the close button removes the
 * fragment.
 */
package com.ralbevel.gjcase.module.pub;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.customview.ViewPagerFixed;
import com.ralbevel.gjcase.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageShowFragmentTest {

    private BaseScreensTest.Screen screen;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    /**
     * Idling runs the pending fragment transaction, so getView() is not null afterwards.
     */
    private ImageShowFragment show(int index, String json) {
        ImageShowFragment viewer = ImageShowFragment.newInstance(index, json);
        viewer.show(screen.getSupportFragmentManager(), "viewer");
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static boolean swipes(ViewPagerFixed pager) {
        // A bare ACTION_DOWN shows whether the pager takes touch at all: true means it can swipe.
        return pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void labelsThePageSwipesAndATapOnTheImageCloses() throws Exception {
        String base = AppHost.server().baseUrl();
        // A start index of 7 with three images lands on item 1, since 7 % 3 = 1, which is labelled
        // "2/3".
        ImageShowFragment viewer = show(7, "[\"" + base + "img/a.png\",\"" + base + "img/b.png\",\"" + base + "img/c.png\"]");
        View root = viewer.getView();
        TextView label = root.findViewById(R.id.tvPageNum);
        ViewPagerFixed pager = root.findViewById(R.id.viewPager);
        assertEquals("2/3", label.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Asking for page 5 lands on the last page, and the label follows to "3/3".
        pager.setCurrentItem(5);
        assertEquals("3/3", label.getText().toString());
        assertTrue(swipes(pager));

        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the pager create its pages, so child 0 has a PhotoView with a tap
        // listener.
        PhotoView photo = pager.getChildAt(0).findViewById(R.id.photoView);
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("viewer"));
    }

    @Test
    public void oneImageHidesTheLabelStopsSwipingAndTheCloseButtonCloses() throws Exception {
        // With one image the label is GONE and the pager refuses touches.
        ImageShowFragment viewer = show(0, "[\"" + AppHost.server().baseUrl() + "img/a.png\"]");
        View root = viewer.getView();
        assertEquals(View.GONE, root.findViewById(R.id.tvPageNum).getVisibility());
        assertFalse(swipes(root.findViewById(R.id.viewPager)));
        root.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isAdded());
    }
}
