/*
 * Checks how the splash loader walks a list of network entries for slot splash-1. A failing entry
 * hands on to the next, and a successful one writes its unit id, app id, sort, valid time and cpm
 * into the slot. A failure with no entry left ends in one listener error. Direct fill by a named
 * source takes the unit id from the adx manager and reports a failure straight to the listener.
 */
package com.lannevel.union.sdk.splash;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashWaterfallLoaderTest extends AdTestBase {

    private final UnionAdSlot slot = new UnionAdSlot();
    private final List<UnionSplashAd> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final UnionSplashAd.UnionSplashAdListener listener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onSplashAdLoad(UnionSplashAd splashAd) {
            loaded.add(splashAd);
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code + ":" + message);
        }
    };

    /**
     * The entries are copied into an ArrayList, which can shrink, unlike the fixed-size list from
     * Arrays.asList. Tests expect isWaterfallEmpty to be true once the entries are used.
     */
    private SplashWaterfallLoader loader(AdSetting.Data.As.Wf.So... entries) {
        slot.setSlotId("splash-1");
        return new SplashWaterfallLoader(slot, new ArrayList<>(Arrays.asList(entries)), listener, 3000);
    }

    @Test
    public void failedNetworkHandsOnToTheNextEntry() {
        // Entry fields, in order, are source, unit id, wf sort, valid time and cpm. The tt entry
        // puts unit tt-unit, sort "2", valid time 900 and cpm "8" on the slot.
        SplashWaterfallLoader loader = loader(new AdSetting.Data.As.Wf.So("gdt", "", 1, 600, "10"),
                new AdSetting.Data.As.Wf.So("tt", "tt-unit", 2, 900, "8"));
        loader.requestWaterfall("req-1");
        idle(0);

        assertEquals(1, loaded.size());
        assertNotNull(loaded.get(0).getSplashView());
        assertTrue(errors.isEmpty());
        assertTrue(loader.isWaterfallEmpty());
        assertEquals("tt-unit", slot.getUnitId());
        assertEquals("tt-app", slot.getAppId());
        assertEquals("2", slot.getWf_sort());
        assertEquals(900, slot.getValid_time());
        assertEquals("8", slot.getCpm());
        // The gdt entry fails first and is logged as an error event with source gdt, before tt
        // loads.
        assertEquals("gdt", events("error").get(0).get("source"));
    }

    @Test
    public void exhaustedWaterfallEndsInListenerError() {
        SplashWaterfallLoader loader = loader(new AdSetting.Data.As.Wf.So("noah", "", 1, 600, "10"));
        loader.requestWaterfall("req-2");
        idle(0);

        assertTrue(loaded.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(loader.isWaterfallEmpty());
    }

    @Test
    public void unknownNetworkLoadsNothing() {
        // An unknown source still sets the unit id but no app id. Neither callback fires, so the
        // caller hears nothing.
        loader(new AdSetting.Data.As.Wf.So("other", "other-unit", 1, 600, "10")).requestWaterfall("req-3");
        idle(0);

        assertEquals("other-unit", slot.getUnitId());
        assertNull(slot.getAppId());
        assertTrue(loaded.isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void directFillUsesTheAdxUnitId() {
        AdTool.getAdTool().getAdxManager().setAdUnitId("splash-1", "gdt", "gdt-unit");
        AdTool.getAdTool().getAdxManager().setAdUnitId("splash-1", "tt", "tt-unit");
        SplashWaterfallLoader loader = loader();

        // "__sdk__gdt" selects gdt and "csj" selects tt. Each call sets the slot's unit and app id
        // before returning, and each load is checked without an idle.
        loader.requestSdkAd("__sdk__gdt", "req-4");
        assertEquals("gdt-unit", slot.getUnitId());
        assertEquals("gdt-app", slot.getAppId());
        loader.requestSdkAd("csj", "req-5");
        assertEquals("tt-unit", slot.getUnitId());
        assertEquals("tt-app", slot.getAppId());
        assertEquals(2, loaded.size());
    }

    @Test
    public void directFillFailureGoesStraightToTheListener() {
        SplashWaterfallLoader loader = loader(new AdSetting.Data.As.Wf.So("tt", "tt-unit", 1, 600, "10"));

        // The ks failure reaches the listener as the one error. The tt waterfall entry is not
        // tried, so nothing loads.
        loader.requestSdkAd("__sdk__ks", "req-6");
        idle(0);

        assertEquals(1, errors.size());
        assertTrue(loaded.isEmpty());
        assertEquals("ks", events("error").get(0).get("source"));
    }
}
