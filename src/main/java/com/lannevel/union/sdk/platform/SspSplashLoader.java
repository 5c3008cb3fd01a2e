/*
 * Starts an ssp splash load through the noah SDK. The callback is tagged "ssp", so logs and error
 * reports keep it apart from direct noah loads. The timeout is narrowed to int as in the other
 * loaders.
 */
package com.lannevel.union.sdk.platform;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.AdInfo;
import com.noah.sdk.NoahSplashAd;

/**
 * ssp开屏广告，通过noah SDK请求
 */
public final class SspSplashLoader {

    public static void load(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdInfo adInfo, String requestId, long timeout, boolean firstLoad) {
        NoahSplashAd.load(AdUnionTool.getAdTool().getContext(), adSlot.getAppId(), adSlot.getUnitId(), (int) timeout,
                new SplashCallback("ssp", adSlot, listener, adInfo, requestId));
    }
}
