/*
 * Holds the application context and the per-network app ids that the splash loaders and the
 * installer read through the static getAdTool(). On init it also registers the activity tracker
 * and starts the ADX AdTool. init must run before any loader, installer or dialog call, because
 * they take their context from here and it is null until then.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合广告入口：应用启动时调用一次 init
 */
public final class AdUnionTool {

    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private final Map<String, String> appIds = new HashMap<>();
    private Context context;

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * appIds maps each network id (gdt, tt, ks, vv, noah) to the app id registered with it.
     */
    public void init(Context context, Map<String, String> appIds) {
        // The application context is stored so no activity is held, and the cast on the next lines
        // needs it to be an Application. putAll merges into the existing map, so a second init
        // keeps earlier ids unless they are overwritten, and it also registers the lifecycle
        // callbacks a second time.
        this.context = context.getApplicationContext();
        this.appIds.putAll(appIds);
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        AdTool.getAdTool().init(this.context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null for a network that init never received.
     */
    public String getAppId(String platform) {
        return appIds.get(platform);
    }
}
