/*
 * Stand-in for the gdt ad SDK's native ad data (an ad service, not rebuilt here): holds the ad's
 * data and the listeners set on it; bound click and creative views fire onADClicked, and the media
 * view is a plain view put into the given container.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {

    public String title;
    public String iconUrl;
    public boolean appAd;
    public int adPatternType;
    public int appStatus;
    public int progress;
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    public NativeADEventListener eventListener;
    public NativeADMediaListener mediaListener;
    public VideoOption videoOption;
    public boolean destroyed;
    public int resumeCount;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, VideoOption option, NativeADMediaListener listener) {
        videoOption = option;
        mediaListener = listener;
        mediaContainer.removeAllViews();
        mediaContainer.addView(new View(mediaContainer.getContext()));
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void resume() {
        resumeCount++;
    }

    public void destroy() {
        destroyed = true;
    }
}
