/*
 * Immutable event that names, by id, the case whose comment count goes up.
 */
package com.ralbevel.gjcase.module.eventbus;

import android.support.annotation.Keep;

/**
 * 案例评论数加一
 */
@Keep
public class CaseCommentAddOneEvent {

    private long caseId;

    public CaseCommentAddOneEvent(long caseId) {
        this.caseId = caseId;
    }

    public long getCaseId() {
        return caseId;
    }
}
