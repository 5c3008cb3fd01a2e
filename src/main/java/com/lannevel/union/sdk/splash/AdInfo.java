/*
 * The controller the splash loaders receive and hand to SplashCallback. After a failure, the
 * callback asks isWaterfallEmpty and, if entries remain, calls requestWaterfall with the same
 * request id.
 */
package com.lannevel.union.sdk.splash;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * 广告请求的回调与瀑布流控制，由平台加载器在请求失败时调用
 */
public interface AdInfo {

    void requestWaterfall(String requestId);

    void requestSdkAd(String platform, String requestId);

    boolean canHandleError(int code, String errMsg);

    boolean isWaterfallEmpty();

    void onAdFailed(String errMsg);

    void onAdClosed();

    void onRewardVideoLoaded(List<String> list, UnionRewardVideoAd unionRewardVideoAd);

    void onSuccess(Object unionAdInfo);
}
