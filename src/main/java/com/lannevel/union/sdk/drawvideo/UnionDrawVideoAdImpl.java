/*
 * Wraps one draw-style video ad from any of five sources behind the UnionDrawVideoAd interface.
 * Behaviour is chosen by sourceName together with whichever ad object the constructor stored. A
 * caller builds the wrapper and sets a video listener, then calls setInteractionListener. That
 * call inflates and binds a layout, or asks the source SDK to render, and hands the view back
 * through onRenderSuccess; getDrawView later returns that same view. SDK callbacks are forwarded
 * to the caller's listeners and mirrored to AdEventReporter, and every exposure triggers a preload
 * for the same slot. In scene 1 a shared static CountDownTimer and remainingMillis drive an
 * on-screen seconds countdown across pause and resume.
 */
package com.lannevel.union.sdk.drawvideo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.install.AdInstaller;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Exactly one of the five ad fields is set per instance. The getters test both sourceName and that
 * field, so a source name paired with a missing ad object falls through to their empty, zero or
 * null default.
 */
public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {

    /**
     * Created by createGdtView and read later by the gdt media, status and exposure callbacks, so
     * those callbacks always write into the most recently built gdt layout. release sets it to
     * null.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    /**
     * Holds the feed-style layout used for the tt draw ad in scenes 1 to 3. The scene-1 countdown
     * ticks write into its ad_video_time field.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Holds the scene-0 tt draw layout. render() dereferences it without a check, so for that case
     * render must only run after setInteractionListener has built the layout.
     */
    DrawVideoAdViewHolder drawViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    private TTDrawFeedAd ttDrawAd;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;
    private NativeUnifiedADData gdtAd;
    /**
     * View handed out by getDrawView for the tt draw and gdt sources. It is assigned in
     * setInteractionListener, so it is null before that call and again after release.
     */
    private View drawView;
    /**
     * Defaults to "tt" because both tt constructors leave it unchanged, while the other three
     * constructors overwrite it. Every comparison against it is case-insensitive.
     */
    private String sourceName = "tt";
    AdInfo adInfo;
    /**
     * Wall-clock millis at the most recent play start. Each pause handler reports now minus this
     * value as the played span and then resets it to 0.
     */
    long playStartTime = 0;
    /**
     * Animator for the scene-0 detail block. render cancels and replaces it on every call, and
     * release cancels it.
     */
    private Animator detailAnimator;
    /**
     * Construction time in millis, used as the base for both getCacheTime and isValid.
     */
    private long createTime = 0;
    /**
     * Static, so one timer is shared by every instance. Starting a countdown in any instance
     * cancels whichever timer was running, and release on any instance stops it.
     */
    static CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown. It is set from adInfo.durationMs at play start, lowered
     * by 1000 on each tick, and used as the length of the new timer after a resume. Example: it
     * starts at 15000, and four ticks later it is 11000, so a resume starts an 11000 ms timer.
     */
    long remainingMillis;
    /**
     * Only the first non-null interaction listener is ever kept, as enforced in
     * setInteractionListener; the video and custom-item listeners are simply replaced by their
     * setters. release sets all three to null, and callbacks read the fields when they fire.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    UnionDrawVideoAd.VideoListener videoListener;
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    UnionAdSlot adSlot;
    /**
     * Layout variant. The tt draw constructor takes it from the slot, and the ks and gdt
     * constructors take it as an argument; the express and adx constructors leave it at 0.
     */
    int scene;

    /**
     * The only constructor that reads the scene from the slot, so unionAdSlot must be non-null
     * here because getScene is called on it.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ad, AdInfo info, UnionAdSlot unionAdSlot) {
        ttDrawAd = ad;
        adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
        scene = unionAdSlot.getScene();
    }

    /**
     * scene keeps its default of 0 and sourceName its default "tt". All rendering for this ad goes
     * through the express branch of setInteractionListener.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ad, AdInfo info, UnionAdSlot unionAdSlot) {
        ttExpressAd = ad;
        adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    /**
     * Takes scene explicitly rather than from the slot. The ks paths only test it for the scene-1
     * countdown.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ad, AdInfo adInfo, int scene, UnionAdSlot unionAdSlot) {
        this.sourceName = "ks";
        this.ksDrawAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    /**
     * scene stays 0, and none of the adx paths read it.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo info, UnionAdSlot unionAdSlot) {
        sourceName = "adx";
        adxDrawAd = ad;
        adInfo = info;
        createTime = System.currentTimeMillis();
        adSlot = unionAdSlot;
    }

    /**
     * The scene argument selects which gdt layout variant createGdtView fills.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData ad, AdInfo info, int scene, UnionAdSlot unionAdSlot) {
        sourceName = "gdt";
        gdtAd = ad;
        adInfo = info;
        this.scene = scene;
        adSlot = unionAdSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * Converts dp to pixels using the display density, rounding half up by adding 0.5 before the
     * int cast. For example, 28 dp at density 2.75 is 77.0, plus 0.5 gives 77.5, truncated to 77.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5F);
    }

    /**
     * Inflates the gdt layout, fills it for the current scene and binds the click and creative
     * views. It attaches a media view for pattern type 2 and installs the listener that handles
     * exposure, click and download-status labels. It returns null only when ad is null. Otherwise
     * it returns the view even if binding threw, because that exception is caught and only logged.
     */
    private View createGdtView(NativeUnifiedADData ad) {
        if(ad == null) return null;
        Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        try {
            // Scene 3 starts with the info bar hidden; the exposure callback reveals it later.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            // Scene 1 shows the countdown field only when a positive duration is known, and shows
            // the reward text as the description. Every other scene hides the countdown and uses
            // the ad title as the description.
            if(scene == 1){
                this.gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.durationMs > 0){
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                }else{
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            }else{
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(ad.getTitle());
            }
            // Views in clickViewList trigger the ad's normal click handling in the SDK, and views
            // in creativeViewList its creative click. Both lists are filled per scene and passed
            // to bindAdToView below.
            List<View> clickViewList = new ArrayList<>();
            List<View> creativeViewList = new ArrayList<>();
            // Scene 0 uses the large detail card instead of the info bar. The app name comes from
            // the ad's MIIT info and falls back to adInfo.appName when that name is empty or the
            // info is missing.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if(ad.getAppMiitInfo() != null) appName = ad.getAppMiitInfo().getAppName();
                if(TextUtils.isEmpty(appName)){
                    if(adInfo != null){
                        appName = adInfo.appName;
                    }
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(ad.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // In this card the icon is the creative view and the action label is the click
                // view.
                creativeViewList.add(gdtViewHolder.iv_app_icon);
                clickViewList.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(ad.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // The close button only hides the card; nothing in this class shows it again for
                // this view.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            }else {
                // Every scene other than 0 uses the compact title-and-action bar. The icon URL is
                // also copied into adInfo, which is the object later passed to the download
                // confirmation dialog.
                gdtViewHolder.ad_title.setText(ad.getTitle());
                gdtViewHolder.ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                adInfo.iconUrl = ad.getIconUrl();
                // For a non-app ad the title bar is registered as a creative view and handled by
                // the SDK. For an app ad it instead opens a confirmation dialog before anything is
                // downloaded.
                if(ad.isAppAd() == false) {
                    creativeViewList.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出处理下载逻辑的弹窗
                            Dialog downloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context,
                                    new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                        @Override
                                        public void onDownload() {
                                            // Confirming re-dispatches a click on layoutAction,
                                            // which is registered as a click view, so the SDK
                                            // starts its own download flow for the ad.
                                            gdtViewHolder.layoutAction.performClick();
                                            if(customItemClickListener != null){
                                                customItemClickListener.onDownload();
                                            }
                                        }
                                        @Override
                                        public void onCancel() {
                                            if(customItemClickListener != null){
                                                customItemClickListener.onCancel();
                                            }
                                        }
                                    },adInfo);
                            // onTitleClick fires on every tap of the title, even when the dialog
                            // below cannot be shown.
                            if(customItemClickListener != null){
                                customItemClickListener.onTitleClick(ad.getAdPatternType());
                            }
                            // The dialog is shown only while the tracked current activity exists
                            // and is neither destroyed nor finishing, so a tap during teardown
                            // does nothing visible.
                            if(UnionActivityUtils.getInstance().getCurrentActivity() != null &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()){
                                downloadSureDialog.show();
                            }
                        }
                    });
                }
                // layoutAction is a click view in every scene other than 0, for app and non-app
                // ads alike.
                clickViewList.add(gdtViewHolder.layoutAction);
            }
            // Binding must come after both lists are complete. An exception anywhere in this try
            // block leaves a partly filled layout that is still returned; the exception is only
            // logged.
            ad.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViewList, creativeViewList);
        } catch (Exception e){
            Log.d("uad", "gdtAdViewHolder.exception="+e.getMessage());
        }
        // The video options and the media listener apply only to pattern type 2. Other pattern
        // types get no media view and no video callbacks, so videoListener and the countdown never
        // fire for them.
        if(ad.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            // 设置视频在播放的过程中是否静音（非WIFI网络下不静音，防止用户消耗流量）
            // 如果是静音播放的场景（例如信息流），需要设置成静音，同时隐藏控制栏
            builder.setAutoPlayMuted(false);
            // 设置进入视频详情页后是否静音播放（默认静音）
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            // The media listener forwards playback events to videoListener, reports duration,
            // completion and errors, and in scene 1 runs the countdown.
            ad.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null){
                        videoListener.onVideoLoad(  );
                    }
                }

                @Override
                public void onVideoStart() {
                    // Recorded before the scene check, so the played span is reported on pause in
                    // every scene.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null){
                        videoListener.onVideoAdStartPlay(  );
                    }
                    if(scene == 1){
                        if (adInfo != null && adInfo.durationMs > 0){
                            // Cancels any timer from an earlier play, whether from this instance
                            // or another, before starting a fresh one from the full duration.
                            if (countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // The duration is cast from adInfo.durationMs. For example, 15000
                            // starts a 15000 ms timer that ticks every 1000 ms.
                            remainingMillis = (long) adInfo.durationMs;

                            BLogger.d("UAD_LOG", "onVideoStart");
                            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try{
                                        // remainingMillis is lowered by a fixed 1000 per tick
                                        // rather than taken from millisUntilFinished. Its value
                                        // is what a later resume restarts from.
                                        remainingMillis = remainingMillis - 1000;
                                        // The label shows whole seconds by integer division, so
                                        // 9870 ms left reads "9s".
                                        if (millisUntilFinished < 0){
                                            gdtViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            gdtViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                        }
                                    }catch (Exception e){
                                    }

                                    BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports the span since the last start and clears the start time. The timer
                    // is cancelled but not discarded, and remainingMillis keeps its value for the
                    // next resume.
                    AdEventReporter.onPlayDuration(adInfo,  System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null){
                        videoListener.onVideoAdPaused(  );
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (videoListener != null){
                        videoListener.onVideoAdContinuePlay(  );
                    }

                    BLogger.d("UAD_LOG", "onVideoResume");
                    // Resume discards the old timer and builds a new one from remainingMillis, in
                    // any scene, skipping this when nothing remains. Restarting a cancelled
                    // CountDownTimer would begin again from its original length, which is why a
                    // new one is built.
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (remainingMillis > 0){
                        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try{
                                    remainingMillis = remainingMillis - 1000;
                                    if (millisUntilFinished < 0){
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    }else{
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                    }
                                }catch (Exception e){
                                }

                                BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }

                }

                @Override
                public void onVideoCompleted() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null){
                        videoListener.onVideoAdComplete(  );
                    }
                    // Forces the label to "0s" on completion, since the timer's empty onFinish
                    // leaves whatever the last tick wrote.
                    if(gdtViewHolder.ad_video_time != null){
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null){
                        videoListener.onVideoError( adError.getErrorCode(), adError.getErrorCode() );
                    }
                    // Besides notifying the listener, the error is reported under the slot with
                    // the fixed code 60009 and a "code:message" detail string.
                    AdEventReporter.onError(adInfo.slotId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoStop() {
                }
            });
        }

        // This event listener is installed for every pattern type, unlike the media listener
        // above.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // On exposure, the caller is notified with a null view and type 0, show and expose
                // are reported, and then one preload of the next draw ad is requested for the same
                // slot.
                if (interactionListener != null){
                    interactionListener.onAdShow( null, 0 );
                }
                AdEventReporter.onAdShow(adInfo);
                AdEventReporter.onAdExpose(adInfo);
                AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                RelativeLayout slideLayout = null;
                // Uses the info bar of the current gdt holder. The slide-in below applies only in
                // scene 3, where the bar was hidden at build time.
                if (gdtViewHolder != null) slideLayout = gdtViewHolder.adInfoContainer;
                if (slideLayout != null){
                    RelativeLayout infoLayout = slideLayout;
                    try{
                        // 搜索场景下延时滑入广告信息栏
                        if(scene == 3){
                            // The bar becomes visible 3500 ms after exposure, from a 3000 ms delay
                            // followed by 500 ms. It slides up from one full height of itself
                            // below into place over 400 ms. infoLayout is an effectively final
                            // copy so the runnables can capture it.
                            infoLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (infoLayout != null){
                                        TranslateAnimation slideAnimation = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 1.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f
                                        );
                                        slideAnimation.setDuration(400);
                                        infoLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                infoLayout.setVisibility(View.VISIBLE);
                                                infoLayout.startAnimation(slideAnimation);
                                            }
                                        }, 500L);
                                    }
                                }
                            }, 3000L);
                        }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null){
                    interactionListener.onAdClick( null, 0 );
                }
                AdEventReporter.onAdClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null){
                    // An ad error is forwarded as a render failure with a null view, carrying the
                    // SDK's message and code.
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADStatusChanged() {
                // Keeps both action labels in step with the ad's state; any exception here is
                // swallowed. Non-app ads always show the landing label. For app ads, codes 0 and
                // 32 share the download label, and code 4 shows the progress (42 gives a label
                // ending "42%"). Unrecognised codes fall back to the landing label.
                try{
                if(!ad.isAppAd()) {
                    gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                } else {
                    // 当广告的下载状态发生变化时，返回下载状态的枚举类型
                    int appStatus = ad.getAppStatus();
                    switch (appStatus) {
                        case 0:
                        case 32:
                            // Both labels are set because ad_action belongs to the compact bar and
                            // tv_video_ad_action to the scene-0 card, and only one of them is
                            // visible.
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + ad.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + ad.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                }
                } catch (Exception e){}
            }
        });
        return view;
    }

    @Override
    public void destroy() {
        if(this.gdtAd != null){
            gdtAd.destroy();
        }

        if (ttDrawAd != null) {
            ttDrawAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 +"";
    }

    @Override
    public String getCpm() {
        if (adInfo != null){
            return adInfo.cpm;
        } else {
            return "0";
        }
    }

    @Override
    public View getDrawView() {
        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null){
            return adxDrawAd.getView();
        } else  if("tt".equalsIgnoreCase(sourceName) && ttDrawAd != null){
            return drawView;
        }else if("tt".equalsIgnoreCase(sourceName) && ttExpressAd != null){
            return ttExpressAd.getExpressAdView();
        } else if("ks".equalsIgnoreCase(sourceName) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        else if("gdt".equalsIgnoreCase(sourceName) && gdtAd != null) return drawView;

        return null;
    }

    @Override
    public String getId() {
        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null){
            return adxDrawAd.getId();
        } else if("tt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.id;
        } else if("ks".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.id;
        } else if("gdt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.id;
        }else {
            return "";
        }
    }

    @Override
    public int getProType() {
        if (adInfo == null){
            return -1;
        } else {
            return adInfo.proType;
        }
    }

    @Override
    public String getSource() {
        return sourceName;
    }

    @Override
    public String getTitle() {
        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null){
            return adxDrawAd.getTitle();
        } else if("tt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.title;
        } else if("ks".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.title;
        } else if("gdt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.title;
        } else {
            return "";
        }
    }

    @Override
    public double getVideoDuration() {
        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null){
            return adxDrawAd.getDuration();
        } else if("tt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.durationMs / 1000.0;
        } else if("ks".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.durationMs / 1000.0;
        } else if("gdt".equalsIgnoreCase(sourceName) && adInfo != null){
            return adInfo.durationMs / 1000.0;
        } else {
            return 0;
        }
    }

    @Override
    public String getWfSort() {
        if (adInfo == null){
            return "";
        } else {
            return adInfo.wfSort;
        }
    }

    @Override
    public boolean isValid() {
        long durationTime = 20 * 60 * 1000;

        if (adInfo != null && adInfo.validMillis > 0){
            durationTime = adInfo.validMillis;
        }
        return (System.currentTimeMillis() - createTime) < durationTime;
    }

    @Override
    public void release() {
        if(adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawAd != null) {
            ttDrawAd = null;
        }
        if (ttExpressAd != null){
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }

        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    @Override
    public void render() {
        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adxDrawAd != null){
                        adxDrawAd.startVideo();
                    }
                }
            });
        } else  if("tt".equalsIgnoreCase(sourceName) && ttDrawAd != null){
            // The feed layout used by scenes 1 to 3 has no detail card, so there is nothing to
            // animate.
            if(scene == 1 || scene == 2 || scene == 3){
                return;
            }
            // Any previous animator is cancelled and dropped, and a fresh one is inflated on every
            // call.
            if(detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // Resets to the start state: the button is hidden and unselected, the card is hidden
            // and parked 1000 px to the left, and the detail block is at translation 0 with no
            // running animation.
            drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
            drawViewHolder.rl_ad_detail_card.clearAnimation();
            drawViewHolder.ll_ad_detail.setTranslationX(0);
            drawViewHolder.ll_ad_detail.clearAnimation();
            drawViewHolder.btn_video_ad_action.setSelected(false);

            // Loads draw_video_detail_anim from resources and targets ll_ad_detail. Its timing and
            // movement are defined in that resource.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(),R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
            detailAnimator.addListener(new Animator.AnimatorListener() {
                // When the animation starts, the action button appears after 3000 ms and becomes
                // selected at 5000 ms. These posts go to a plain Handler, so cancelling the
                // animator does not stop them; once release has dropped the holder they do nothing.
                @Override
                public void onAnimationStart(Animator animator) {


                    //延时三秒显示操作按钮
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (drawViewHolder == null){
                                return;
                            }
                            drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                        }
                    },3000);

                    //动画放置在互动视频广告展示后的5s
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (drawViewHolder == null){
                                return;
                            }
                            drawViewHolder.btn_video_ad_action.setSelected(true);
                        }
                    },5000);

                }

                // Once the detail block finishes its move, the card is made visible and slides
                // from -1000 to 0 over 300 ms. Cancelling in release also ends it, after the holder
                // is dropped, and then nothing is shown.
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (drawViewHolder == null){
                        return;
                    }
                    //已经移到中间，显示详情卡片
                    drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            detailAnimator.start();
        }
    }

    @Override
    public void resume() {
        if(gdtAd != null){
            gdtAd.resume();
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }



    @Override
    public void setInteractionListener(UnionDrawVideoAd.InteractionListener listener) {
        if (this.interactionListener != null){
            return;
        }
        this.interactionListener = listener;

        if("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            // Render success and failure are forwarded, to the listener argument rather than the
            // field, so clearing the field in release does not detach them. Shows and clicks for
            // adx are not reported from here.
            this.adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess( view, width, height );
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    listener.onRenderFail( view, msg, code );
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }
            });
            adxDrawAd.render();
            return;
        }

        if("tt".equalsIgnoreCase(sourceName) && ttDrawAd != null){
            View view = null;
            // Scenes 1 to 3 use the feed-style layout; any other scene uses the full draw layout
            // in the else branch.
            if(scene == 1 || scene == 2 || scene == 3){
                // 头条draw转feed信息流
                Context context = AdUnionTool.getAdTool().getContext();
                ttDrawAd.setCanInterruptVideoPlay(true);
                view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                ttViewHolder = new TTDrawVideoAdViewHolder(view);
                // Scene 3 hides the info bar until the delayed slide-in on show, while scenes 1
                // and 2 show it at once.
                if (scene == 3) {
                    ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                } else {
                    ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                }
                ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                // The SDK's video view is fetched here but added to video_layout only at the end
                // of this branch.
                View videoView = ttDrawAd.getAdView();
                ttDrawAd.setCanInterruptVideoPlay(true);
                if (ttDrawAd.getVideoCoverImage() != null && ttDrawAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawAd.getVideoCoverImage().getImageUrl()).into( ttViewHolder.img_thumb);
                }
                ttViewHolder.ad_title.setText(ttDrawAd.getTitle());
                // Interaction type 4 gets the download label, download tracking and the
                // confirmation-dialog title. Every other type is treated as a landing ad.
                ttViewHolder.ad_action.setText(ttDrawAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                if (scene == 1) {
                    if (adInfo != null && adInfo.durationMs > 0){
                        ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                    }else{
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    }
                    ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                } else {
                    ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    ttViewHolder.tv_ad_desc.setText(ttDrawAd.getTitle());
                }

                // layout_container_ad and layoutAction are always click views, and the title is
                // added only for ads that are not type 4. The creative list stays empty.
                List<View> clicks = new ArrayList<>();
                clicks.add(ttViewHolder.layout_container_ad);
                List<View> creatives = new ArrayList<>();
                if (ttDrawAd.getInteractionType() != 4) {
                    clicks.add(ttViewHolder.layoutTitle);
                } else {
                    // A local copy of the ad is captured so the click handler reads the
                    // interaction type from it.
                    TTDrawFeedAd titleAd = ttDrawAd;
                    ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                            Dialog downloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context,
                                    new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                        @Override
                                        public void onDownload() {
                                            ttViewHolder.layoutAction.performClick();
                                            if(customItemClickListener != null){
                                                customItemClickListener.onDownload();
                                            }
                                        }
                                        @Override
                                        public void onCancel() {
                                            if(customItemClickListener != null){
                                                customItemClickListener.onCancel();
                                            }
                                        }
                                    },adInfo);
                            // onTitleClick receives the tt interaction type here, where the gdt
                            // path passes its pattern type.
                            if(customItemClickListener != null){
                                customItemClickListener.onTitleClick(titleAd.getInteractionType());
                            }
                            if(UnionActivityUtils.getInstance().getCurrentActivity() != null &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() &&
                                    !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()){
                                downloadSureDialog.show();
                            }
                        }
                    });
                }
                clicks.add(ttViewHolder.layoutAction);
                ttDrawAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clicks, creatives, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // A creative click is reported before the caller is notified, with type 0.
                        AdEventReporter.onAdClick(adInfo);
                        if (interactionListener != null){
                            interactionListener.onAdClick( view, 0 );
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // Exposure follows the gdt path: the caller is notified, show and expose
                        // are reported, and a preload is requested for the slot.
                        if (interactionListener != null){
                            interactionListener.onAdShow( null, 0 );
                        }
                        AdEventReporter.onAdShow(adInfo);
                        AdEventReporter.onAdExpose(adInfo);
                        AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                        RelativeLayout slideLayout = null;
                        if (ttViewHolder != null) slideLayout = ttViewHolder.adInfoContainer;
                        if (slideLayout != null){
                            RelativeLayout infoLayout = slideLayout;
                            try{
                                // 搜索场景下延时滑入广告信息栏
                                if(scene == 3){
                                    // Same timing as the gdt path: in scene 3 the info bar becomes
                                    // visible and slides in 3500 ms after show.
                                    infoLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (infoLayout != null){
                                                TranslateAnimation slideAnimation = new TranslateAnimation(
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 1.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.0f
                                                );
                                                slideAnimation.setDuration(400);
                                                infoLayout.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        infoLayout.setVisibility(View.VISIBLE);
                                                        infoLayout.startAnimation(slideAnimation);
                                                    }
                                                }, 500L);
                                            }
                                        }
                                    }, 3000L);
                                }
                            }catch (Exception e){

                            }
                        }
                    }
                });
                ttDrawAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        playStartTime = System.currentTimeMillis();
                        if (videoListener != null){
                            videoListener.onVideoAdStartPlay(  );
                        }
                        // The scene-1 countdown matches the gdt one but writes into ttViewHolder's
                        // time label.
                        if(scene == 1){
                            if (adInfo != null && adInfo.durationMs > 0){
                                if (countDownTimer != null){
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                remainingMillis = (long) adInfo.durationMs;

                                countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try{
                                            remainingMillis = remainingMillis - 1000;
                                            if (millisUntilFinished < 0){
                                                ttViewHolder.ad_video_time.setText("0s");
                                            }else{
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                            }
                                        }catch (Exception e){
                                        }

                                        BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }
                        }
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        AdEventReporter.onPlayDuration(adInfo,  System.currentTimeMillis() - playStartTime);
                        playStartTime = 0;
                        if (videoListener != null){
                            videoListener.onVideoAdPaused(  );
                        }
                        if (countDownTimer != null){
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        if (videoListener != null){
                            videoListener.onVideoAdContinuePlay(  );
                        }
                        // As with ks, the scene-1 countdown goes on with a new timer built from
                        // remainingMillis.
                        if(scene == 1){
                            if (adInfo != null && remainingMillis > 0){
                                if (countDownTimer != null){
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try{
                                            remainingMillis = remainingMillis - 1000;
                                            if (millisUntilFinished < 0){
                                                ttViewHolder.ad_video_time.setText("0s");
                                            }else{
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                            }
                                        }catch (Exception e){
                                        }

                                        BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long total) {
                        if (videoListener != null){
                            videoListener.onProgressUpdate( current, total );
                        }
                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        if (videoListener != null){
                            videoListener.onVideoLoad(  );
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (videoListener != null){
                            videoListener.onVideoError( errorCode, extraCode );
                        }
                        // Reported with the fixed code 60009 and a "code:extra" detail string;
                        // codes 3 and 1 give "3:1".
                        AdEventReporter.onError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        AdEventReporter.onVideoComplete(adInfo);
                        if (videoListener != null){
                            videoListener.onVideoAdComplete(  );
                        }
                    }
                });

                // Download tracking is attached only for interaction type 4.
                if (ttDrawAd.getInteractionType() == 4) {
                    ttDrawAd.setDownloadListener(new TTAppDownloadListener() {
                        // These per-listener flags ensure start and finish are each reported once,
                        // even when the SDK calls onDownloadActive repeatedly as progress changes.
                        private boolean downloadFinishedHandled = false;
                        private boolean downloadActiveLogged = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActiveLogged) {
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载开始");
                                AdEventReporter.onDownloadStart(adInfo);
                                downloadActiveLogged = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载出错");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!downloadFinishedHandled) {
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载完成");
                                AdEventReporter.onDownloadFinish(adInfo);
                                if (adInfo != null) {
                                    String pkgName = adInfo.pkgName;
                                    Log.d("UAD_LOG", "准备安装头条Draw视频流广告(自渲染) " + pkgName);
                                    // On the first finish the install is handed to AdInstaller
                                    // with adInfo's package name. When adInfo is null, the finish
                                    // report is still made but no install is requested.
                                    AdInstaller.install(pkgName, adInfo);
                                }
                                downloadFinishedHandled = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
                // Clearing first ensures the container holds only this ad's video view, even if
                // the layout is reused.
                ttViewHolder.video_layout.removeAllViews();
                ttViewHolder.video_layout.addView(videoView);
            } else if (ttDrawAd != null) {

                // Scene-0 path: the full draw layout with an avatar, a description, a progress bar
                // and the slide-in detail card.
                Context context = AdUnionTool.getAdTool().getContext();
                ttDrawAd.setCanInterruptVideoPlay(true);
                view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                drawViewHolder = new DrawVideoAdViewHolder(view);
                drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                View videoView = ttDrawAd.getAdView();
                ttDrawAd.setCanInterruptVideoPlay(true);

                // The ad icon is used for both the avatar and the app icon. When no icon URL
                // exists, both fall back to the ad logo bitmap.
                if (ttDrawAd.getIcon() != null && ttDrawAd.getIcon().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawAd.getIcon().getImageUrl()).into( drawViewHolder.iv_head_icon);
                    Glide.with(context).load(ttDrawAd.getIcon().getImageUrl()).into( drawViewHolder.iv_app_icon);
                } else {
                    drawViewHolder.iv_head_icon.setImageBitmap(ttDrawAd.getAdLogo());
                    drawViewHolder.iv_app_icon.setImageBitmap(ttDrawAd.getAdLogo());
                }
                if (ttDrawAd.getVideoCoverImage() != null && ttDrawAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawAd.getVideoCoverImage().getImageUrl()).into( drawViewHolder.img_thumb);
                }
                // The title fills both the nickname and the app name, and the description fills
                // both the caption and the card text.
                drawViewHolder.user_nick_name.setText(ttDrawAd.getTitle());
                drawViewHolder.tv_app_name.setText(ttDrawAd.getTitle());
                drawViewHolder.tv_desc.setText(ttDrawAd.getDescription());
                drawViewHolder.tv_app_desc.setText(ttDrawAd.getDescription());

                // Appends an inline logo after the description. The span covers indices 1 to 3 of
                // " ad", so the "ad" text is drawn as a 28 by 16 dp image, and the leading space
                // separates it from the description.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                ImageSpan span = new ImageSpan(drawable);
                SpannableString spannableString = new SpannableString(" ad");
                spannableString.setSpan(span, 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                drawViewHolder.tv_desc.append(spannableString);

                drawViewHolder.video_layout.removeAllViews();
                drawViewHolder.video_layout.addView(videoView);

                // The progress bar maximum is in ms: the SDK duration in seconds times 1000,
                // truncated, so 15.2 s gives 15200.
                int duration = (int) (ttDrawAd.getVideoDuration() * 1000);
                drawViewHolder.pb_ad.setMax(duration);

                drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing slides the card back to -1000 over 300 ms and then returns the
                        // detail block to translation 0.
                        drawViewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // An exact comparison, so the detail block slides back only when
                                // the card actually reached -1000. A cut-short animation also ends
                                // here but fails this check.
                                if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000){
                                    drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                    }
                });

                // tv_video_ad_action starts selected, whereas btn_video_ad_action is only selected
                // 5 s into the detail animation.
                drawViewHolder.tv_video_ad_action.setSelected(true);
                // When the button text equals the view_detail string, " >" is appended to both
                // labels; any other text is used unchanged.
                if (context.getResources().getString(R.string.view_detail).equals(ttDrawAd.getButtonText())){
                    drawViewHolder.btn_video_ad_action.setText(ttDrawAd.getButtonText() + " >");
                    drawViewHolder.tv_video_ad_action.setText(ttDrawAd.getButtonText() + " >");
                }else{
                    drawViewHolder.btn_video_ad_action.setText(ttDrawAd.getButtonText());
                    drawViewHolder.tv_video_ad_action.setText(ttDrawAd.getButtonText());
                }

                // The container and both action labels are click views, and no creative views are
                // registered.
                List<View> clicks = new ArrayList<>();
                clicks.add(drawViewHolder.layout_container_ad);
                List<View> creatives = new ArrayList<>();

                //设置广告互动监听回调
                clicks.add(drawViewHolder.btn_video_ad_action);
                clicks.add(drawViewHolder.tv_video_ad_action);
                ttDrawAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clicks, creatives, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        AdEventReporter.onAdClick(adInfo);
                        if (interactionListener != null){
                            interactionListener.onAdClick( view, 0 );
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (interactionListener != null){
                            interactionListener.onAdShow( null, 0 );
                        }
                        AdEventReporter.onAdShow(adInfo);
                        AdEventReporter.onAdExpose(adInfo);
                        AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                    }
                });
                // The scene-0 video callbacks only forward and report; this layout has no
                // countdown.
                ttDrawAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        playStartTime = System.currentTimeMillis();
                        if (videoListener != null){
                            videoListener.onVideoAdStartPlay(  );
                        }
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        AdEventReporter.onPlayDuration(adInfo,  System.currentTimeMillis() - playStartTime);
                        playStartTime = 0;
                        if (videoListener != null){
                            videoListener.onVideoAdPaused(  );
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        if (videoListener != null){
                            videoListener.onVideoAdContinuePlay(  );
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long total) {
                        if (videoListener != null){
                            videoListener.onProgressUpdate( current, total );
                        }
                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        if (videoListener != null){
                            videoListener.onVideoLoad(  );
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (videoListener != null){
                            videoListener.onVideoError( errorCode, extraCode );
                        }
                        // Uses the same 60009 error report as the feed path.
                        AdEventReporter.onError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        AdEventReporter.onVideoComplete(adInfo);
                        if (videoListener != null){
                            videoListener.onVideoAdComplete(  );
                        }
                    }
                });

                // Download tracking here is identical to the feed path apart from the holder in
                // use.
                if (ttDrawAd.getInteractionType() == 4) {
                    ttDrawAd.setDownloadListener(new TTAppDownloadListener() {
                        private boolean downloadFinishedHandled = false;
                        private boolean downloadActiveLogged = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActiveLogged) {
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载开始");
                                AdEventReporter.onDownloadStart(adInfo);
                                downloadActiveLogged = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载出错");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!downloadFinishedHandled) {
                                Log.d("UAD_LOG", "头条Draw视频流广告(自渲染)下载完成");
                                AdEventReporter.onDownloadFinish(adInfo);
                                if (adInfo != null) {
                                    String pkgName = adInfo.pkgName;
                                    Log.d("UAD_LOG", "准备安装头条Draw视频流广告(自渲染) " + pkgName);
                                    AdInstaller.install(pkgName, adInfo);
                                }
                                downloadFinishedHandled = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            // Stored so getDrawView can return it. The caller is then notified synchronously with
            // width and height 0, which is why the listener is required for this path.
            drawView = view;
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }
        if("gdt".equalsIgnoreCase(sourceName) && gdtAd != null) {
            // createGdtView returns the view even when binding failed, so success is reported in
            // that case too.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        if("tt".equalsIgnoreCase(sourceName) && ttExpressAd != null){
            // The express ad renders through its SDK, so render success and failure arrive only
            // through the callback below after render() runs.
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null){
                        interactionListener.onAdClick(  view, type );
                    }
                    AdEventReporter.onAdClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null){
                        // Unlike the other sources, the SDK's own view and type are passed to the
                        // caller on show and click.
                        interactionListener.onAdShow(  view, type );
                    }
                    AdEventReporter.onAdShow(adInfo);
                    AdEventReporter.onAdExpose(adInfo);
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null){
                        interactionListener.onRenderFail( view, msg, code );
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null){
                        interactionListener.onRenderSuccess(  view, width, height );
                    }
                }
            });

            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null){
                        videoListener.onVideoLoad(  );
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null){
                        videoListener.onVideoError( errorCode, extraCode );
                    }
                    // Reported with the fixed code 60009 and an "errorCode:extraCode" detail string.
                    AdEventReporter.onError(adInfo.slotId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null){
                        videoListener.onVideoAdStartPlay(  );
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventReporter.onPlayDuration(adInfo,  System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null){
                        videoListener.onVideoAdPaused(  );
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null){
                        videoListener.onVideoAdContinuePlay(  );
                    }
                }

                @Override
                public void onProgressUpdate(long current, long total) {
                    if (videoListener != null){
                        videoListener.onProgressUpdate( current, total );
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null){
                        videoListener.onVideoAdComplete(  );
                    }
                }

                @Override
                public void onClickRetry() {
                }
            });

            // Download tracking is attached only for interaction type 4, with its own once-only
            // flags.
            if(ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadFinishedHandled = false;
                    private boolean downloadActiveLogged = false;

                    @Override
                    public void onIdle() {
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActiveLogged) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载开始");
                            AdEventReporter.onDownloadStart(adInfo);
                            downloadActiveLogged = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载出错");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinishedHandled) {
                            Log.d("UAD_LOG", "头条Draw视频流广告(模版)下载完成");
                            AdEventReporter.onDownloadFinish(adInfo);
                            if (adInfo != null) {
                                String pkgName = adInfo.pkgName;
                                Log.d("UAD_LOG", "准备安装头条Draw视频流广告(模版) " + pkgName);
                                AdInstaller.install(pkgName, adInfo);
                            }
                            downloadFinishedHandled = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
            // Rendering is requested last, after every listener is in place.
            ttExpressAd.render();
            return;
        }

        if("ks".equalsIgnoreCase(sourceName) && ksDrawAd != null) {
            // Success is reported before any SDK listener is attached. It uses the listener
            // argument and passes the screen width in dp and the height from UIUtils, with the ks
            // view fetched again for the current activity.
            if (listener != null){
                float width = UIUtils.getScreenWidthDp( UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight( UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(  ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height );
            }
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Exposure follows the same steps as the other sources: notify, report show
                    // and expose, then preload for the slot.
                    if (interactionListener != null){
                        interactionListener.onAdShow( null, 0 );
                    }
                    AdEventReporter.onAdShow(adInfo);
                    AdEventReporter.onAdExpose(adInfo);
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null){
                        interactionListener.onAdClick( null, 0 );
                    }
                    AdEventReporter.onAdClick(adInfo);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null){
                        videoListener.onVideoAdStartPlay(  );
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    // The scene-1 countdown matches the gdt one but writes into ksViewHolder's
                    // time label; any exception from it is swallowed by the try.
                    if(scene == 1){
                        if (adInfo != null && adInfo.durationMs > 0){
                            if (countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            remainingMillis = (long) adInfo.durationMs;

                            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try{
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0){
                                            ksViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                        }
                                    }catch (Exception e){
                                    }

                                    BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null){
                        // The ks callback carries no error code, so 403 is passed for both codes
                        // and reported as "403:403".
                        videoListener.onVideoError( 403, 403 );
                    }
                    AdEventReporter.onError(adInfo.slotId, "ks", 60009, 403 + ":" + 403);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null){
                        videoListener.onVideoAdComplete(  );
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // Reports the played span, clears the start time and stops the timer while
                    // keeping remainingMillis for resume.
                    AdEventReporter.onPlayDuration(adInfo,  System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null){
                        videoListener.onVideoAdPaused(  );
                    }
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (videoListener != null){
                        videoListener.onVideoAdContinuePlay(  );
                    }
                    // Resume restarts the countdown only in scene 1 and only while time remains,
                    // building a new timer from remainingMillis.
                    if(scene == 1){
                        if (adInfo != null && remainingMillis > 0){
                            if (countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try{
                                        remainingMillis = remainingMillis - 1000;
                                        if (millisUntilFinished < 0){
                                            ksViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished/1000+"s");
                                        }
                                    }catch (Exception e){
                                    }

                                    BLogger.d("UAD_LOG", "downTime="+millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public String source() {
        if (adInfo != null){
            return adInfo.source;
        }else{
            return null;
        }
    }

}
