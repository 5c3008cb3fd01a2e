/*
 * Stand-in for the ADX ad exchange SDK's entry point (an ad service, not rebuilt here): keeps the
 * app context, the ADX manager and the report tracker, and serves one draw video ad per request.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.tracker.report.ReportTracker;

public final class AdTool {

    public interface DrawVideoAdListener {
        void onDrawVideoAdLoad(LiquidDrawVideoAd ad);

        void onError(int code, String msg);
    }

    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private final ReportTracker reportTracker = new ReportTracker();
    private Context context;
    private int servedCount;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public ReportTracker getReportTracker() {
        return reportTracker;
    }

    public void loadDrawVideoAd(String slotId, DrawVideoAdListener listener) {
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(40001, "slot id is empty");
            return;
        }
        servedCount++;
        listener.onDrawVideoAdLoad(new LiquidDrawVideoAd(new FrameLayout(context),
                slotId + "_" + servedCount, "ADX draw ad " + servedCount, 15));
    }
}
