/*
 * An immutable event that carries the id of one case. The id is fixed in the constructor and is
 * only read after that.
 */
package com.ralbevel.gjcase.module.eventbus;

import android.support.annotation.Keep;

/**
 * 案例已下架
 */
@Keep
public class CaseHasSoldOutEvent {

    private long caseId;

    public CaseHasSoldOutEvent(long caseId) {
        this.caseId = caseId;
    }

    public long getCaseId() {
        return caseId;
    }
}
