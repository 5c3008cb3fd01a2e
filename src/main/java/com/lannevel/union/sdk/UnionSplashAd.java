/*
 * An immutable wrapper for the view of a loaded splash ad, together with the listener that
 * receives either that wrapper or an error code and message. SplashCallback creates one wrapper
 * per successful load.
 */
package com.lannevel.union.sdk;

import android.view.View;

/**
 * 开屏广告：加载成功的广告视图
 */
public class UnionSplashAd {

    private final View splashView;

    public UnionSplashAd(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    public interface UnionSplashAdListener {
        void onSplashAdLoad(UnionSplashAd splashAd);

        void onError(int code, String message);
    }
}
