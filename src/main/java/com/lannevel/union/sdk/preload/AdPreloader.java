/*
 * Keeps at most one preloaded draw ad per slot id in a process-wide map. preloadDrawAdWf asks the
 * ADX AdTool for a draw ad. On success it builds an ad info from the slot, wraps both in a
 * UnionDrawVideoAdImpl and stores it under the slot id, and takeDrawAd later removes and returns
 * it. A failure is only logged, so any ad already stored for the slot stays.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.drawvideo.AdInfo;
import com.lannevel.union.sdk.drawvideo.UnionDrawVideoAdImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告预加载：每次曝光后为同一广告位预取下一条Draw视频广告
 */
public final class AdPreloader {

    private static final AdPreloader INSTANCE = new AdPreloader();
    /**
     * Keyed by slot id. A newer successful preload for the same slot replaces the older ad, even
     * if that one was never taken.
     */
    private final Map<String, UnionDrawVideoAd> drawAds = new HashMap<>();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preloadDrawAdWf(UnionAdSlot adSlot) {
        AdTool.getAdTool().loadDrawVideoAd(adSlot.getSlotId(), new AdTool.DrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(LiquidDrawVideoAd ad) {
                AdInfo adInfo = new AdInfo();
                adInfo.id = ad.getId();
                adInfo.title = ad.getTitle();
                // The source is fixed to "adx" whatever network served the ad, so events for
                // preloaded ads carry that source.
                adInfo.source = "adx";
                adInfo.slotId = adSlot.getSlotId();
                // cpm and wf_sort are read when the load succeeds, not when it was requested, so
                // slot changes in between are picked up.
                adInfo.cpm = adSlot.getCpm();
                adInfo.wfSort = adSlot.getWf_sort();
                // Scales the duration by 1000: 15 becomes 15000.0.
                adInfo.durationMs = ad.getDuration() * 1000;
                // The 1000L forces long arithmetic. For example, 3,000,000 seconds gives
                // 3,000,000,000 ms, which would overflow an int multiply.
                adInfo.validMillis = adSlot.getValid_time() * 1000L;
                drawAds.put(adSlot.getSlotId(), new UnionDrawVideoAdImpl(ad, adInfo, adSlot));
                BLogger.d("UAD_LOG", "Draw视频广告位 " + adSlot.getSlotId() + " 预加载成功 id=" + ad.getId());
            }

            @Override
            public void onError(int code, String msg) {
                BLogger.d("UAD_LOG", "Draw视频广告位 " + adSlot.getSlotId() + " 预加载失败 code=" + code + " msg=" + msg);
            }
        });
    }

    /**
     * Takes the ad preloaded for the slot, or null when there is none; each ad is handed out once.
     */
    public UnionDrawVideoAd takeDrawAd(String slotId) {
        return drawAds.remove(slotId);
    }
}
