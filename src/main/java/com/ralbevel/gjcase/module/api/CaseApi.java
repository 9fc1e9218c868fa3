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

    @GET(value = "v2/effect/top_search")
    Observable<BaseRes<List<String>>> getTopSearch();

    /**
     * id fills the {id} segment of the path.
     */
    @GET(value = "v2/effect/detail2/{id}")
    Observable<BaseRes<ProductCaseData>> getProductCaseDetail(@Path(value = "id") long id);

    /**
     * The boxed filters let callers pass null; pageNo and pageSize are primitives and must always
     * be given.
     */
    @POST(value = "v2/effect/case_list")
    Observable<BaseRes<CaseListOuterData>> getCaseList(@Query(value = "price") Long price,
                                                @Query(value = "area") Long area,
                                                @Query(value = "style") Long style,
                                                @Query(value = "tagName") String tagName,
                                                @Query(value = "pageNo") int pageNo,
                                                @Query(value = "pageSize") int pageSize);

    /**
     * Shares the case_list path with getCaseList, but sends keyWords instead of price, area, style
     * and tagName.
     */
    @POST(value = "v2/effect/case_list")
    Observable<BaseRes<CaseListOuterData>> getCaseListByKeyword(@Query(value = "keyWords") String keyWords,
                                                         @Query(value = "pageNo") int pageNo,
                                                         @Query(value = "pageSize") int pageSize);

    /**
     * Only mobile carries Field; channelId and entrance carry Query like the other queries. The response
     * type is raw BaseRes.
     */
    @FormUrlEncoded
    @POST(value = "v2/crm/customer/reserve/effect")
    Observable<BaseRes> reserveEffect(@Field(value = "mobile") String mobile,
                               @Query(value = "channelId") int channelId,
                               @Query(value = "entrance") String entrance);

    /**
     * goodsId is boxed, so it may be null.
     */
    @POST(value = "v2/effect/case_search_tips")
    Flowable<BaseRes<List<String>>> getCaseSearchTips(@Query(value = "keyWords") String keyWord,
                                                 @Query(value = "goodsId") Long goodsId);

    @GET(value = "v2/effect/condition/list")
    Observable<BaseRes<CaseFilterData>> getFilterConditions();

}
