/*
 * Starts a ks splash load with the slot's app id and unit id only, because no timeout is passed. A
 * SplashCallback tagged "ks" either delivers the view or moves on through the waterfall.
 */
package com.lannevel.union.sdk.platform;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.AdInfo;

/**
 * 快手开屏广告（不设超时）
 */
public final class KsSplashLoader {

    public static void load(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId, boolean firstLoad) {
        KsSplashScreenAd.load(AdUnionTool.getAdTool().getContext(), adSlot.getAppId(), adSlot.getUnitId(),
                new SplashCallback("ks", adSlot, listener, adInfo, requestId));
    }
}
