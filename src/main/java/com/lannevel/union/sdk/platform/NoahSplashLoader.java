/*
 * Starts a noah splash load with the slot's app id, unit id and int-narrowed timeout. A
 * SplashCallback tagged "noah" either delivers the view or moves on through the waterfall.
 */
package com.lannevel.union.sdk.platform;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.AdInfo;
import com.noah.sdk.NoahSplashAd;

/**
 * noah开屏广告
 */
public final class NoahSplashLoader {

    public static void load(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId, long timeout, boolean firstLoad) {
        NoahSplashAd.load(AdUnionTool.getAdTool().getContext(), adSlot.getAppId(), adSlot.getUnitId(), (int) timeout,
                new SplashCallback("noah", adSlot, listener, adInfo, requestId));
    }
}
