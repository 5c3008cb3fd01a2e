/*
 * Turns ad lifecycle moments into flat event maps and passes each one to the ADX report tracker.
 * Every public method builds its map through event(), which sets the event name and, when an ad
 * info is given, copies its slot, source, id, cpm and waterfall sort. onPlayDuration and onError
 * then add their own keys before the map is tracked.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.drawvideo.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报：每个事件带上广告位、来源、广告id、cpm和瀑布流排序，交给ADX的上报模块
 */
public final class AdEventReporter {

    public static void onAdShow(AdInfo adInfo) {
        report(event("show", adInfo));
    }

    public static void onAdExpose(AdInfo adInfo) {
        report(event("expose", adInfo));
    }

    public static void onAdClick(AdInfo adInfo) {
        report(event("click", adInfo));
    }

    public static void onPlayDuration(AdInfo adInfo, long durationMillis) {
        // Example: onPlayDuration(info, 4200) tracks event=play_duration plus the five ad keys and
        // duration=4200, boxed as a Long.
        Map<String, Object> event = event("play_duration", adInfo);
        event.put("duration", durationMillis);
        report(event);
    }

    public static void onVideoComplete(AdInfo adInfo) {
        report(event("video_complete", adInfo));
    }

    public static void onDownloadStart(AdInfo adInfo) {
        report(event("download_start", adInfo));
    }

    public static void onDownloadFinish(AdInfo adInfo) {
        report(event("download_finish", adInfo));
    }

    public static void onInstalled(AdInfo adInfo) {
        report(event("install", adInfo));
    }

    public static void onError(String slotId, String source, int code, String msg) {
        // Error events pass no ad info, so they carry only event, slot_id, source, code and msg,
        // with no ad_id, cpm or wf_sort.
        Map<String, Object> event = event("error", null);
        event.put("slot_id", slotId);
        event.put("source", source);
        event.put("code", code);
        event.put("msg", msg);
        report(event);
    }

    private static Map<String, Object> event(String name, AdInfo adInfo) {
        // Each call builds a fresh map, so keys added by one caller never appear in another event.
        Map<String, Object> event = new HashMap<>();
        event.put("event", name);
        // A null adInfo leaves only the event name. A non-null one with unset fields still puts
        // those keys, with null values, which HashMap accepts.
        if (adInfo != null) {
            event.put("slot_id", adInfo.slotId);
            event.put("source", adInfo.source);
            event.put("ad_id", adInfo.id);
            event.put("cpm", adInfo.cpm);
            event.put("wf_sort", adInfo.wfSort);
        }
        return event;
    }

    private static void report(Map<String, Object> event) {
        AdTool.getAdTool().getReportTracker().track(event);
    }
}
