/*
 * Checks timed playback behaviour driven by idle(), which advances the test clock by the given
 * milliseconds. Covered are the countdown of a scene 1 gdt ad, the detail animation of a scene 0
 * tt ad and what release does to it, the info bar of scene 3, and the deferred video start of an
 * adx ad.
 */
package com.lannevel.union.sdk.drawvideo;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DrawAdPlaybackTest extends AdTestBase {

    private final RecordingListener listener = new RecordingListener();

    @Test
    public void sceneOneCountdownStopsOnPauseAndGoesOnAfterResume() {
        NativeUnifiedADData gdt = DrawAds.gdtAd(false, 2);
        new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 1, DrawAds.slot(1)).setInteractionListener(listener);
        TextView time = listener.renderedView.findViewById(R.id.ad_video_time);

        gdt.mediaListener.onVideoStart();
        idle(3000);
        // AdInfo.durationMs is 15000, so after 3000 ms of play the countdown reads 15 - 3 = 12s.
        assertEquals("12s", time.getText().toString());
        gdt.mediaListener.onVideoPause();
        // Five seconds while paused leave the text at 12s. Completion sets it to 0s at once, with
        // no idle.
        idle(5000);
        assertEquals("12s", time.getText().toString());
        gdt.mediaListener.onVideoResume();
        idle(1000);
        assertEquals("10s", time.getText().toString());
        gdt.mediaListener.onVideoCompleted();
        assertEquals("0s", time.getText().toString());
    }

    @Test
    public void ttSceneZeroRenderRunsTheDetailAnimation() {
        // With the choreographer paused, animation frames follow the idle() clock, so each timed
        // step lands at a known point.
        ShadowChoreographer.setPaused(true);
        Activity activity = startActivity();
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(3), DrawAds.info("tt"), DrawAds.slot(0));
        ad.setInteractionListener(listener);
        View view = listener.renderedView;
        activity.setContentView(view);
        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        View detail = view.findViewById(R.id.ll_ad_detail);

        // Expected steps, counted from render: the action button shows at 3000 ms and is selected
        // at 5000 ms. The card shows at 6500 ms with the detail at translationX -1000, and the
        // card reaches translationX 0 by 6900 ms.
        ad.render();
        assertEquals(View.GONE, button.getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idle(2000);
        assertTrue(button.isSelected());
        assertEquals(View.GONE, card.getVisibility());
        idle(1500);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(-1000, detail.getTranslationX(), 0);
        idle(400);
        assertEquals(0, card.getTranslationX(), 0);

        // The close button swaps them back within 700 ms: the card goes to -1000 and the detail to
        // 0.
        view.findViewById(R.id.iv_close).performClick();
        idle(700);
        assertEquals(-1000, card.getTranslationX(), 0);
        assertEquals(0, detail.getTranslationX(), 0);
    }

    @Test
    public void releaseDuringTheDetailAnimationStopsItsSteps() {
        ShadowChoreographer.setPaused(true);
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(3), DrawAds.info("tt"), DrawAds.slot(0));
        ad.setInteractionListener(listener);
        View button = listener.renderedView.findViewById(R.id.btn_video_ad_action);

        ad.render();
        idle(1000);
        // Release at 1000 ms comes before the button's 3000 ms step, and every later step must be
        // dropped, so the button stays hidden and unselected.
        ad.release();
        idle(6000);
        assertEquals(View.GONE, button.getVisibility());
        assertFalse(button.isSelected());
    }

    @Test
    public void sceneThreeInfoBarSlidesInAfterShow() {
        Activity activity = startActivity();
        NativeUnifiedADData gdt = DrawAds.gdtAd(false, 1);
        new UnionDrawVideoAdImpl(gdt, DrawAds.info("gdt"), 3, DrawAds.slot(3)).setInteractionListener(listener);
        activity.setContentView(listener.renderedView);
        View bar = listener.renderedView.findViewById(R.id.adInfoContainer);

        assertEquals(View.GONE, bar.getVisibility());
        gdt.eventListener.onADExposed();
        // The bar is still gone 3400 ms after exposure and visible by 3600 ms.
        idle(3400);
        assertEquals(View.GONE, bar.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void adxRenderStartsTheVideo() {
        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(new FrameLayout(AdUnionTool.getAdTool().getContext()), "adx-1", "adx", 10);
        new UnionDrawVideoAdImpl(adx, DrawAds.info("adx"), DrawAds.slot(0)).render();
        // Render only queues the video start, which runs on the next looper pass. A release before
        // that pass keeps it from running.
        assertFalse(adx.videoStarted);
        idle(0);
        assertTrue(adx.videoStarted);

        LiquidDrawVideoAd released = new LiquidDrawVideoAd(new FrameLayout(AdUnionTool.getAdTool().getContext()), "adx-2", "adx", 10);
        UnionDrawVideoAdImpl releasedAd = new UnionDrawVideoAdImpl(released, DrawAds.info("adx"), DrawAds.slot(0));
        releasedAd.render();
        releasedAd.release();
        idle(0);
        assertFalse(released.videoStarted);
    }
}
