/*
 * Starts a tt splash load with the slot's app id, unit id and int-narrowed timeout. A
 * SplashCallback tagged "tt" either delivers the view or moves on through the waterfall.
 */
package com.lannevel.union.sdk.platform;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.AdInfo;

/**
 * 头条开屏广告
 */
public final class TtSplashLoader {

    public static void load(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId, long timeout, boolean firstLoad) {
        TTSplashAd.load(AdUnionTool.getAdTool().getContext(), adSlot.getAppId(), adSlot.getUnitId(), (int) timeout,
                new SplashCallback("tt", adSlot, listener, adInfo, requestId));
    }
}
