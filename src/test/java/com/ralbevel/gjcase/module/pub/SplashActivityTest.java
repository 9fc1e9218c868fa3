/*
 * Follows start-up: the splash screen must start CaseListActivity and finish, and the list opened
 * from that intent shows page 1 from the local server, with case 1 first.
 */
package com.ralbevel.gjcase.module.pub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The start: the splash hands over to the case list, which shows page 1 from the API stand-in.
     */
    @Test
    public void splashOpensCaseListShowingFirstPage() throws Exception {
        AppHost.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // read it below.
        AppHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CaseListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The list is built from the splash's own intent, so it starts as the app would start it.
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until loading has ended and rows are laid out before reading the first row.
        AppHost.waitUntil(() -> !list.isShowing() && rows.getChildCount() > 0);
        assertEquals(1L, list.adapter.getData().get(0).getId());
        assertEquals("锦绣华庭", ((TextView) rows.getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());
    }
}
