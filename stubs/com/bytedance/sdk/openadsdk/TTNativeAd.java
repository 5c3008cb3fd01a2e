/*
 * Stand-in for the tt ad SDK's native ad (an ad service, not rebuilt here): holds the ad's data and
 * the listeners set on it; registered click and creative views fire the matching click callback.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final View adView;
    public String title;
    public String description;
    public String buttonText;
    public int interactionType;
    public TTImage icon;
    public TTImage videoCoverImage;
    public Bitmap adLogo;
    public AdInteractionListener adInteractionListener;
    public TTAppDownloadListener downloadListener;
    public boolean destroyed;

    public TTNativeAd(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getIcon() {
        return icon;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    /**
     * This stub only sets click listeners on the given views and ignores the container. It never
     * calls onAdShow, while the SDK itself reports the ad's exposure through onAdShow.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        adInteractionListener = listener;
        bindClicks(clickViews, false);
        bindClicks(creativeViews, true);
    }

    private void bindClicks(List<View> views, boolean creative) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creative) {
                        adInteractionListener.onAdCreativeClick(v, TTNativeAd.this);
                    } else {
                        adInteractionListener.onAdClicked(v, TTNativeAd.this);
                    }
                }
            });
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
