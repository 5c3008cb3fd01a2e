/*
 * A mutable bag of request parameters for one ad slot, passed by reference through loaders and
 * callbacks. The platform loaders read its app id and unit id. AdPreloader copies its slot id,
 * cpm, wf_sort and valid_time into the draw ad info it builds. Because one instance may be reused
 * across requests, as the example does, a change made for one request is seen by later ones.
 */
package com.lannevel.union.sdk;

/**
 * 广告位请求参数
 */
public class UnionAdSlot {

    private String slotId;
    private int scene;
    private String unitId;
    private String appId;
    private int adCount;
    private String wf_sort;
    private String wf_switch;
    /**
     * AdPreloader turns this into milliseconds with a long multiply: 1800 gives 1,800,000. The
     * default of 0 gives a validMillis of 0.
     */
    private int valid_time;
    /**
     * Kept as a string and copied unparsed into AdInfo.cpm, and from there into every reported
     * event.
     */
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    /**
     * Seconds that a loaded ad stays valid.
     */
    public int getValid_time() {
        return valid_time;
    }

    public void setValid_time(int valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
