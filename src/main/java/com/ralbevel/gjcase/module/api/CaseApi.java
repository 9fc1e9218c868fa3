package com.ralbevel.gjcase.module.api;

import a.a.l_2;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.list.CaseFilterData;
import com.ralbevel.gjcase.module.cases.list.CaseListOuterData;

import f.c.c_2;
import f.c.e_2;
import f.c.f_2;
import f.c.o;
import f.c.s;
import f.c.t;

import java.util.List;

/**
 * Every method returns l_2 wrapping BaseRes, and every path is relative.
 */
public interface CaseApi {

    @f_2(a = "v2/effect/top_search")
    l_2<BaseRes<List<String>>> getTopSearch();

    /**
     * id fills the {id} segment of the path.
     */
    @f_2(a = "v2/effect/detail2/{id}")
    l_2<BaseRes<ProductCaseData>> getProductCaseDetail(@s(a = "id") long id);

    /**
     * The boxed filters let callers pass null; pageNo and pageSize are primitives and must always
     * be given.
     */
    @o(a = "v2/effect/case_list")
    l_2<BaseRes<CaseListOuterData>> getCaseList(@t(a = "price") Long price,
                                                @t(a = "area") Long area,
                                                @t(a = "style") Long style,
                                                @t(a = "tagName") String label,
                                                @t(a = "pageNo") int pageNo,
                                                @t(a = "pageSize") int pageSize);

    /**
     * Shares the case_list path with getCaseList, but sends keyWords instead of price, area, style
     * and tagName.
     */
    @o(a = "v2/effect/case_list")
    l_2<BaseRes<CaseListOuterData>> getCaseListByKeyword(@t(a = "keyWords") String keyWords,
                                                         @t(a = "pageNo") int pageNo,
                                                         @t(a = "pageSize") int pageSize);

    /**
     * Only mobile carries c_2; channelId and entrance carry t like the other queries. The response
     * type is raw BaseRes.
     */
    @e_2
    @o(a = "v2/crm/customer/reserve/effect")
    l_2<BaseRes> reserveEffect(@c_2(a = "mobile") String mobile,
                               @t(a = "channelId") int channelId,
                               @t(a = "entrance") String entrance);

    /**
     * goodsId is boxed, so it may be null.
     */
    @o(a = "v2/effect/case_search_tips")
    l_2<BaseRes<List<String>>> getCaseSearchTips(@t(a = "keyWords") String keyWord,
                                                 @t(a = "goodsId") Long goodsId);

    @f_2(a = "v2/effect/condition/list")
    l_2<BaseRes<CaseFilterData>> getFilterConditions();

}
