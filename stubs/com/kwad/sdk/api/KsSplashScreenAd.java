/*
 * Stand-in for the ks ad SDK's splash loading (an ad service, not rebuilt here): a plain view for
 * a position id, an error for an empty one.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class KsSplashScreenAd {

    public interface SplashScreenAdListener {
        void onLoad(View splashView);

        void onError(int code, String msg);
    }

    public static void load(Context context, String appId, String posId, SplashScreenAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(40003, "pos id is empty");
        } else {
            listener.onLoad(new View(context));
        }
    }
}
