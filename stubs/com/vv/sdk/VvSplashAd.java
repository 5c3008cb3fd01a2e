/*
 * Stand-in for the vv ad SDK's splash loading (an ad service, not rebuilt here): a plain view for
 * a unit id, an error for an empty one.
 */
package com.vv.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class VvSplashAd {

    public interface SplashAdListener {
        void onLoad(View splashView);

        void onError(int code, String msg);
    }

    public static void load(Context context, String appId, String unitId, int timeout, SplashAdListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(402130, "unit id is empty");
        } else {
            listener.onLoad(new View(context));
        }
    }
}
