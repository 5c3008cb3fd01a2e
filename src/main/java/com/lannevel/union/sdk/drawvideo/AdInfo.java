/*
 * A plain mutable record of one draw ad. AdEventReporter reads its slot, source, id, cpm and
 * wfSort into events.
 */
package com.lannevel.union.sdk.drawvideo;

/**
 * Draw视频流广告信息
 */
public class AdInfo {
    public String id;
    public String title;
    public String source;
    public String slotId;
    public String appName;
    public String iconUrl;
    public String pkgName;
    public String cpm;
    public String wfSort;
    public int proType;
    public double durationMs;
    public long validMillis;
}
