/*
 * Loads case 1 into CaseDetailActivity from the local server, then mounts a new RecyclerView with
 * a RoomAdapter over the case's rooms inside the activity's container. It checks the three room
 * names in order. The wait also requires the server to have served one room picture, which
 * confirms the adapter's image loading as well as its text.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.content.Intent;
import android.support.v7.widget.*;
import android.widget.TextView;
import com.ralbevel.gjcase.*;
import com.ralbevel.stubserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomAdapterTest {

    @Test
    public void showsTheLoadedCasesRoomsWithTheirPictures() throws Exception {
        ApiServer server = AppHost.server();
        CaseDetailActivity_Builder.builder(RuntimeEnvironment.getApplication()).setCaseId(1).start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
        AppHost.waitUntil(() -> detail.productCase != null);

        RecyclerView rooms = new RecyclerView(detail);
        rooms.setLayoutManager(new LinearLayoutManager(detail));
        rooms.setAdapter(new RoomAdapter(detail, detail.productCase.getRooms()));
        // A fixed height of 600 px gives the list room to lay out all three rows. Index 1 places
        // it after the container's first child.
        detail.flParentContainer.addView(rooms, 1, new RecyclerView.LayoutParams(-1, 600));
        AppHost.waitUntil(() -> rooms.getChildCount() == 3 && server.requestCount("img/room1-3.png") > 0);
        String[] names = {"书房", "客厅", "儿童房"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) rooms.getChildAt(i).findViewById(R.id.tvHouseTypeName)).getText().toString());
        }
    }
}
