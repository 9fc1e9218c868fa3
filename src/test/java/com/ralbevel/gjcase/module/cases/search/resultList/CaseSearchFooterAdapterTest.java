/*
 * Checks that CaseSearchFooterAdapter binds one row per case: address, house type, area with the
 * square-metre sign, and a fan mark. Where a case lacks that data, the area and the mark are
 * hidden. The cases come from CaseApi through the app's Retrofit against the local server, keeping
 * only ids 4 and 26 from pages 1 and 3. The test also waits until the server has served case 26's
 * picture.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.support.v7.widget.*;
import android.view.View;
import android.widget.TextView;
import com.ralbevel.base.ui.BaseScreensTest;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjcase.*;
import com.ralbevel.gjcase.module.api.CaseApi;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.stubserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CaseSearchFooterAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsNamesAreaAndFanFlagAndLoadsThePicture() throws Exception {
        ApiServer server = AppHost.server();
        CaseApi api = AppConfig.getRetrofit().create(CaseApi.class);
        List<ProductCaseData> cases = new ArrayList<>();
        // The page number goes 1 then 3 with a step of 2, so page 2 is never requested.
        for (int page = 1; page <= 3; page += 2) {
            // blockingFirst makes each page call synchronous on the test thread.
            for (ProductCaseData c : api.getCaseList(null, null, null, null, page, 10).blockingFirst().getData().getResultList()) {
                if (c.getId() == 4 || c.getId() == 26) {
                    cases.add(c);
                }
            }
        }
        BaseScreensTest.Screen screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new LinearLayoutManager(screen));
        grid.setAdapter(new CaseSearchFooterAdapter(cases));
        screen.setContentView(grid);
        // Waits for both rows and for at least one request of the picture path, which shows that
        // binding loads the image URL.
        AppHost.waitUntil(() -> grid.getChildCount() == 2 && server.requestCount("img/case26.png") > 0);

        View fan = grid.getChildAt(0);
        assertEquals("枫林湾", text(fan, R.id.tvAddress));
        assertEquals("四室两厅", text(fan, R.id.tvHouseType));
        // The area is the number followed by U+33A1, the square-metre sign.
        assertEquals("125\u33A1", text(fan, R.id.tvArea));
        assertEquals(View.VISIBLE, fan.findViewById(R.id.ivFan).getVisibility());
        // The row added second has no area and no fan mark, so both views are GONE rather than
        // left empty.
        View noArea = grid.getChildAt(1);
        assertEquals(View.GONE, noArea.findViewById(R.id.tvArea).getVisibility());
        assertEquals(View.GONE, noArea.findViewById(R.id.ivFan).getVisibility());
    }
}
