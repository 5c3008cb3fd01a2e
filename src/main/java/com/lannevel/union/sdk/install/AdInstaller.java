/*
 * Records which ad led to a package download and reports an install event once the system
 * announces that package as added. install stores the pairing and, on its first call only,
 * registers one receiver for ACTION_PACKAGE_ADDED on the application context. The receiver removes
 * the matching entry as it reports, so each pending package reports at most once.
 */
package com.lannevel.union.sdk.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.drawvideo.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载完成的应用：等系统安装完成后上报安装
 */
public final class AdInstaller {

    private static final Map<String, AdInfo> pendingInstalls = new HashMap<>();
    private static BroadcastReceiver packageReceiver;

    public static void install(String pkgName, AdInfo adInfo) {
        // A second install for the same package name replaces the earlier AdInfo, so only the
        // latest ad gets the install event.
        pendingInstalls.put(pkgName, adInfo);
        if (packageReceiver != null) {
            return;
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For this broadcast, the data is a package: URI whose scheme-specific part is the
                // package name. A missing URI yields null, and the remove on the next line then
                // finds no entry unless a null key was stored.
                String installed = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                AdInfo info = pendingInstalls.remove(installed);
                if (info != null) {
                    BLogger.d("UAD_LOG", "广告应用安装完成 " + installed);
                    AdEventReporter.onInstalled(info);
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // This needs AdUnionTool.init to have run first, since the context comes from there.
        AdUnionTool.getAdTool().getContext().registerReceiver(packageReceiver, filter);
    }
}
