/*
 * Holds process-wide network and app settings in static fields, written through the one shared
 * AppConfigBuilder and read through static getters, mostly by NetworkModule when it builds the
 * client and Retrofit. There is no instance state: every builder setter writes its static field
 * straight away. Values set after NetworkModule has read them therefore do not reach a client or
 * Retrofit that is already built. The three lists are created once in the static initializer and
 * only appended to, so their getters return the live lists and never null.
 */
package com.ralbevel.gjbaselib.config;

import android.app.Application;

import com.ralbevel.gjbaselib.net.handler.ErrorHandler;
import com.ralbevel.gjbaselib.net.handler.VersionChecker;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Fields without an initializer (application, baseUrl, debuggable, retrofit) stay null or
     * false until their setter runs.
     */
    private static Application application;
    private static String baseUrl;
    /**
     * Defaults apply until a setter runs: success code "0", and timeouts of 15, 30 and 60 that
     * NetworkModule treats as seconds.
     */
    private static String successCode = "0";
    private static boolean debuggable;
    private static Retrofit retrofit;
    private static List<ErrorHandler> errorHandlers;
    private static AppConfig.AppConfigBuilder builder;
    private static List<Interceptor> interceptors;
    private static long connectTimeout = 15;
    private static long readTimeout = 30;
    private static long writeTimeout = 60;
    private static List<VersionChecker> versionCheckers;

    /**
     * Synchronized so that two threads calling at once cannot create two builders. The builder
     * keeps no state of its own, so every call returns the same object, which writes to the same
     * fields.
     */
    public synchronized static AppConfig.AppConfigBuilder getBuilder() {
        if (builder == null) {
            builder = new AppConfig.AppConfigBuilder();
        }

        return builder;
    }

    public static Application getApplication() {
        return AppConfig.application;
    }

    /**
     * Null until setBaseUrl runs; NetworkModule.provideRetrofit passes this value straight to
     * Retrofit.Builder.baseUrl.
     */
    public static String getBaseUrl() {
        return AppConfig.baseUrl;
    }

    public static String getSuccessCode() {
        return AppConfig.successCode;
    }

    public static boolean isDebuggable() {
        return AppConfig.debuggable;
    }

    public static Retrofit getRetrofit() {
        return AppConfig.retrofit;
    }

    public static List<ErrorHandler> getErrorHandlers() {
        return AppConfig.errorHandlers;
    }

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static long getConnectTimeout() {
        return connectTimeout;
    }

    public static long getReadTimeout() {
        return readTimeout;
    }

    public static long getWriteTimeout() {
        return writeTimeout;
    }

    public static List<VersionChecker> getVersionCheckers() {
        return versionCheckers;
    }

    static {
        AppConfig.errorHandlers = new ArrayList();
        AppConfig.interceptors = new ArrayList();
        AppConfig.versionCheckers = new ArrayList();
    }

    public static class AppConfigBuilder {

        public AppConfig.AppConfigBuilder setApplication(Application application) {
            AppConfig.application = application;
            return this;
        }

        public AppConfigBuilder setBaseUrl(String baseUrl) {
            AppConfig.baseUrl = baseUrl;
            return this;
        }

        public AppConfigBuilder setSuccessCode(String successCode) {
            AppConfig.successCode = successCode;
            return this;
        }

        public AppConfig.AppConfigBuilder setRetrofit(Retrofit retrofit) {
            AppConfig.retrofit = retrofit;
            return this;
        }

        public AppConfig.AppConfigBuilder setDebuggable(boolean debug) {
            AppConfig.debuggable = debug;
            return this;
        }

        public AppConfig.AppConfigBuilder addErrorHandler(ErrorHandler errorHandler) {
            AppConfig.errorHandlers.add(errorHandler);
            return this;
        }

        /**
         * Duplicates are kept and no method removes an entry. The order of calls is the order
         * NetworkModule adds the interceptors to OkHttp.
         */
        public AppConfigBuilder addInterceptor(Interceptor interceptor) {
            AppConfig.interceptors.add(interceptor);
            return this;
        }

        /**
         * With add false the call only returns the builder. For example,
         * addInterceptorIf(isDebuggable(), x) adds x only when debuggable was set to true earlier.
         */
        public AppConfigBuilder addInterceptorIf(boolean add, Interceptor interceptor) {
            if (add) {
                AppConfig.interceptors.add(interceptor);
            }
            return this;
        }

        /**
         * No unit is fixed here, but NetworkModule reads all three timeouts as seconds, so
         * setConnectTimeout(10) means 10 seconds.
         */
        public AppConfigBuilder setConnectTimeout(long connectTimeout) {
            AppConfig.connectTimeout = connectTimeout;
            return this;
        }

        public AppConfigBuilder setReadTimeout(long readTimeout) {
            AppConfig.readTimeout = readTimeout;
            return this;
        }

        public AppConfigBuilder setWriteTimeout(long writeTimeout) {
            AppConfig.writeTimeout = writeTimeout;
            return this;
        }

        public AppConfigBuilder addVersionChecker(VersionChecker versionChecker) {
            AppConfig.versionCheckers.add(versionChecker);
            return this;
        }

        // Settings take effect as they are set; nothing to do here
        public void release() {
        }
    }
}
