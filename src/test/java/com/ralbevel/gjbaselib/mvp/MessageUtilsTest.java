/*
 * Shows that MessageUtils toasts both a plain string and a string resource through any BaseView,
 * here the bare Screen activity. The resource is resolved to its text before it is shown.
 */
package com.ralbevel.gjbaselib.mvp;

import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjcase.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {

    @Test
    public void toastsTextAndResources() {
        BaseView view = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        MessageUtils.showToast(view, "已收藏");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        MessageUtils.showToastRes(view, R.string.app_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }
}
