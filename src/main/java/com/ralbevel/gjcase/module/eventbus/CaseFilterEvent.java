/*
 * Holds three nullable Long ids, set together by the constructor or one at a time by the setters;
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.ralbevel.gjcase.module.eventbus;

import android.support.annotation.Keep;

@Keep
public class CaseFilterEvent {

    private Long priceId;

    private Long styleId;

    private Long areaId;


    /**
     * Any of the three ids may be null.
     */
    public CaseFilterEvent(Long priceId, Long styleId, Long areaId) {
        this.priceId = priceId;
        this.styleId = styleId;
        this.areaId = areaId;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public Long getStyleId() {
        return styleId;
    }

    public void setStyleId(Long styleId) {
        this.styleId = styleId;
    }
}
