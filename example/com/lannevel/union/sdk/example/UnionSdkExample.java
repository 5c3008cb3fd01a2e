/*
 * The example: plays an app's part under Robolectric (run it with the README's command; it is not
 * part of the test suite). It starts the library, serves a splash slot through a two-entry
 * waterfall whose first network fails, makes one direct fill, and renders, shows and clicks one
 * draw ad from the gdt stand-in, printing what came back.
 */
package com.lannevel.union.sdk.example;

import android.os.Looper;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.drawvideo.AdInfo;
import com.lannevel.union.sdk.drawvideo.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.splash.SplashWaterfallLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkExample {

    @Test
    public void run() {
        // Only gdt and tt get app ids, so getAppId returns null for any other network.
        Map<String, String> appIds = new HashMap<>();
        appIds.put("gdt", "gdt-app");
        appIds.put("tt", "tt-app");
        // This must come before the loaders and before AdTool's manager and tracker are used
        // below, since the loaders read the context from AdUnionTool.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);

        UnionAdSlot splashSlot = new UnionAdSlot();
        splashSlot.setSlotId("splash-home");
        UnionSplashAd.UnionSplashAdListener splashListener = new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onSplashAdLoad(UnionSplashAd splashAd) {
                // getUnitId is read when the callback fires, so it shows whatever unit id is on
                // the shared slot at that moment.
                System.out.println("splash served by unit " + splashSlot.getUnitId() + ": " + splashAd.getSplashView());
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("splash failed: " + code + " " + message);
            }
        };
        // Arrays.asList is fixed-size; copying it into an ArrayList gives the loader a list that
        // can grow and shrink.
        new SplashWaterfallLoader(splashSlot, new ArrayList<>(Arrays.asList(new So("gdt", "", 1, 600, "10"),
                new So("tt", "tt-splash-unit", 2, 600, "8"))), splashListener, 3000).requestWaterfall("req-1");
        // Runs every task queued on the main looper, so work posted by the first request finishes
        // before the direct fill starts.
        shadowOf(Looper.getMainLooper()).idle();
        // This registers a gdt unit id for "splash-home" in the ADX manager before the direct fill
        // below asks for "__sdk__gdt". That fill passes an empty list, so it has no waterfall to
        // fall back on.
        AdTool.getAdTool().getAdxManager().setAdUnitId("splash-home", "gdt", "gdt-direct-unit");
        new SplashWaterfallLoader(splashSlot, new ArrayList<>(), splashListener, 3000).requestSdkAd("__sdk__gdt", "req-2");

        UnionAdSlot drawSlot = new UnionAdSlot();
        drawSlot.setSlotId("draw-feed");
        AdInfo adInfo = new AdInfo();
        adInfo.id = "gdt-draw-1";
        adInfo.source = "gdt";
        adInfo.slotId = "draw-feed";
        adInfo.cpm = "12";
        NativeUnifiedADData gdtAd = new NativeUnifiedADData();
        gdtAd.title = "示例广告";
        UnionDrawVideoAdImpl drawAd = new UnionDrawVideoAdImpl(gdtAd, adInfo, 2, drawSlot);
        drawAd.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
                System.out.println("draw ad clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("draw ad shown");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("draw ad render failed: " + code + " " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println("draw ad rendered: " + view);
            }
        });
        // Invokes the exposure callback stored in gdtAd.eventListener by hand.
        gdtAd.eventListener.onADExposed();
        // layoutAction is one of the ids TTDrawVideoAdViewHolder looks up in the draw view.
        drawAd.getDrawView().findViewById(R.id.layoutAction).performClick();

        // This lists everything the tracker recorded in this run, including error events that
        // SplashCallback reported for failed loads.
        for (Map<String, Object> event : AdTool.getAdTool().getReportTracker().getEvents()) {
            System.out.println("reported: " + event);
        }
        // takeDrawAd removes the entry, so a second call for "draw-feed" gets null.
        UnionDrawVideoAd preloaded = AdPreloader.getInstance().takeDrawAd("draw-feed");
        System.out.println("preloaded: " + preloaded.getSource() + " " + preloaded.getId() + " \"" + preloaded.getTitle() + "\"");
    }
}
