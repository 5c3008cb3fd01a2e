/*
 * Starts a gdt splash load with the slot's app id, unit id and timeout. The result goes to a
 * SplashCallback tagged "gdt", which either delivers the view or moves on through the waterfall.
 */
package com.lannevel.union.sdk.platform;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通开屏广告
 */
public final class GdtSplashLoader {

    public static void load(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId, long timeout, boolean firstLoad) {
        // The timeout is narrowed to int, so values above Integer.MAX_VALUE wrap around.
        SplashAD.load(AdUnionTool.getAdTool().getContext(), adSlot.getAppId(), adSlot.getUnitId(), (int) timeout,
                new SplashCallback("gdt", adSlot, listener, adInfo, requestId));
    }
}
