package com.ralbevel.gjbaselib.application;

import com.google.gson.reflect.TypeToken;
import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.application.CacheControlInterceptor;
import com.ralbevel.gjcase.module.api.CaseApi;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void theAppsRetrofitAnswersOverTheConfiguredClient() throws Exception {
        Retrofit retrofit = AppConfig.getRetrofit();
        BaseRes<List<String>> top = retrofit.create(CaseApi.class).getTopSearch().blockingFirst();
        assertEquals("0", top.getReturnCode());
        assertEquals(12, top.getData().size());

        OkHttpClient client = (OkHttpClient) retrofit.callFactory();
        List<Interceptor> interceptors = client.interceptors();
        assertTrue(interceptors.get(interceptors.size() - 1) instanceof CacheControlInterceptor);
        assertEquals(15_000, client.connectTimeoutMillis());
        assertEquals(30_000, client.readTimeoutMillis());
        assertEquals(60_000, client.writeTimeoutMillis());
    }

    @Test
    public void gsonReadsJsonNullStringsAsEmpty() throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"returnCode\":\"0\",\"msg\":null,\"data\":{\"id\":3,\"prjName\":null,\"houseName\":\"两室\",\"rooms\":null}}");
        BaseRes<ProductCaseData> res = AppConfig.getRetrofit().<BaseRes<ProductCaseData>>responseBodyConverter(
                new TypeToken<BaseRes<ProductCaseData>>() { }.getType(), new Annotation[0]).convert(body);
        assertEquals("", res.getMsg());
        assertEquals("", res.getData().getPrjName());
        assertEquals("两室", res.getData().getHouseName());
        assertEquals(3, res.getData().getId());
        assertNull(res.getData().getRooms());
        assertNull(res.getVersion());
    }

    @Test
    public void interceptorsRunInListOrderAndTimeoutsFollowAppConfig() throws Exception {
        List<String> seen = new ArrayList<>();
        Interceptor first = chain -> {
            seen.add("first");
            return chain.proceed(chain.request());
        };
        Interceptor second = chain -> {
            seen.add("second");
            return chain.proceed(chain.request());
        };
        AppConfig.getBuilder().setConnectTimeout(4).setReadTimeout(5).setWriteTimeout(6);
        try {
            OkHttpClient client = ClientFactory.create(new NetworkModule(), () -> Arrays.asList(first, second)).getClient();
            assertEquals(4_000, client.connectTimeoutMillis());
            assertEquals(5_000, client.readTimeoutMillis());
            assertEquals(6_000, client.writeTimeoutMillis());
            client.newCall(new Request.Builder().url(AppHost.server().baseUrl() + "v2/effect/top_search").build()).execute().close();
            assertEquals(Arrays.asList("first", "second"), seen);
        } finally {
            AppConfig.getBuilder().setConnectTimeout(15).setReadTimeout(30).setWriteTimeout(60);
        }
    }
}
