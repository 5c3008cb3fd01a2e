/*
 * Stand-in for the tt ad SDK's feed ad (an ad service, not rebuilt here): adds the video duration
 * and the video listener that a run fires.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long total);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public double videoDuration;
    public VideoAdListener videoAdListener;

    public TTFeedAd(View adView) {
        super(adView);
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }
}
