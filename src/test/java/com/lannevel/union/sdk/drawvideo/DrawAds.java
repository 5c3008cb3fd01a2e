/*
 * Builds the test inputs: a slot with id draw-1 and a given scene, an AdInfo whose id and title
 * come from the source name, and tt and gdt SDK objects with set titles and types. The tt ad's
 * 15.2 s video and the AdInfo's 15000 ms are different values, so tests can tell which source a
 * duration came from.
 */
package com.lannevel.union.sdk.drawvideo;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** Ads as the networks hand them to the app, with the data an app fills in. */
final class DrawAds {

    static UnionAdSlot slot(int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId("draw-1");
        slot.setScene(scene);
        return slot;
    }

    static AdInfo info(String source) {
        AdInfo info = new AdInfo();
        // For source "tt" this gives id "tt-ad" and title "tt title", the values tests expect from
        // getId, getTitle and the install event.
        info.id = source + "-ad";
        info.title = source + " title";
        info.source = source;
        info.slotId = "draw-1";
        info.appName = "Game";
        info.pkgName = "com.example.game";
        info.cpm = "12";
        info.wfSort = "3";
        info.proType = 2;
        info.durationMs = 15000;
        return info;
    }

    static TTDrawFeedAd ttDrawAd(int interactionType) {
        TTDrawFeedAd ad = new TTDrawFeedAd(new FrameLayout(AdUnionTool.getAdTool().getContext()));
        ad.title = "tt title";
        ad.description = "tt desc";
        ad.buttonText = "查看详情";
        ad.interactionType = interactionType;
        ad.videoDuration = 15.2;
        return ad;
    }

    static NativeUnifiedADData gdtAd(boolean appAd, int patternType) {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.title = "gdt title";
        ad.appAd = appAd;
        ad.adPatternType = patternType;
        return ad;
    }
}
