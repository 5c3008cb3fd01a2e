/*
 * Checks the callbacks and recorded events that SDK notifications on a draw ad produce. Each test
 * fires a listener that the ad left on the SDK object, then reads listener.calls and the events
 * that AdTestBase logs under a name. Covered are exposure and the preload it starts, clicks, a
 * pause after play, a video error, and the download and install reports of a tt express ad.
 */
package com.lannevel.union.sdk.drawvideo;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DrawAdEventsTest extends AdTestBase {

    private final RecordingListener listener = new RecordingListener();

    @Test
    public void exposureIsReportedAndPreloadsTheNextAd() {
        NativeUnifiedADData gdt = DrawAds.gdtAd(false, 1);
        new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 1, DrawAds.slot(1)).setInteractionListener(listener);

        gdt.eventListener.onADExposed();
        assertEquals(Arrays.asList("rendered", "show"), listener.calls);
        assertEquals("draw-1", events("show").get(0).get("slot_id"));
        assertEquals("gdt-ad", events("expose").get(0).get("ad_id"));
        // Exposure queues one more ad for slot draw-1, here from source adx. Taking it removes it,
        // so the second take gives null.
        UnionDrawVideoAd next = AdPreloader.getInstance().takeDrawAd("draw-1");
        assertEquals("adx", next.getSource());
        assertEquals("draw-1", next.getAdInfo().slotId);
        assertNull(AdPreloader.getInstance().takeDrawAd("draw-1"));
    }

    @Test
    public void clickOnABoundViewIsReported() {
        NativeUnifiedADData gdt = DrawAds.gdtAd(false, 1);
        new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 2, DrawAds.slot(2)).setInteractionListener(listener);

        listener.renderedView.findViewById(R.id.layoutAction).performClick();
        assertEquals(Arrays.asList("rendered", "click"), listener.calls);
        // The click event carries the cpm "12" that DrawAds.info put into the AdInfo.
        assertEquals("12", events("click").get(0).get("cpm"));
    }

    @Test
    public void pauseReportsThePlayedSpan() throws InterruptedException {
        TTDrawFeedAd tt = DrawAds.ttDrawAd(3);
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(tt, DrawAds.info("tt"), DrawAds.slot(2));
        ad.setVideoListener(listener);
        ad.setInteractionListener(listener);

        tt.videoAdListener.onVideoAdStartPlay(tt);
        // The sleep puts at least 20 ms between start and pause, which is the floor the
        // play_duration check relies on.
        Thread.sleep(20);
        tt.videoAdListener.onVideoAdPaused(tt);
        assertEquals(Arrays.asList("rendered", "start", "pause"), listener.calls);
        assertTrue((Long) events("play_duration").get(0).get("duration") >= 20);
    }

    @Test
    public void videoErrorIsReportedUnderOneCode() {
        TTDrawFeedAd tt = DrawAds.ttDrawAd(3);
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(tt, DrawAds.info("tt"), DrawAds.slot(0));
        ad.setVideoListener(listener);
        ad.setInteractionListener(listener);

        tt.videoAdListener.onVideoError(3, 1);
        assertEquals("videoError:3:1", listener.calls.get(1));
        Map<String, Object> error = events("error").get(0);
        // The SDK's codes 3 and 1 reach the listener as given. The error event carries 60009 as
        // its code and keeps them only in msg, as "3:1".
        assertEquals(60009, error.get("code"));
        assertEquals("3:1", error.get("msg"));
        assertEquals("draw-1", error.get("slot_id"));
    }

    @Test
    public void downloadIsReportedOnceAndTheInstallWhenItsPackageIsAdded() {
        TTNativeExpressAd express = new TTNativeExpressAd(new FrameLayout(AdUnionTool.getAdTool().getContext()));
        express.interactionType = 4;
        new UnionDrawVideoAdImpl(express, DrawAds.info("tt"), DrawAds.slot(0)).setInteractionListener(listener);

        // Two rounds of progress and finish, with current bytes 0 and then 10, must still leave
        // one download_start and one download_finish event.
        for (int i = 0; i < 2; i++) {
            express.downloadListener.onDownloadActive(100, 10 * i, "game.apk", "Game");
            express.downloadListener.onDownloadFinished(100, "game.apk", "Game");
        }
        assertEquals(1, events("download_start").size());
        assertEquals(1, events("download_finish").size());

        // The added package is matched against the pkgName com.example.game from DrawAds.info, so
        // com.other records no install. idle(0) lets the queued broadcast be delivered before each
        // check.
        AdUnionTool.getAdTool().getContext().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
        idle(0);
        assertTrue(events("install").isEmpty());
        AdUnionTool.getAdTool().getContext().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(0);
        assertEquals("tt-ad", events("install").get(0).get("ad_id"));
    }
}
