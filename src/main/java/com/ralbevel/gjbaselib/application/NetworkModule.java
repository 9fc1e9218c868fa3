package com.ralbevel.gjbaselib.application;

import com.b.a.a.a.g_2;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import d.w;
import d.z;

import dagger.h;
import dagger.i;

import f.n;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@h
public class NetworkModule {

    /**
     * Reads AppConfig when first provided, so the process name must be set through the AppConfig
     * builder before then.
     */
    @i
    @Singleton
    n provideRetrofit(z client) {
        n.a_2 builder = new n.a_2();
        String baseUrl = AppConfig.getProcessName();
        builder.a(baseUrl);
        // Strings pass through EmptyStringTypeAdapter, so a JSON null in a String field arrives as
        // "". With HTML escaping off, characters such as < and & are written unescaped.
        builder.a(f.b.a.a_2.a(new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).setPrettyPrinting().disableHtmlEscaping().create()));
        builder.a(g_2.a());
        builder.a(client);
        return builder.a();
    }


    @i
    @Singleton
    z provideOkHttpClient(List<w> interceptors) {
        z.a_2 builder = new z.a_2();
        // Interceptors are added in list order, so all addInterceptor calls must come before the
        // client is first provided.
        for (w interceptor : interceptors) {
            builder.a(interceptor);
        }
        // Values are in seconds: 15, 30 and 60 unless the AppConfig setters changed them.
        builder.a(AppConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.b(AppConfig.getReadTimeout(), TimeUnit.SECONDS);
        builder.c(AppConfig.getWriteTimeout(), TimeUnit.SECONDS);
        builder.c(true);
        return builder.c();
    }

    @i
    @Singleton
    List<w> provideInterceptors() {
        // This is AppConfig's own list instance. It is never null, since AppConfig creates it in
        // its static initializer.
        return AppConfig.getInterceptors();
    }

    // Reads JSON null strings as empty strings
    private class StringAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Only exact String matches. Returning null lets Gson fall through to its other
            // factories for every other type.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new EmptyStringTypeAdapter();

        }

    }

    private static class EmptyStringTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writing keeps null as JSON null; only reading maps null to "".
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                // The null token must be consumed, or the reader stays positioned on it.
                in.nextNull();
                return "";
            }
            return in.nextString();
        }
    }
}
