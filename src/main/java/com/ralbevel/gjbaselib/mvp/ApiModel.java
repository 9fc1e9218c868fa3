/*
 * Base model that creates its API service from the interface named as its subclass's generic
 * argument, using AppConfig.getRetrofit().create, and exposes it as api at construction.
 */
package com.ralbevel.gjbaselib.mvp;

import com.ralbevel.gjbaselib.config.AppConfig;

import java.lang.reflect.ParameterizedType;

public abstract class ApiModel<API> implements Model {

    private API apiService;

    public API api = getApi();

    /**
     * 取子类声明的泛型参数API作为接口类型并创建实例
     */
    @SuppressWarnings("unchecked")
    public API getApi() {
        if (apiService == null) {
            // Needs the concrete class to extend ApiModel directly with a concrete type argument,
            // or this cast fails.
            Class<API> apiClazz = (Class<API>) ((ParameterizedType) (this.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[0];
            apiService = AppConfig.getRetrofit().create(apiClazz);
        }
        return apiService;
    }

    @Override
    public void onDestroy() {

    }
}
