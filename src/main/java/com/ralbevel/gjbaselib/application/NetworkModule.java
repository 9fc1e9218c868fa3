/*
 * Dagger module that builds the network stack in a chain. The interceptor list comes from
 * AppConfig, the OkHttpClient is built from that list and AppConfig's timeouts, and Retrofit is
 * built on that client with AppConfig's base URL, a Gson converter and an RxJava2 call adapter.
 */
package com.ralbevel.gjbaselib.application;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Module
public class NetworkModule {

    /**
     * Reads AppConfig when first provided, so the base URL must be set through the AppConfig
     * builder before then.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        String baseUrl = AppConfig.getBaseUrl();
        builder.baseUrl(baseUrl);
        // This Gson pretty-prints, leaves characters such as < and & unescaped when writing, and
        // uses EmptyStringTypeAdapter for every String value.
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).setPrettyPrinting().disableHtmlEscaping().create()));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(client);
        return builder.build();
    }


    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors are added in list order, which is the order OkHttp runs them; an empty list
        // adds none.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // The timeouts are read only while the client is built, so a later change in AppConfig
        // does not reach a built client. With the defaults this gives connect 15 s, read 30 s and
        // write 60 s.
        builder.connectTimeout(AppConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(AppConfig.getReadTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(AppConfig.getWriteTimeout(), TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    @Provides
    @Singleton
    List<Interceptor> provideInterceptors() {
        return AppConfig.getInterceptors();
    }

    // Reads JSON null strings as empty strings
    private class StringAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for any non-String type tells Gson to fall back to its other adapters
            // for that type.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new EmptyStringTypeAdapter();

        }

    }

    private static class EmptyStringTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Null is still written as JSON null, so the empty-string mapping applies only when
            // reading.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // The null token must be consumed with nextNull before returning, or the reader would
            // stay on it. Example: {"name":null} reads name as "", {"name":"a"} as "a", and a
            // number such as 5 comes back as "5" through nextString.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            return in.nextString();
        }
    }
}
