/*
 * Checks how the app builds its OkHttp clients and parses JSON. The first test reads the shared
 * Retrofit client for its interceptor chain and its AppConfig timeouts. It then changes those
 * timeouts for a while, builds a client through ClientFactory with two recording interceptors, and
 * sends one real request to the local API server. That request shows the interceptors run in list
 * order. The second test feeds a JSON body through the Retrofit converter to see how nulls come
 * out.
 */
package com.ralbevel.gjbaselib.application;

import com.google.gson.reflect.TypeToken;
import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.application.CacheControlInterceptor;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.lang.annotation.Annotation;
import java.util.*;
import okhttp3.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    @Test
    public void clientsRunTheConfiguredInterceptorsInOrderWithAppConfigsTimeouts() throws Exception {
        OkHttpClient app = (OkHttpClient) AppConfig.getRetrofit().callFactory();
        List<Interceptor> configured = app.interceptors();
        // CacheControlInterceptor must be the last of the configured interceptors.
        assertTrue(configured.get(configured.size() - 1) instanceof CacheControlInterceptor);
        // The AppConfig values 15, 30 and 60 are seconds, so the client reports them in
        // milliseconds.
        assertEquals(Arrays.asList(15_000, 30_000, 60_000),
                Arrays.asList(app.connectTimeoutMillis(), app.readTimeoutMillis(), app.writeTimeoutMillis()));

        List<String> seen = new ArrayList<>();
        Interceptor first = chain -> {
            seen.add("first");
            return chain.proceed(chain.request());
        };
        Interceptor second = chain -> {
            seen.add("second");
            return chain.proceed(chain.request());
        };
        // The builder is shared app state, so the finally block puts back 15, 30 and 60. Otherwise
        // later tests would see 4, 5 and 6 seconds.
        AppConfig.getBuilder().setConnectTimeout(4).setReadTimeout(5).setWriteTimeout(6);
        try {
            OkHttpClient client = ClientFactory.create(new NetworkModule(), () -> Arrays.asList(first, second)).getClient();
            assertEquals(Arrays.asList(4_000, 5_000, 6_000),
                    Arrays.asList(client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()));
            // execute runs the whole chain synchronously, and close releases the response.
            client.newCall(new Request.Builder().url(AppHost.server().baseUrl() + "v2/effect/top_search").build()).execute().close();
            assertEquals(Arrays.asList("first", "second"), seen);
        } finally {
            AppConfig.getBuilder().setConnectTimeout(15).setReadTimeout(30).setWriteTimeout(60);
        }
    }

    @Test
    public void gsonReadsJsonNullStringsAsEmpty() throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"returnCode\":\"0\",\"msg\":null,\"data\":{\"id\":3,\"prjName\":null,\"rooms\":null}}");
        BaseRes<ProductCaseData> res = AppConfig.getRetrofit().<BaseRes<ProductCaseData>>responseBodyConverter(
                new TypeToken<BaseRes<ProductCaseData>>() { }.getType(), new Annotation[0]).convert(body);
        // A JSON null turns into "" for the String fields msg and prjName. rooms stays null, so
        // the rule does not reach every field.
        assertEquals("", res.getMsg());
        assertEquals("", res.getData().getPrjName());
        assertEquals(3, res.getData().getId());
        assertNull(res.getData().getRooms());
    }
}
