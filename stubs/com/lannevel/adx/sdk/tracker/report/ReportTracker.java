/*
 * Stand-in for the ADX SDK's report tracker (an ad service, not rebuilt here): keeps and logs each
 * event it is handed instead of sending it.
 */
package com.lannevel.adx.sdk.tracker.report;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ReportTracker {

    private final List<Map<String, Object>> events = new ArrayList<>();

    public void track(Map<String, Object> event) {
        events.add(event);
        BLogger.d("ADX_REPORT", event.toString());
    }

    public List<Map<String, Object>> getEvents() {
        return events;
    }
}
