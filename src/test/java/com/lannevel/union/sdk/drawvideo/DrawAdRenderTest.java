/*
 * Checks how the draw ad builds its view for each network and scene, and what its getters,
 * validity check and lifecycle calls return. tt draw ads and gdt ads fill the library's layouts
 * with data from the SDK object and the AdInfo. Express, adx and ks ads return the view their own
 * SDK made. One RecordingListener is reused within a test, so renderedView holds the view of the
 * latest successful render.
 */
package com.lannevel.union.sdk.drawvideo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DrawAdRenderTest extends AdTestBase {

    private final RecordingListener listener = new RecordingListener();

    /**
     * Setting the interaction listener renders at once. The helper also checks that getDrawView
     * returns that same view object.
     */
    private View render(UnionDrawVideoAdImpl ad) {
        ad.setInteractionListener(listener);
        assertSame(listener.renderedView, ad.getDrawView());
        return listener.renderedView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void ttSceneZeroFillsTheDrawLayout() {
        TTDrawFeedAd tt = DrawAds.ttDrawAd(3);
        View view = render(new UnionDrawVideoAdImpl(tt, DrawAds.info("tt"), DrawAds.slot(0)));

        // The description is the SDK's "tt desc" with " ad" appended, and in this scene the action
        // label ends in " >".
        assertEquals("tt title", text(view, R.id.user_nick_name));
        assertEquals("tt desc ad", text(view, R.id.tv_desc));
        assertEquals("查看详情 >", text(view, R.id.btn_video_ad_action));
        // The progress maximum is the SDK's videoDuration in ms: 15.2 s gives 15200, not the
        // AdInfo's 15000.
        assertEquals(15200, ((ProgressBar) view.findViewById(R.id.pb_ad)).getMax());
        assertSame(tt.getAdView(), ((ViewGroup) view.findViewById(R.id.video_layout)).getChildAt(0));
    }

    @Test
    public void ttFeedScenesFillTheFeedLayout() {
        // Scene 2 with interaction type 4 gets the download label and the title as description,
        // with the countdown hidden. Scene 1 with type 3 gets the detail label, a fixed reward
        // line and a visible countdown.
        View download = render(new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(4), DrawAds.info("tt"), DrawAds.slot(2)));
        assertEquals("立即下载", text(download, R.id.ad_action));
        assertEquals("tt title", text(download, R.id.tv_ad_desc));
        assertEquals(View.GONE, visibility(download, R.id.ad_video_time));

        View reward = render(new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(3), DrawAds.info("tt"), DrawAds.slot(1)));
        assertEquals("查看详情", text(reward, R.id.ad_action));
        assertEquals("看完视频即可领取奖励", text(reward, R.id.tv_ad_desc));
        assertEquals(View.VISIBLE, visibility(reward, R.id.ad_video_time));
    }

    @Test
    public void expressAndAdxRenderThroughTheirSdk() {
        TTNativeExpressAd express = new TTNativeExpressAd(new FrameLayout(AdUnionTool.getAdTool().getContext()));
        assertSame(express.getExpressAdView(), render(new UnionDrawVideoAdImpl(express, DrawAds.info("tt"), DrawAds.slot(0))));

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(new FrameLayout(AdUnionTool.getAdTool().getContext()), "adx-1", "adx", 10);
        assertSame(adx.getView(), render(new UnionDrawVideoAdImpl(adx, DrawAds.info("adx"), DrawAds.slot(0))));
    }

    @Test
    public void adxRenderFailureReachesTheListener() {
        // A null container makes the adx render fail with code 4004, and onRenderSuccess is not
        // called, so calls holds that single entry.
        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(null, "adx-1", "adx", 10);
        new UnionDrawVideoAdImpl(adx, DrawAds.info("adx"), DrawAds.slot(0)).setInteractionListener(listener);
        assertEquals("[renderFail:4004]", listener.calls.toString());
    }

    @Test
    public void gdtSceneZeroShowsTheCardAndOtherScenesTheBar() {
        NativeUnifiedADData app = DrawAds.gdtAd(true, 2);
        app.appMiitInfo = new NativeUnifiedADAppMiitInfo("");
        // The scene 0 app ad shows the detail card with the AdInfo's app name "Game" and the
        // download label. It hides the bar and puts one view into video_layout.
        View card = render(new UnionDrawVideoAdImpl(app, DrawAds.info("gdt"), 0, DrawAds.slot(0)));
        assertEquals(View.VISIBLE, visibility(card, R.id.rl_ad_detail_card));
        assertEquals(View.GONE, visibility(card, R.id.adInfoContainer));
        assertEquals("Game", text(card, R.id.tv_app_name));
        assertEquals("立即下载", text(card, R.id.tv_video_ad_action));
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.video_layout)).getChildCount());

        // The scene 2 non-app ad does the reverse. Its card is hidden, its bar holds the SDK title
        // and the detail label, and video_layout stays empty.
        View bar = render(new UnionDrawVideoAdImpl(DrawAds.gdtAd(false, 1), DrawAds.info("gdt"), 2, DrawAds.slot(2)));
        assertEquals(View.GONE, visibility(bar, R.id.rl_ad_detail_card));
        assertEquals("gdt title", text(bar, R.id.ad_title));
        assertEquals("查看详情", text(bar, R.id.ad_action));
        assertEquals(0, ((ViewGroup) bar.findViewById(R.id.video_layout)).getChildCount());
    }

    @Test
    public void ksHandsBackItsSdkViewWithTheScreenSize() {
        Activity activity = startActivity();
        KsDrawAd ks = new KsDrawAd();
        View view = render(new UnionDrawVideoAdImpl(ks, DrawAds.info("ks"), 0, DrawAds.slot(0)));

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertSame(ks.getDrawView(activity), view);
        // The expected size is the width in dp (widthPixels / density) by the height in raw
        // pixels. Each is printed as a float, the way RecordingListener joins them.
        assertEquals((float) metrics.widthPixels / metrics.density + "x" + (float) metrics.heightPixels, listener.renderedSize);
    }

    @Test
    public void gdtStatusChangesSetBothActionLabels() {
        NativeUnifiedADData gdt = DrawAds.gdtAd(true, 1);
        View view = render(new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 1, DrawAds.slot(1)));

        // Each status change rewrites both labels. Status 1 gives the open label, and 4 gives "下载"
        // plus the progress, so 42 shows as 下载42%. Status 2 falls back to the detail label.
        gdt.appStatus = 1;
        gdt.eventListener.onADStatusChanged();
        assertEquals("立即打开", text(view, R.id.ad_action));
        assertEquals("立即打开", text(view, R.id.tv_video_ad_action));
        gdt.appStatus = 4;
        gdt.progress = 42;
        gdt.eventListener.onADStatusChanged();
        assertEquals("下载42%", text(view, R.id.ad_action));
        assertEquals("下载42%", text(view, R.id.tv_video_ad_action));
        gdt.appStatus = 2;
        gdt.eventListener.onADStatusChanged();
        assertEquals("查看详情", text(view, R.id.ad_action));
        assertEquals("查看详情", text(view, R.id.tv_video_ad_action));
    }

    @Test
    public void gettersAnswerFromTheAdxAdOrTheAdInfo() {
        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(new FrameLayout(AdUnionTool.getAdTool().getContext()), "adx-1", "adx title", 20.5);
        // Id, title and duration come from the adx ad. The rest matches the AdInfo (source adx,
        // cpm 12, wfSort 3, proType 2), and cacheTime is "0".
        UnionDrawVideoAdImpl adxAd = new UnionDrawVideoAdImpl(adx, DrawAds.info("adx"), DrawAds.slot(0));
        assertEquals("adx-1", adxAd.getId());
        assertEquals("adx title", adxAd.getTitle());
        assertEquals(20.5, adxAd.getVideoDuration(), 0);
        assertEquals("adx", adxAd.getSource());
        assertEquals("12", adxAd.getCpm());
        assertEquals("3", adxAd.getWfSort());
        assertEquals(2, adxAd.getProType());
        assertEquals("0", adxAd.getCacheTime());

        UnionDrawVideoAdImpl tt = new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(3), DrawAds.info("tt"), DrawAds.slot(0));
        assertEquals("tt-ad", tt.getId());
        assertEquals("tt title", tt.getTitle());
        // The tt duration is the AdInfo's 15000 ms read as 15.0 s, not the SDK's 15.2.
        assertEquals(15.0, tt.getVideoDuration(), 0);
        assertEquals("tt", tt.source());

        // A null adx ad gives empty strings and a duration of 0. With the AdInfo also null, the
        // getters give "0", "", -1 and a null source.
        UnionDrawVideoAdImpl missingAd = new UnionDrawVideoAdImpl((LiquidDrawVideoAd) null, DrawAds.info("adx"), DrawAds.slot(0));
        assertEquals("", missingAd.getId());
        assertEquals("", missingAd.getTitle());
        assertEquals(0, missingAd.getVideoDuration(), 0);
        missingAd.setAdInfo(null);
        assertEquals("0", missingAd.getCpm());
        assertEquals("", missingAd.getWfSort());
        assertEquals(-1, missingAd.getProType());
        assertNull(missingAd.source());
    }

    @Test
    public void isValidUsesTheValidTimeOrTwentyMinutes() throws InterruptedException {
        AdInfo info = DrawAds.info("tt");
        // The ad keeps the same AdInfo object, so changing validMillis later still changes what
        // isValid answers.
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(3), info, DrawAds.slot(0));
        Thread.sleep(5);
        // With validMillis unset, an ad 5 ms old is valid. A 1 ms limit makes that same ad
        // invalid.
        assertTrue(ad.isValid());
        info.validMillis = 1;
        assertFalse(ad.isValid());
    }

    @Test
    public void lifecycleReachesTheSdkAndReleaseDropsListeners() {
        TTDrawFeedAd tt = DrawAds.ttDrawAd(3);
        UnionDrawVideoAdImpl ttAd = new UnionDrawVideoAdImpl(tt, DrawAds.info("tt"), DrawAds.slot(0));
        render(ttAd);
        // destroy is passed on to the SDK object. release then drops the view, so getDrawView
        // gives null.
        ttAd.destroy();
        assertTrue(tt.destroyed);
        ttAd.release();
        assertNull(ttAd.getDrawView());

        NativeUnifiedADData gdt = DrawAds.gdtAd(false, 2);
        UnionDrawVideoAdImpl gdtAd = new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 1, DrawAds.slot(1));
        gdtAd.setVideoListener(listener);
        render(gdtAd);
        gdtAd.resume();
        gdtAd.destroy();
        assertEquals(1, gdt.resumeCount);
        assertTrue(gdt.destroyed);
        // After release, later exposure and video-start callbacks reach no listener. calls still
        // holds only the two "rendered" entries from the tt and gdt renders.
        gdtAd.release();
        gdt.eventListener.onADExposed();
        gdt.mediaListener.onVideoStart();
        assertNull(gdtAd.getDrawView());
        assertEquals(2, listener.calls.size());

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(new FrameLayout(AdUnionTool.getAdTool().getContext()), "adx-1", "adx", 10);
        new UnionDrawVideoAdImpl(adx, DrawAds.info("adx"), DrawAds.slot(0)).release();
        // For adx, release alone destroys the SDK ad.
        assertTrue(adx.destroyed);
    }
}
