/*
 * Serves a splash ad slot by trying ad networks from an ordered list, one entry per call. Each
 * requestWaterfall call takes the head entry, copies its position, validity time and cpm into the
 * shared slot, and removes it. It then posts a task to the main thread that hands the slot to the
 * matching network loader, passing this object as the AdInfo. requestSdkAd instead makes one
 * direct request for a prefixed network name and passes no AdInfo. The slot and the list are
 * shared across calls and changed in place.
 */
package com.lannevel.union.sdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.platform.GdtSplashLoader;
import com.lannevel.union.sdk.platform.KsSplashLoader;
import com.lannevel.union.sdk.platform.NoahSplashLoader;
import com.lannevel.union.sdk.platform.SspSplashLoader;
import com.lannevel.union.sdk.platform.TtSplashLoader;
import com.lannevel.union.sdk.platform.VvSplashLoader;

import java.util.List;

/**
 * 开屏瀑布流
 */
public final class SplashWaterfallLoader implements AdInfo {

    /**
     * Shared slot rewritten on every request; each loader is handed this same object after its
     * unit id, app id and waterfall fields are set.
     */
    UnionAdSlot adSlot;
    UnionSplashAd.UnionSplashAdListener listener;
    /**
     * The constructor stores the caller's list itself, so each removal here also shrinks the
     * caller's list.
     */
    private List<AdSetting.Data.As.Wf.So> waterfall;
    private Handler mainHandler;
    /**
     * Set true in the constructor and passed to every loader; no code here changes it.
     */
    boolean firstLoad;
    long timeout;

    public SplashWaterfallLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> waterfall, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.adSlot = slot;
        this.listener = listener;
        this.waterfall = waterfall;
        this.firstLoad = true;
        this.timeout = timeout;
        // Loader calls are posted to this main-looper handler, so requests may start from any
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns silently with no listener callback when the slot, listener or list is missing or the
     * list is empty; isWaterfallEmpty reports the same state.
     */
    @Override
    public void requestWaterfall(String requestId) {
        if (null == adSlot || null == listener || null == waterfall || waterfall.size() == 0) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏瀑布流串行请求列表长度： " + waterfall.size());
        // Platform and unit id are copied into finals before the head is removed, so the posted
        // task still has them.
        final String platform = waterfall.get(0).getId();
        final String unitId = waterfall.get(0).getSi();
        BLogger.d("UAD_LOG", "瀑布流开屏广告位 " + adSlot.getSlotId() + " 用 " + platform + " 补余 unitId=" + unitId);

        adSlot.setAdCount(1);
        adSlot.setWf_sort(waterfall.get(0).getPos() + "");
        adSlot.setWf_switch("1");
        adSlot.setValid_time(waterfall.get(0).getVt());
        adSlot.setCpm(waterfall.get(0).getCpm());
        // With entries [gdt, tt], this call uses gdt and leaves [tt] for the next call.
        waterfall.remove(0);

        if (mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Any platform id not matched below sets only the unit id and loads nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 根据unitid sdk开屏广告位
                adSlot.setUnitId(unitId);
                // 请求广告
                if ("gdt".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, timeout, firstLoad);
                } else if ("tt".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, timeout, firstLoad);
                } else if("vv".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("vv"));
                    VvSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, timeout, firstLoad);
                } else if("ks".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    // The ks loader takes no timeout argument.
                    KsSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, firstLoad);
                } else if("noah".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, timeout, firstLoad);
                } else if("ssp".equals(platform)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    SspSplashLoader.load(adSlot, listener, SplashWaterfallLoader.this, requestId, timeout, firstLoad);
                }
            }
        });
    }

    /**
     * Unit ids come from the ADX manager for this slot and network, and null goes in as the
     * AdInfo. Any name other than the gdt, ks and vv prefixed forms, including an unprefixed one,
     * falls through to the tt branch.
     */
    @Override
    public void requestSdkAd(String platform, String requestId) {
        if (null == adSlot || null == listener) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 " + adSlot.getSlotId() + " 用 " + platform + " 补余");

        adSlot.setAdCount(1);
        // 请求广告
        if ("__sdk__gdt".equals(platform)) {
            // Each branch sets that network's own app id, as requestWaterfall does.
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GdtSplashLoader.load(adSlot, listener, null, requestId, timeout, firstLoad);
        } else if ("__sdk__ks".equals(platform)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KsSplashLoader.load(adSlot, listener, null, requestId, firstLoad);
        }else if ("__sdk__vv".equals(platform)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("vv"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "vv"));
            VvSplashLoader.load(adSlot, listener, null, requestId, timeout, firstLoad);
        } else {  //头条
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtSplashLoader.load(adSlot, listener, null, requestId, timeout, firstLoad);
        }
    }

    /**
     * Always returns false, so this loader never claims to handle an error.
     */
    @Override
    public boolean canHandleError(int code, String errMsg) {
        return false;
    }

    /**
     * Uses the same checks as the guard in requestWaterfall, so a missing slot or listener also
     * counts as empty.
     */
    @Override
    public boolean isWaterfallEmpty() {
        if (null == adSlot || null == listener || null == waterfall || waterfall.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This and the callbacks below do nothing here.
     */
    @Override
    public void onAdFailed(String errMsg) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onRewardVideoLoaded(List<String> list, UnionRewardVideoAd unionRewardVideoAd) {

    }

    @Override
    public void onSuccess(Object unionAdInfo) {

    }
}
