/*
 * Checks ImageListAdapter against the local stub server. A three-row list binds each URL into an
 * image view, and the test waits until the last image has been requested. It then taps the middle
 * row and reads the ImageShowFragment that the tap adds to the activity. The fragment's arguments
 * must carry the tapped position and every URL as a JSON array, so the viewer can page through the
 * whole grid.
 */
package com.ralbevel.gjcase.utils;

import android.os.Looper;
import android.support.v7.widget.*;
import android.view.ViewGroup;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjcase.*;
import com.ralbevel.gjcase.module.pub.ImageShowFragment;
import com.ralbevel.stubserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageListAdapterTest {

    /** A caller's grid: each row is one rounded image with the id the adapter binds. */
    static class Photos extends ImageListAdapter<String, BaseView> {
        Photos(List<String> urls) {
            // Layout id 0 is never inflated, because onCreateViewHolder below builds each row in
            // code.
            super(0, urls);
        }

        @Override public String getImageUrl(String item) { return item; }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Set here because this override replaces the base onCreateViewHolder, which is where
            // mContext is normally assigned before binding.
            mContext = parent.getContext();
            RoundedImageView image = new RoundedImageView(mContext);
            image.setId(R.id.imageView);
            image.setLayoutParams(new ViewGroup.LayoutParams(120, 120));
            return createBaseViewHolder(image);
        }
    }

    @Test
    public void loadsEachImageAndATapOpensTheViewerOnAllUrlsAtThatPosition() throws Exception {
        ApiServer server = AppHost.server();
        List<String> urls = Arrays.asList(server.baseUrl() + "img/grid-a.png", server.baseUrl() + "img/grid-b.png",
                server.baseUrl() + "img/grid-c.png");
        BaseScreensTest.Screen screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new LinearLayoutManager(screen));
        grid.setAdapter(new Photos(urls));
        screen.setContentView(grid);
        // A request for the third image shows every row was bound and began loading before the
        // click.
        AppHost.waitUntil(() -> server.requestCount("img/grid-c.png") > 0);

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageShowFragment viewer = (ImageShowFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ImageShowFragment.class.getName());
        assertEquals(1, viewer.getArguments().getInt("index"));
        // For URLs a, b and c this expects ["a","b","c"]: each URL quoted, joined by commas, with
        // no spaces.
        assertEquals("[\"" + String.join("\",\"", urls) + "\"]", viewer.getArguments().getString("data"));
    }
}
