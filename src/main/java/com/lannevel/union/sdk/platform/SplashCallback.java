/*
 * One callback object per load that implements each network's splash listener, so every loader
 * shares the same success and failure handling. On success it wraps the view and hands it to the
 * app's listener. On failure it logs, reports an error event, and then either asks the AdInfo
 * controller to request the next waterfall entry or, when there is no controller or nothing is
 * left, passes the error to the app.
 */
package com.lannevel.union.sdk.platform;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.splash.AdInfo;
import com.noah.sdk.NoahSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.vv.sdk.VvSplashAd;

/**
 * 各平台开屏广告的加载结果：成功交给监听，失败上报后交给瀑布流的下一个平台，没有下一个时交给监听
 */
final class SplashCallback implements SplashAD.SplashADListener, TTSplashAd.SplashAdListener,
        KsSplashScreenAd.SplashScreenAdListener, VvSplashAd.SplashAdListener, NoahSplashAd.SplashAdListener {

    /**
     * This tag is used only in log lines and as the source of the error report.
     */
    private final String platform;
    private final UnionAdSlot adSlot;
    private final UnionSplashAd.UnionSplashAdListener listener;
    private final AdInfo adInfo;
    private final String requestId;

    SplashCallback(String platform, UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId) {
        this.platform = platform;
        this.adSlot = adSlot;
        this.listener = listener;
        this.adInfo = adInfo;
        this.requestId = requestId;
    }

    @Override
    public void onLoad(View splashView) {
        BLogger.d("UAD_LOG", platform + " 开屏广告加载成功 unitId=" + adSlot.getUnitId());
        listener.onSplashAdLoad(new UnionSplashAd(splashView));
    }

    @Override
    public void onError(int code, String msg) {
        BLogger.d("UAD_LOG", platform + " 开屏广告加载失败 code=" + code + " msg=" + msg);
        AdEventReporter.onError(adSlot.getSlotId(), platform, code, msg);
        // Trace for the example's two-entry waterfall: gdt fails while entries remain, so
        // requestWaterfall runs. If tt then fails and isWaterfallEmpty is true, only tt's code and
        // message reach the app, while both failures are reported.
        if (adInfo != null && !adInfo.isWaterfallEmpty()) {
            // The same requestId is passed on, so every attempt within one request shares one id.
            adInfo.requestWaterfall(requestId);
        } else {
            listener.onError(code, msg);
        }
    }
}
