/*
 * Declares Retrofit endpoints for decoration cases. They return top search words, a case's detail
 * by id, filtered or keyword case lists, search tips and the filter conditions, and one endpoint
 * reserves a consultation by phone number.
 */
package com.ralbevel.gjcase.module.api;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.list.CaseFilterData;
import com.ralbevel.gjcase.module.cases.list.CaseListOuterData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * Every method returns Observable wrapping BaseRes, and every path is relative.
 */
public interface CaseApi {

    @GET("v2/effect/top_search")
    Observable<BaseRes<List<String>>> getTopSearch();

    /**
     * The id is put into the path, so the request for id 42 goes to v2/effect/detail2/42.
     */
    @GET("v2/effect/detail2/{id}")
    Observable<BaseRes<ProductCaseData>> getProductCaseDetail(@Path("id") long id);

    /**
     * Price, area and style are boxed Longs, and Retrofit leaves out a query parameter whose value
     * is null. Passing null therefore drops that filter, while pageNo and pageSize are always
     * sent.
     */
    @POST("v2/effect/case_list")
    Observable<BaseRes<CaseListOuterData>> getCaseList(@Query("price") Long price,
                                                @Query("area") Long area,
                                                @Query("style") Long style,
                                                @Query("tagName") String tagName,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    /**
     * Posts to the same path as getCaseList but sends only keyWords and paging, so the server
     * tells the two requests apart by their query parameters.
     */
    @POST("v2/effect/case_list")
    Observable<BaseRes<CaseListOuterData>> getCaseListByKeyword(@Query("keyWords") String keyWords,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);

    /**
     * Only mobile carries Field; channelId and entrance carry Query like the other queries. The response
     * type is raw BaseRes.
     */
    @FormUrlEncoded
    @POST("v2/crm/customer/reserve/effect")
    Observable<BaseRes> reserveEffect(@Field("mobile") String mobile,
                               @Query("channelId") int channelId,
                               @Query("entrance") String entrance);

    /**
     * Returns a Flowable instead of an Observable, so callers subscribe with the Flowable
     * operators; a null goodsId is left out of the query.
     */
    @POST("v2/effect/case_search_tips")
    Flowable<BaseRes<List<String>>> getCaseSearchTips(@Query("keyWords") String keyWord,
                                                 @Query("goodsId") Long goodsId);

    @GET("v2/effect/condition/list")
    Observable<BaseRes<CaseFilterData>> getFilterConditions();

}
