/*
 * Configures the network layer and builds the injector tables through which activities receive
 * their presenters and adapters. onCreate first fills AppConfig, then builds Retrofit through
 * NetworkModule's factories and stores it back. Next it registers one injector factory per
 * activity class and hands the resulting dispatching injectors to GJApplicationMembersInjector.
 * Each factory assembles a chain of model, module, presenter and adapter factories around the
 * activity being injected.
 */
package com.ralbevel.gjcase.application;

import android.app.Activity;

import com.ralbevel.gjbaselib.application.ClientFactory;
import com.ralbevel.gjbaselib.application.InterceptorsFactory;
import com.ralbevel.gjbaselib.application.LibApplication;
import com.ralbevel.gjbaselib.application.NetworkModule;
import com.ralbevel.gjbaselib.application.RetrofitFactory;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_MembersInjector;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailModel_Factory;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailModule;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailModule_ProvideViewFactory;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailPresenter_Factory;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;
import com.ralbevel.gjcase.module.cases.list.CaseListActivityMembersInjector;
import com.ralbevel.gjcase.module.cases.list.CaseListModelFactory;
import com.ralbevel.gjcase.module.cases.list.CaseListModule;
import com.ralbevel.gjcase.module.cases.list.CaseListModuleFactory;
import com.ralbevel.gjcase.module.cases.list.CaseListPresenterFactory;
import com.ralbevel.gjcase.module.cases.list.ProductCaseAdapterFactory;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity_MembersInjector;
import com.ralbevel.gjcase.module.cases.search.CaseSearchModel_Factory;
import com.ralbevel.gjcase.module.cases.search.CaseSearchModule;
import com.ralbevel.gjcase.module.cases.search.CaseSearchModule_ProvideViewFactory;
import com.ralbevel.gjcase.module.cases.search.CaseSearchPresenter_Factory;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListActivity;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListActivity_MembersInjector;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListModel_Factory;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListModule;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListModule_ProvideViewFactory;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListPresenter_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * 应用入口：配置AppConfig（接口地址取自 api_base_url 设置），经NetworkModule的工厂创建Retrofit，
 * 并注入各页面的注入器。没有注解处理器，组件在这里手写，由树中已有的工厂和MembersInjector组成。
 */
public class GJApplication extends LibApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // One module instance backs all three factories below, so the interceptors, the client and
        // Retrofit all come from the same module.
        NetworkModule networkModule = new NetworkModule();
        AppConfig.getBuilder()
                .setApplication(this)
                .setBaseUrl(getString(R.string.api_base_url))
                .addInterceptor(new CacheControlInterceptor())
                .addErrorHandler(new Session100Filter())
                .addVersionChecker(new AllowAllFilter());
        // Retrofit reads the base URL set above, so it is built afterwards
        AppConfig.getBuilder().setRetrofit(RetrofitFactory.create(networkModule,
                ClientFactory.create(networkModule, InterceptorsFactory.create(networkModule))).getRetrofit());

        // Keys are activity classes. Each value is a Provider whose Factory, given the activity,
        // returns an AndroidInjector, and the method reference to injectMembers serves as that
        // injector's inject method.
        Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activities = new HashMap<>();
        // The cast fixes the lambda's parameter to the concrete activity class; without it the
        // wildcard would type activity as plain Activity and the method reference would not
        // compile. The lambdas written as () -> activity supply the activity being injected
        // wherever the module or adapter factory asks for a Provider.
        activities.put(CaseListActivity.class, () -> (AndroidInjector.Factory<CaseListActivity>) activity -> CaseListActivityMembersInjector.create(
                CaseListPresenterFactory.create(CaseListModelFactory.newInstance(), CaseListModuleFactory.create(new CaseListModule(), () -> activity)),
                ProductCaseAdapterFactory.create(() -> activity))::injectMembers);
        // The detail page gets only a presenter, built from its own model and module factories.
        activities.put(CaseDetailActivity.class, () -> (AndroidInjector.Factory<CaseDetailActivity>) activity -> CaseDetailActivity_MembersInjector.create(
                CaseDetailPresenter_Factory.create(CaseDetailModel_Factory.create(), CaseDetailModule_ProvideViewFactory.create(new CaseDetailModule(), () -> activity)))::injectMembers);
        // Search also gets only a presenter, with no adapter.
        activities.put(CaseSearchActivity.class, () -> (AndroidInjector.Factory<CaseSearchActivity>) activity -> CaseSearchActivity_MembersInjector.create(
                CaseSearchPresenter_Factory.create(CaseSearchModel_Factory.create(), CaseSearchModule_ProvideViewFactory.create(new CaseSearchModule(), () -> activity)))::injectMembers);
        // Same shape as the list page: a presenter from its own module plus an adapter from
        // ProductCaseAdapterFactory built around this activity.
        activities.put(CaseSearchResultListActivity.class, () -> (AndroidInjector.Factory<CaseSearchResultListActivity>) activity -> CaseSearchResultListActivity_MembersInjector.create(
                CaseSearchResultListPresenter_Factory.create(CaseSearchResultListModel_Factory.create(), CaseSearchResultListModule_ProvideViewFactory.create(new CaseSearchResultListModule(), () -> activity)),
                ProductCaseAdapterFactory.create(() -> activity))::injectMembers);
        // SplashActivity and BaseWebActivity have no injector, which LibActivity tolerates
        GJApplicationMembersInjector.create(injectors(activities), injectors(new HashMap<>()), injectors(new HashMap<>()),
                injectors(new HashMap<>()), injectors(new HashMap<>()), injectors(new HashMap<>())).injectMembers(this);
    }

    /**
     * Wraps a map in a Provider that builds a new DispatchingAndroidInjector from that map on
     * every get. The first table carries the four activity factories; the other five get empty
     * maps, so they have no factory registered for any class.
     */
    private static <T> Provider<DispatchingAndroidInjector<T>> injectors(Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> map) {
        return () -> DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(map);
    }
}
